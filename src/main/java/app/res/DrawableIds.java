/*
 * Holds integer IDs as public static fields read by name elsewhere; each value is the hexadecimal
 * number in its field name, and every one shares the 0x7f08 prefix.
 */
package app.res;

/**
 * Not final, so these are read at run time and are not compile-time constants; callers can't use
 * them as switch case labels.
 */
public final class DrawableIds
{
  /**
   * 0x7f080000 is 2131230720, and 0x111 is 273, so this field holds 2131230720 + 273 = 2131230993.
   */
  public static int drawable_7f080111 = 2131230993;

  public static int drawable_7f080112 = 2131230994;

  public static int drawable_7f080113 = 2131230995;

  public static int drawable_7f080116 = 2131230998;

  public static int drawable_7f080117 = 2131230999;

  public static int drawable_7f080118 = 2131231000;

  public static int drawable_7f080119 = 2131231001;

  public static int drawable_7f08011a = 2131231002;

  public static int drawable_7f08011b = 2131231003;

  public static int drawable_7f08011c = 2131231004;

  public static int drawable_7f08011d = 2131231005;

  public static int drawable_7f080120 = 2131231008;

  public static int drawable_7f080125 = 2131231013;

  public static int drawable_7f080128 = 2131231016;

  public static int drawable_7f08013b = 2131231035;

  public static int drawable_7f08013c = 2131231036;

  public static int drawable_7f08014d = 2131231053;

  public static int drawable_7f08014e = 2131231054;

  public static int drawable_7f080153 = 2131231059;

  public static int drawable_7f080154 = 2131231060;

  public static int drawable_7f080155 = 2131231061;

  public static int drawable_7f08015b = 2131231067;

  /**
   * The second ascending run starts lower: 0x2d is 45, so 2131230720 + 45 = 2131230765.
   */
  public static int drawable_7f08002d = 2131230765;

  public static int drawable_7f08002e = 2131230766;

  public static int drawable_7f08002f = 2131230767;

  public static int drawable_7f080032 = 2131230770;

  public static int drawable_7f080033 = 2131230771;

  public static int drawable_7f080035 = 2131230773;

  public static int drawable_7f080039 = 2131230777;

  public static int drawable_7f08003b = 2131230779;

  public static int drawable_7f08003c = 2131230780;

  public static int drawable_7f08003f = 2131230783;

  public static int drawable_7f080045 = 2131230789;

  public static int drawable_7f08005e = 2131230814;

  public static int drawable_7f08006a = 2131230826;

  public static int drawable_7f08006b = 2131230827;

  public static int drawable_7f080071 = 2131230833;

  public static int drawable_7f080072 = 2131230834;

  public static int drawable_7f080076 = 2131230838;

  public static int drawable_7f080077 = 2131230839;

  public static int drawable_7f080089 = 2131230857;

  public static int drawable_7f0800a6 = 2131230886;

  public static int drawable_7f0800b2 = 2131230898;

  public static int drawable_7f0800ba = 2131230906;

  public static int drawable_7f0800c0 = 2131230912;

  public static int drawable_7f0800e6 = 2131230950;

  public static int drawable_7f0800e8 = 2131230952;

  /**
   * 0xfa is 250, giving 2131230720 + 250 = 2131230970, the largest value in this second run.
   */
  public static int drawable_7f0800fa = 2131230970;
}
