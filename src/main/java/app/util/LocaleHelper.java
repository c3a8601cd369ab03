package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import au.com.dortelio.us.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleHelper {
    public final Context wrapContext(Context context) {
        String language = CustomPreferences.getPreference("pref_setting_language", "");

        return updateLocale(context, language);
    }

    public final Context updateLocale(Context context, String language) {
        // Saves the choice before applying it, so wrapContext reapplies it next time.
        CustomPreferences.putString("pref_setting_language", language);

        // Any value that matches none of the three language labels maps to English.
        String code = "en";
        // Compares against resource label strings, so the saved value is the label itself, not a
        // code.
        if (Intrinsics.areEqual(language, context.getString(R.string.language_zh))) {
            code = "zh";
        } else if (Intrinsics.areEqual(language, context.getString(R.string.language_pt))) {
            code = "pt";
        } else if (Intrinsics.areEqual(language, context.getString(R.string.language_vi))) {
            code = "vi";
        }

        Context configContext;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(code);
            // This also changes the process-wide default locale, not only this context.
            Locale.setDefault(locale);

            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);

            // Returns a new context. The caller must use it for the language to take effect.
            configContext = context.createConfigurationContext(config);
        } else {
            Locale locale = new Locale(code);
            Locale.setDefault(locale);

            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            config.locale = locale;
            config.setLayoutDirection(locale);

            configContext = context.createConfigurationContext(config);
        }

        return configContext;
    }
}
