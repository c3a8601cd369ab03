package au.com.dortelio;

import static org.robolectric.Shadows.shadowOf;

import androidx.browser.customtabs.CustomTabsService;

/**
 * The app's Application as Robolectric hosts it. MyApplication binds the custom tabs service in its
 * own package, which the app does not have: a device refuses that bind, but Robolectric connects
 * every bind by default, with no service behind it. This declares the bind refused, as a device does.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        super.onCreate();
    }
}
