// Stand-in for the Google Mobile Ads AdError: a failure (the stand-ins never fail).
package com.google.android.gms.ads;

public class AdError {
}
