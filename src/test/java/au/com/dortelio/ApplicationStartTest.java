/*
 * Checks under Robolectric that the application object starts with its preferences ready and the
 * default locale set to English. It also checks that LocaleHelper maps a language label, taken
 * from the string resources, to that label's locale and saves the label as the language
 * preference.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.util.CustomPreferences;
import app.util.LocaleHelper;

import au.com.dortelio.us.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationStartsWithPreferencesAndLocale() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        assertNotNull(CustomPreferences.preferences);
        // attachBaseContext stored the (empty) language choice and applied English.
        assertEquals("", CustomPreferences.getPreference("pref_setting_language", "unset"));
        assertEquals("en", Locale.getDefault().getLanguage());
    }

    @Test
    public void languageLabelSelectsItsLocale() {
        Context context = RuntimeEnvironment.getApplication();
        String label = context.getString(R.string.language_vi);
        // No language has been chosen yet, so the wrapped context's first locale is English.
        Context wrapped = new LocaleHelper().wrapContext(context);
        assertEquals("en", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        wrapped = new LocaleHelper().updateLocale(context, label);
        assertEquals("vi", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The label text itself, not the locale code, is what gets stored under
        // pref_setting_language.
        assertEquals(label, CustomPreferences.getString("pref_setting_language", ""));
        // A label that matches no known language, such as Klingon, gives English again.
        wrapped = new LocaleHelper().updateLocale(context, "Klingon");
        assertEquals("en", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
