package app.ids;

/**
 * Not final, so callers read these at runtime rather than as inlined constants.
 */
public final class LayoutIds {

    /**
     * aapt resource value: 0x7f03002c
     */
    public static int layoutMain = 0x7f03002c;

    /**
     * aapt resource value: 0x7f0300e4
     */
    public static int layoutDetail = 0x7f0300e4;

    /**
     * aapt resource value: 0x7f03014c
     */
    public static int layoutFooter = 0x7f03014c;
}
