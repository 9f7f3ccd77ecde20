/*
 * Holds six drawable resource ids as public static int fields; none is final, so each can be
 * reassigned.
 */
package app.res2;

public final class DrawableIds {
  public static int drawableSlot1 = 2130837504;

  public static int drawableSlot2 = 2130837505;

  public static int drawableSlot3 = 2130837506;

  public static int drawableSlot4 = 2130837507;

  public static int drawableSlot5 = 2130837508;

  public static int drawableSlot6 = 2130837509;
}
