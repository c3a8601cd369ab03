/*
 * Creates an interstitial ad for the given context, sets its unit id from a string resource, and
 * starts loading it at once with a default request.
 */
package app.ads;

import android.content.Context;

import au.com.dortelio.us.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullScreenAdLoader {

    public final InterstitialAd interstitialAd;

    public FullScreenAdLoader(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ads_full_screen_ads_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
