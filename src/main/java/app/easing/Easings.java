package app.easing;

/**
 * easing.Easings under the name the eye windows import; its curves are inherited.
 */
public abstract class Easings extends easing.Easings {
}
