/*
 * Holds integer IDs as public static fields read by name elsewhere; each value is the hexadecimal
 * number in its field name, and every one shares the 0x7f07 prefix. As in the other ID classes,
 * the fields are not final, so readers see whatever value is stored at run time.
 */
package app.res;

public final class DimenIds
{
  /**
   * 0x7f070000 is 2131165184, and adding 0x3a (58) gives 2131165242; consecutive suffixes up to
   * 0x43 give consecutive values, and the skip from 0x43 to 0x45 shows up as a gap of two.
   */
  public static int dimen_7f07003a = 2131165242;

  public static int dimen_7f07003b = 2131165243;

  public static int dimen_7f07003c = 2131165244;

  public static int dimen_7f07003d = 2131165245;

  public static int dimen_7f07003e = 2131165246;

  public static int dimen_7f07003f = 2131165247;

  public static int dimen_7f070040 = 2131165248;

  public static int dimen_7f070041 = 2131165249;

  public static int dimen_7f070042 = 2131165250;

  public static int dimen_7f070043 = 2131165251;

  public static int dimen_7f070045 = 2131165253;

  public static int dimen_7f070046 = 2131165254;

  public static int dimen_7f070047 = 2131165255;

  public static int dimen_7f070048 = 2131165256;

  public static int dimen_7f070049 = 2131165257;

  public static int dimen_7f07004a = 2131165258;

  public static int dimen_7f07004b = 2131165259;

  public static int dimen_7f07004c = 2131165260;

  public static int dimen_7f07004d = 2131165261;

  /**
   * A second run begins at the base itself, where suffix 0x0000 leaves 2131165184 unchanged; a new
   * entry's value is its suffix converted to decimal and added to that base.
   */
  public static int dimen_7f070000 = 2131165184;

  public static int dimen_7f070002 = 2131165186;

  public static int dimen_7f070003 = 2131165187;

  public static int dimen_7f070004 = 2131165188;

  public static int dimen_7f070007 = 2131165191;

  public static int dimen_7f070008 = 2131165192;

  public static int dimen_7f070009 = 2131165193;

  public static int dimen_7f07000a = 2131165194;

  public static int dimen_7f07000f = 2131165199;

  public static int dimen_7f070010 = 2131165200;

  public static int dimen_7f070011 = 2131165201;

  public static int dimen_7f070013 = 2131165203;

  public static int dimen_7f070014 = 2131165204;

  public static int dimen_7f070015 = 2131165205;

  public static int dimen_7f070018 = 2131165208;

  public static int dimen_7f07001a = 2131165210;

  public static int dimen_7f07001b = 2131165211;

  public static int dimen_7f07001d = 2131165213;

  public static int dimen_7f07001e = 2131165214;

  public static int dimen_7f07001f = 2131165215;

  public static int dimen_7f070025 = 2131165221;

  public static int dimen_7f070030 = 2131165232;

  public static int dimen_7f070031 = 2131165233;

  public static int dimen_7f070032 = 2131165234;

  public static int dimen_7f070033 = 2131165235;

  /**
   * The last suffix, 0x34, is 52, so 2131165184 + 52 = 2131165236.
   */
  public static int dimen_7f070034 = 2131165236;
}
