package app.base;

import base.BaseResource;

/**
 * Adds no members, so subclasses get BaseResource behavior unchanged.
 */
public abstract class BaseResourceHolder extends BaseResource {
}
