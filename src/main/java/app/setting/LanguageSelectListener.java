/*
 * Spinner handler that switches the app language. When the selection differs from the owner
 * fragment's current language, ignoring case, it stores the new language and applies the locale.
 * It then restarts MainActivity as a new task with the old task cleared. Nothing changes while the
 * current language is empty.
 */
package app.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import au.com.dortelio.ui.main.MainActivity;

import app.ids.ViewIds;
import app.util.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    public final SettingFragment owner;

    public LanguageSelectListener(SettingFragment settingFragment) {
        owner = settingFragment;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the spinner through the owner's view cache instead of the adapterView argument.
        Spinner spinner = (Spinner) owner.findViewCached(ViewIds.setting_spn_language);
        Intrinsics.checkNotNullExpressionValue(spinner, "setting_spn_language");
        String selectedLanguage = spinner.getSelectedItem().toString();
        String currentLang = owner.language;
        // A null language is treated as an uninitialized Kotlin lateinit property and throws.
        if (currentLang == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentLang");
            throw null;
        } else if (!StringsKt.equals(selectedLanguage, currentLang, true)) {
            String language = owner.language;
            if (language == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentLang");
                throw null;
            } else if (!(language.length() == 0)) {
                owner.language = selectedLanguage;
                new LocaleHelper().updateLocale(owner.act, selectedLanguage);
                Context context = owner.act;
                Intrinsics.checkNotNullExpressionValue(context, "mAct");
                Intrinsics.checkNotNullParameter(context, "ctx");
                // The extras ask MainActivity for screen 1 and mark the launch as not coming from
                // a push notification.
                Intent intent = new Intent(context, MainActivity.class).putExtra("intent_main_screen", 1).putExtra("intent_open_from_push", false).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Deliberately does nothing; clearing the selection keeps the current language.
     */
    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
    }

}
