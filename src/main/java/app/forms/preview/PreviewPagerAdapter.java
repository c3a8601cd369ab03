package app.forms.preview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.ui.preview.PreviewFragment;

import r.o.d.p_2;
import r.o.d.u_2;

/**
 * One preview page per URL. Pages have no titles.
 */
public class PreviewPagerAdapter extends u_2 {

    public final String[] urls;

    public PreviewPagerAdapter(p_2 fm, String[] urls) {
        super(fm);
        this.urls = urls;
    }

    @Override
    public int c() {
        return urls.length;
    }

    /**
     * Each page is a new PreviewFragment whose URL is stored under the key "bundle_url".
     */
    @Override
    public Fragment m(int position) {
        String url = urls[position];
        final Bundle args = new Bundle();
        args.putString("bundle_url", url);
        final Fragment fragment = new PreviewFragment();
        fragment.B3(args);
        return fragment;
    }

    @Override
    public CharSequence e(int position) {
        return null;
    }
}
