/*
 * Holds four public static integer IDs, each its name's hexadecimal value.
 */
package app.res;

public final class StyleIds
{
  public static int style_7f0e0004 = 2131623940;

  public static int style_7f0e00f7 = 2131624183;

  public static int style_7f0e0103 = 2131624195;

  public static int style_7f0e0104 = 2131624196;
}
