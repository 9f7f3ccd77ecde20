/*
 * Holds the app's fixed English UI texts as public constants, plus the splash image's file name;
 * nothing is computed, each value is read straight from its field.
 */
package app.shaders;

/**
 * Texts shown on buttons, labels and dialogs.
 */
public class ButtonIds {

    /**
     * A file name, not a text shown to the user.
     */
    public static final String splashImage = "splash.png";
    public static final String loadingText = "Loading";
    public static final String leftCaption = "Like it?";
    public static final String rightCaption = "More apps";
    public static final String noCameraText = "No camera found on this device";

    /**
     * Texts for the wait message and the help, rating, detection, final and exit dialogs.
     */
    public static final String waitText = "Please wait...";
    public static final String titleText = "Help";
    public static final String valueText = "Rate";
    public static final String detectTitle = "Detect eyes";
    public static final String finalTitle = "Done";
    public static final String exitTitle = "Exit";
    public static final String exitMessage = "Leave the editor?";
    public static final String exitCancel = "No";
    public static final String exitConfirm = "Yes";
    public static final String detectText = "Auto";
    public static final String detectHoverText = "Manual";
    public static final String finalChoiceA = "Original size";
    public static final String finalChoiceB = "Screen size";
    public static final String finalSave = "Save";
    public static final String finalShare = "Share";
    public static final String finalBack = "Back";

    /**
     * Several groups below repeat the same words under different names, e.g. go, GO and SUB_GO are
     * all "Go"; changing one leaves the others as they are.
     */
    public static final String go = "Go";
    public static final String back = "Back";
    public static final String changeMode = "Mode";
    public static final String reset = "Reset";
    public static final String eList = "Eyes";
    public static final String adjust = "Adjust";
    public static final String show = "Show";
    public static final String color = "Color";

    /**
     * Upper-case variants; NUT reads "Exit" and END reads "Save".
     */
    public static final String GO = "Go";
    public static final String SUB_GO = "Go";
    public static final String BACK = "Back";
    public static final String RESET = "Reset";
    public static final String EXCHANGE = "Swap";
    public static final String IMAGE_FX = "Fx";
    public static final String NUT = "Exit";
    public static final String END = "Save";

    /**
     * Despite the _ID suffix these hold display words like the fields above, such as the two
     * checkbox captions "Photo" and "Eyes".
     */
    public static final String BACK_ID = "Back";
    public static final String FX_ID = "Fx";
    public static final String ADJUST_ID = "Adjust";
    public static final String SHOW_ID = "Show";
    public static final String FIRST_CHECKBOX_ID = "Photo";
    public static final String SECOND_CHECKBOX_ID = "Eyes";
    /**
     * Captions for the contrast, brightness and colour adjustment labels.
     */
    public static final String CONTRAST_LABEL_ID = "Contrast";
    public static final String BRIGHTNESS_LABEL_ID = "Brightness";
    public static final String COLOR_LABEL_ID = "Color";
}
