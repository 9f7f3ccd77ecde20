/*
 * Holds the ids of a header view, a body view and a footer view.
 */
package app.res2;

public final class ViewIds {
  public static int viewHeader = 2131230890;

  public static int viewBody = 2131231014;

  public static int viewFooter = 2131231085;
}
