package app.base;

import app.common.BaseResource;

/**
 * Adds no members, so subclasses get BaseResource behavior unchanged.
 */
public abstract class BaseResourceHolder extends BaseResource {
}
