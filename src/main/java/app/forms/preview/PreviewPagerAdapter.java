/*
 * Pages through preview URLs: one page per URL, each a new PreviewFragment that receives its URL
 * under the bundle_url argument key.
 */
package app.forms.preview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import au.com.dortelio.ui.preview.PreviewFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

    public final String[] urls;

    public PreviewPagerAdapter(FragmentManager fm, String[] urls) {
        super(fm);
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each URL's fragment is built once and then kept.
        String url = urls[position];
        final Bundle args = new Bundle();
        args.putString("bundle_url", url);
        final Fragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
