package au.com.dortelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application as Robolectric hosts it. MyApplication binds the custom tabs service in its
 * own package, which the app does not have: a device refuses that bind, but Robolectric connects
 * every bind by default, with no service behind it. This declares the bind refused, as a device does.
 * It also keeps the screens that are resumed, for a test to leave them when it ends (BackendTest).
 */
public class TestMyApplication extends MyApplication {

    static final List<Activity> resumed = new ArrayList<>();

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        super.onCreate();
        resumed.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) { resumed.add(activity); }
            @Override public void onActivityPaused(Activity activity) { resumed.remove(activity); }
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }
}
