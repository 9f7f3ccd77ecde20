// Stand-in for the Google Mobile Ads LoadAdError: an AdError from loading (the stand-ins never fail).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
