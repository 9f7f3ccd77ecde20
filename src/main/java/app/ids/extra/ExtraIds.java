package app.ids.extra;

/**
 * Shares the 0x7f0d range with StringIds but lies below its values.
 */
public final class ExtraIds {

    /**
     * aapt resource value: 0x7f0d001b
     */
    public static int extraFlag = 0x7f0d001b;
}
