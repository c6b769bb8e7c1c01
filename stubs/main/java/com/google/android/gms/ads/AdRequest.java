// Stand-in for Mobile Ads' AdRequest; written for this project, serves no real ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The flag is ignored, unlike the real builder.
         */
        public Builder tagForChildDirectedTreatment(boolean b) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
