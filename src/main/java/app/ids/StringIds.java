package app.ids;

/**
 * Values run in field order from 0x7f0d0020 to 0x7f0d0026. ExtraIds.extraFlag also lies in 0x7f0d,
 * so a new id must not collide with it either.
 */
public final class StringIds {

    /**
     * aapt resource value: 0x7f0d0020
     */
    public static int labelOk = 0x7f0d0020;

    /**
     * aapt resource value: 0x7f0d0021
     */
    public static int labelCancel = 0x7f0d0021;

    /**
     * aapt resource value: 0x7f0d0022
     */
    public static int labelBack = 0x7f0d0022;

    /**
     * aapt resource value: 0x7f0d0023
     */
    public static int labelNext = 0x7f0d0023;

    /**
     * aapt resource value: 0x7f0d0024
     */
    public static int labelSave = 0x7f0d0024;

    /**
     * aapt resource value: 0x7f0d0025
     */
    public static int labelOpen = 0x7f0d0025;

    /**
     * aapt resource value: 0x7f0d0026
     */
    public static int labelClose = 0x7f0d0026;
}
