package app.ads;

import android.content.Context;

import au.com.dortelio.us.R;

import k.h.b.c.a.e_2;
import k.h.b.c.a.j;

/**
 * All setup runs in the constructor, using an ad unit id read from string resources.
 */
public class FullScreenAdLoader {

    public final j interstitialAd;

    public FullScreenAdLoader(Context context) {
        interstitialAd = new j(context);
        interstitialAd.b(context.getString(R.string.ads_full_screen_ads_id));
        e_2 adRequest = new e_2.a().a();
        interstitialAd.a(adRequest);
    }
}
