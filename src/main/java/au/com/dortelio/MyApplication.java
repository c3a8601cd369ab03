/*
 * Sets up app-wide services once per process. attachBaseContext runs first: it prepares
 * preferences and attaches a locale-wrapped context. onCreate then creates analytics, the storage
 * handle, and the push, time-zone, ads and browser-tab services, keeping some of them in public
 * fields for other code to read.
 */
package au.com.dortelio;

import android.content.Context;
import android.os.StrictMode;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.multidex.MultiDexApplication;

import app.ids.CustomTabsServiceConnection;
import app.util.CustomPreferences;
import app.util.LocaleHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.onesignal.OneSignal;

public class MyApplication extends MultiDexApplication {

    public FirebaseStorage storage;

    public CustomTabsClient customTabsClient;

    public FirebaseAnalytics mFirebaseAnalytics;

    public CustomTabsSession customTabsSession;

    /**
     * Returns null until onCreate has assigned the storage handle.
     */
    public final FirebaseStorage getStorage() {
        return storage;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate and before any base context is attached, so preferences are
        // initialized with the unwrapped context.
        CustomPreferences.initialize(base);
        super.attachBaseContext(new LocaleHelper().wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics = analytics;
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        if ("gs://media-bucket.example".toLowerCase().startsWith("gs://")) {
            this.storage = FirebaseStorage.getInstance(firebaseApp, "gs://media-bucket.example");
            // Notifications that arrive while the app is in the foreground are shown as system
            // notifications, and the device is unsubscribed when the user turns notifications off.
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();

            AndroidThreeTen.init(this);
            StrictMode.VmPolicy.Builder policyBuilder = new StrictMode.VmPolicy.Builder();
            // The builder enables no detections, so this replaces any earlier VM policy with one
            // that checks nothing.
            StrictMode.setVmPolicy(policyBuilder.build());
            MobileAds.initialize(this);
            CustomTabsServiceConnection connection = new CustomTabsServiceConnection(this);
            // Binds the custom tabs service connection for the browser package that provides it.
            String customTabsPackage = CustomTabsClient.getPackageName(this, null);
            // Null when no installed browser supports custom tabs, and binding is then skipped.
            if (customTabsPackage != null) {
                CustomTabsClient.bindCustomTabsService(this, customTabsPackage, connection);
            }
        } else {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
    }



}
