// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    /**
     * This builder has no setters, unlike the SDK's.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
