/*
 * Keeps, as public static ints that are not final, the string resource ids of the banner, both
 * native slots and the interstitial.
 */
package game;

import photo.smile.hair.eyes.R;

/**
 * The ad unit ids.
 */
public final class StringIds {

    public static int bannerAdUnitId = R.string.banner_ad_unit_id;

    public static int topNativeAdUnitId = R.string.top_native_ad_unit_id;

    public static int bottomNativeAdUnitId = R.string.bottom_native_ad_unit_id;

    public static int interstitialAdUnitId = R.string.interstitial_ad_unit_id;
}
