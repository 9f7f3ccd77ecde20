/*
 * Holds integer IDs as public static fields, each the hexadecimal value in its name with the
 * 0x7f0d prefix; 0x7f0d0001 is 2131558400 + 1 = 2131558401.
 */
package app.res;

public final class StringIds
{
  public static int string_7f0d0001 = 2131558401;

  public static int string_7f0d0004 = 2131558404;

  public static int string_7f0d0006 = 2131558406;

  public static int string_7f0d0007 = 2131558407;

  public static int string_7f0d0008 = 2131558408;

  public static int string_7f0d0009 = 2131558409;

  public static int string_7f0d000a = 2131558410;

  public static int string_7f0d000b = 2131558411;

  public static int string_7f0d000c = 2131558412;

  public static int string_7f0d000d = 2131558413;

  public static int string_7f0d000e = 2131558414;

  public static int string_7f0d000f = 2131558415;

  public static int string_7f0d0010 = 2131558416;

  public static int string_7f0d0011 = 2131558417;

  /**
   * The jump from 0x11 to 0x15 leaves a gap of four between values.
   */
  public static int string_7f0d0015 = 2131558421;
}
