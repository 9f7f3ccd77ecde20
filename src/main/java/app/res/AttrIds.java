/*
 * Holds integer IDs as public static fields that other code reads by name; nothing here computes
 * them. Each field's name repeats its value in hexadecimal, and every value in this class starts
 * with 0x7f03, which keeps it apart from the other ID classes, whose values start with other
 * prefixes.
 */
package app.res;

/**
 * The fields are not final, so they are not compile-time constants: callers read the current value
 * at run time, any code may reassign one, and none can serve as a switch case label.
 */
public final class AttrIds
{
  /**
   * Worked check: 0x7f030000 is 2130903040, and adding 0x93 (147) gives 2130903187.
   */
  public static int attr_7f030093 = 2130903187;

  public static int attr_7f0300a7 = 2130903207;

  public static int attr_7f0300ac = 2130903212;

  public static int attr_7f0300de = 2130903262;

  public static int attr_7f030124 = 2130903332;

  public static int attr_7f030125 = 2130903333;

  public static int attr_7f03015b = 2130903387;

  public static int attr_7f03016f = 2130903407;

  public static int attr_7f030170 = 2130903408;

  public static int attr_7f03017d = 2130903421;

  public static int attr_7f03017e = 2130903422;

  public static int attr_7f03018b = 2130903435;

  public static int attr_7f030199 = 2130903449;

  public static int attr_7f0301a9 = 2130903465;

  public static int attr_7f0301bf = 2130903487;

  public static int attr_7f0301c0 = 2130903488;

  /**
   * Field order has no effect on any value; this second ascending run restarts at 0x7f030002,
   * which is 2130903040 + 2 = 2130903042.
   */
  public static int attr_7f030002 = 2130903042;

  public static int attr_7f030003 = 2130903043;

  public static int attr_7f030005 = 2130903045;

  public static int attr_7f030006 = 2130903046;

  public static int attr_7f030007 = 2130903047;

  public static int attr_7f030008 = 2130903048;

  public static int attr_7f030009 = 2130903049;

  public static int attr_7f03000a = 2130903050;

  public static int attr_7f03000c = 2130903052;

  public static int attr_7f030018 = 2130903064;

  public static int attr_7f03001c = 2130903068;

  public static int attr_7f03001f = 2130903071;

  public static int attr_7f030020 = 2130903072;

  public static int attr_7f030028 = 2130903080;

  public static int attr_7f030029 = 2130903081;

  public static int attr_7f03002a = 2130903082;

  public static int attr_7f030035 = 2130903093;

  public static int attr_7f030051 = 2130903121;

  public static int attr_7f030059 = 2130903129;

  public static int attr_7f03005a = 2130903130;

  public static int attr_7f030063 = 2130903139;

  public static int attr_7f030065 = 2130903141;

  public static int attr_7f030066 = 2130903142;

  public static int attr_7f030067 = 2130903143;

  public static int attr_7f030068 = 2130903144;

  public static int attr_7f03006d = 2130903149;
}
