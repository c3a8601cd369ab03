/* Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt here). */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
