package game;

import photo.smile.hair.eyes.R;

/**
 * View ids: the TemplateView of each native slot, and the container the game fragment lives in
 * (a fixed id, so a restored fragment finds its container again).
 */
public final class ResourceIds {

    public static int topNativeTemplate = R.id.topNativeTemplate;

    public static int bottomNativeTemplate = R.id.bottomNativeTemplate;

    public static int gameContainer = R.id.gameContainer;
}
