/*
 * Holds integer IDs as public static fields, each the hexadecimal value in its name with the
 * shared 0x7f06 prefix; for example 0x7f060009 is 2131099648 + 9 = 2131099657.
 */
package app.res;

public final class IdIds
{
  public static int id_7f060009 = 2131099657;

  public static int id_7f06000a = 2131099658;

  public static int id_7f060016 = 2131099670;

  public static int id_7f060017 = 2131099671;

  public static int id_7f060029 = 2131099689;

  public static int id_7f06002a = 2131099690;

  public static int id_7f060036 = 2131099702;

  public static int id_7f060037 = 2131099703;

  public static int id_7f06003b = 2131099707;

  public static int id_7f06003c = 2131099708;

  public static int id_7f06003d = 2131099709;

  public static int id_7f060087 = 2131099783;

  public static int id_7f060088 = 2131099784;

  public static int id_7f06008a = 2131099786;

  public static int id_7f06008b = 2131099787;
}
