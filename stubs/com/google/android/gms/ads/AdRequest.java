// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves and
// whose ad service is not rebuilt: see RewardedAd.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
