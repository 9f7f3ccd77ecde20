/*
 * Holds integer IDs as public static fields read by name elsewhere, each the hexadecimal value in
 * its name with the shared 0x7f0b prefix; 0x7f0b0000 itself is 2131427328.
 */
package app.res;

public final class LayoutIds
{
  public static int layout_7f0b0000 = 2131427328;

  public static int layout_7f0b0002 = 2131427330;

  public static int layout_7f0b0003 = 2131427331;

  public static int layout_7f0b0005 = 2131427333;

  public static int layout_7f0b0006 = 2131427334;

  public static int layout_7f0b0007 = 2131427335;

  public static int layout_7f0b000b = 2131427339;

  public static int layout_7f0b000c = 2131427340;

  public static int layout_7f0b000d = 2131427341;

  public static int layout_7f0b000e = 2131427342;

  public static int layout_7f0b000f = 2131427343;

  public static int layout_7f0b0010 = 2131427344;

  public static int layout_7f0b0011 = 2131427345;

  public static int layout_7f0b0012 = 2131427346;

  public static int layout_7f0b0013 = 2131427347;

  public static int layout_7f0b0015 = 2131427349;

  public static int layout_7f0b0016 = 2131427350;

  public static int layout_7f0b0017 = 2131427351;

  public static int layout_7f0b0018 = 2131427352;

  public static int layout_7f0b0019 = 2131427353;

  public static int layout_7f0b001b = 2131427355;

  /**
   * 0x37 is 55, so this value is 2131427328 + 55 = 2131427383, well past the earlier run that ends
   * at 0x1b.
   */
  public static int layout_7f0b0037 = 2131427383;
}
