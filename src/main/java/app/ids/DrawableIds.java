package app.ids;

/**
 * Field order is not numeric order: values fill 0x7f08000c to 0x7f08002c and 0x7f08013e to
 * 0x7f08014a, with each value used once. Refer to a drawable by its field, never by its position
 * here. A new id must not repeat an existing value. The fields are not final, so other classes
 * read the current value at runtime rather than an inlined constant.
 */
public final class DrawableIds {

    /**
     * aapt resource value: 0x7f080026
     */
    public static int drawableBadge = 0x7f080026;

    /**
     * aapt resource value: 0x7f080027
     */
    public static int drawableBanner = 0x7f080027;

    /**
     * aapt resource value: 0x7f080028
     */
    public static int drawableCard = 0x7f080028;

    /**
     * aapt resource value: 0x7f080029
     */
    public static int drawableDot = 0x7f080029;

    /**
     * aapt resource value: 0x7f08002a
     */
    public static int drawableEdge = 0x7f08002a;

    /**
     * aapt resource value: 0x7f08002b
     */
    public static int drawableFrame = 0x7f08002b;

    /**
     * aapt resource value: 0x7f08002c
     */
    public static int drawableGrip = 0x7f08002c;

    /**
     * aapt resource value: 0x7f08013e
     */
    public static int drawableHint = 0x7f08013e;

    /**
     * aapt resource value: 0x7f08013f
     */
    public static int drawableIsland = 0x7f08013f;

    /**
     * aapt resource value: 0x7f080140
     */
    public static int drawableJar = 0x7f080140;

    /**
     * aapt resource value: 0x7f080141
     */
    public static int drawableKnob = 0x7f080141;

    /**
     * aapt resource value: 0x7f080142
     */
    public static int drawableLock = 0x7f080142;

    /**
     * aapt resource value: 0x7f080143
     */
    public static int drawableMedal = 0x7f080143;

    /**
     * aapt resource value: 0x7f080144
     */
    public static int drawableNest = 0x7f080144;

    /**
     * aapt resource value: 0x7f080145
     */
    public static int drawableOrb = 0x7f080145;

    /**
     * aapt resource value: 0x7f080146
     */
    public static int drawablePanel = 0x7f080146;

    /**
     * aapt resource value: 0x7f080148
     */
    public static int drawableQuill = 0x7f080148;

    /**
     * aapt resource value: 0x7f080149
     */
    public static int drawableRune = 0x7f080149;

    /**
     * aapt resource value: 0x7f08014a
     */
    public static int drawableSign = 0x7f08014a;

    /**
     * aapt resource value: 0x7f08000c
     */
    public static int drawableAlarm = 0x7f08000c;

    /**
     * aapt resource value: 0x7f08000d
     */
    public static int drawableBell = 0x7f08000d;

    /**
     * aapt resource value: 0x7f08000e
     */
    public static int drawableCamera = 0x7f08000e;

    /**
     * aapt resource value: 0x7f08000f
     */
    public static int drawableDice = 0x7f08000f;

    /**
     * aapt resource value: 0x7f080010
     */
    public static int drawableEye = 0x7f080010;

    /**
     * aapt resource value: 0x7f080011
     */
    public static int drawableFlag = 0x7f080011;

    /**
     * aapt resource value: 0x7f080012
     */
    public static int drawableGear = 0x7f080012;

    /**
     * aapt resource value: 0x7f080013
     */
    public static int drawableHeart = 0x7f080013;

    /**
     * aapt resource value: 0x7f080014
     */
    public static int drawableInfo = 0x7f080014;

    /**
     * aapt resource value: 0x7f080015
     */
    public static int drawableJump = 0x7f080015;

    /**
     * aapt resource value: 0x7f080016
     */
    public static int drawableKey = 0x7f080016;

    /**
     * aapt resource value: 0x7f080017
     */
    public static int drawableLamp = 0x7f080017;

    /**
     * aapt resource value: 0x7f080018
     */
    public static int drawableMap = 0x7f080018;

    /**
     * aapt resource value: 0x7f080019
     */
    public static int drawableNote = 0x7f080019;

    /**
     * aapt resource value: 0x7f08001a
     */
    public static int drawableOwl = 0x7f08001a;

    /**
     * aapt resource value: 0x7f08001b
     */
    public static int drawablePin = 0x7f08001b;

    /**
     * aapt resource value: 0x7f08001c
     */
    public static int drawableQuest = 0x7f08001c;

    /**
     * aapt resource value: 0x7f08001d
     */
    public static int drawableRing = 0x7f08001d;

    /**
     * aapt resource value: 0x7f08001e
     */
    public static int drawableStar = 0x7f08001e;

    /**
     * aapt resource value: 0x7f08001f
     */
    public static int drawableTag = 0x7f08001f;

    /**
     * aapt resource value: 0x7f080020
     */
    public static int drawableUpload = 0x7f080020;

    /**
     * aapt resource value: 0x7f080021
     */
    public static int drawableVan = 0x7f080021;

    /**
     * aapt resource value: 0x7f080022
     */
    public static int drawableWave = 0x7f080022;

    /**
     * aapt resource value: 0x7f080023
     */
    public static int drawableXray = 0x7f080023;

    /**
     * aapt resource value: 0x7f080024
     */
    public static int drawableYard = 0x7f080024;

    /**
     * aapt resource value: 0x7f080025
     */
    public static int drawableZone = 0x7f080025;
}
