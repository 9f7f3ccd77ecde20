// Stand-in for the Google Mobile Ads AdRequest: carries no targeting; no request ever leaves the device.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
