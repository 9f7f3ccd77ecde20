package anim;

/**
 * actions.Actions (libGDX's scene2d Actions) under the name the eye grids G/H/J import.
 */
public class Actions extends actions.Actions {
}
