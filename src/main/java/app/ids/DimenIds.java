package app.ids;

/**
 * These are resource ids, not sizes; resolve them through Resources before use.
 */
public final class DimenIds {

    /**
     * aapt resource value: 0x7f070078
     */
    public static int marginSmall = 0x7f070078;

    /**
     * aapt resource value: 0x7f07007a
     */
    public static int marginMedium = 0x7f07007a;

    /**
     * aapt resource value: 0x7f07007c
     */
    public static int marginLarge = 0x7f07007c;
}
