package game;

import photo.smile.hair.eyes.R;

/**
 * The two native-ad slots: each a LinearLayout holding one TemplateView.
 */
public final class LayoutIds {

    public static int topNativeLayout = R.layout.native_top;

    public static int bottomNativeLayout = R.layout.native_bottom;
}
