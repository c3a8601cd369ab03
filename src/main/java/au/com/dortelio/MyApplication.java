package au.com.dortelio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.ids.CustomTabsServiceConnection;
import app.util.CustomPreferences;
import app.util.LocaleHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;

import k.h.b.c.a.o_2;
import k.h.b.c.h.a.a0_2;
import k.h.b.c.h.a.ao2;
import k.h.b.c.h.a.cb;
import k.h.b.c.h.a.f;
import k.h.b.c.h.a.ml2;
import k.h.b.c.h.a.p_2;
import k.h.b.c.h.a.ta;
import k.h.b.c.h.a.yn2;
import k.h.b.c.h.a.zn2;
import k.h.b.d.h0.i;
import k.h.c.c;
import k.h.c.t.b;
import k.i.b.a;
import k.k.u1;

import r.e.b.e_2;

public class MyApplication extends MultiDexApplication {

    public b storage;

    public r.e.b.b connector;

    public FirebaseAnalytics mFirebaseAnalytics;

    public e_2 component;

    public final b getStorage() {
        return storage;
    }

    /**
     * Runs before onCreate. Preferences are initialised from the unwrapped base context, then the
     * locale-wrapped context is attached.
     */
    @Override
    public void attachBaseContext(Context base) {
        CustomPreferences.initialize(base);
        super.attachBaseContext(new LocaleHelper().wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics = analytics;
        c firebaseApp = c.b();
        CustomPreferences.checkArgument(true, "You must call FirebaseApp.initialize() first.");
        CustomPreferences.checkArgument(true, "Null is not a valid value for the FirebaseApp.");
        CustomPreferences.checkArgument(true, "Null is not a valid value for the Firebase Storage URL.");
        b storageInstance;
        if ("gs://media-bucket.example".toLowerCase().startsWith("gs://")) {
            try {
                storageInstance = b.b(firebaseApp, i.N(firebaseApp, "gs://media-bucket.example"));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse url:gs://media-bucket.example", e);
                // An unparseable bucket URL is logged and rethrown, which also stops start-up.
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            this.storage = storageInstance;
            u1.f builder = u1.K(this);
            builder.i = false;
            builder.j = u1.r_2.Notification;
            builder.g = true;
            // The new builder replaces u1.F. If the previous one had i set, its j is kept instead
            // of Notification.
            if (u1.F.i)
                builder.j = u1.F.j;
            u1.F = builder;
            Context context = builder.a;
            // The builder drops its context reference once the context has been read.
            builder.a = null;
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                String googleProjectNumberKey = bundle.getString("onesignal_google_project_number");
                // Drops the first four characters of the metadata value; values of four characters
                // or fewer pass unchanged. A 10-character value keeps its last 6.
                if (googleProjectNumberKey != null && googleProjectNumberKey.length() > 4) {
                    googleProjectNumberKey = googleProjectNumberKey.substring(4);
                }
                u1.w(context, googleProjectNumberKey, bundle.getString("onesignal_app_id"), u1.F.b, u1.F.c);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            a.a(this);
            StrictMode.VmPolicy.Builder policyBuilder = new StrictMode.VmPolicy.Builder();
            // Installs a VM policy with no checks enabled, replacing any earlier one.
            StrictMode.setVmPolicy(policyBuilder.build());
            zn2 settingManager = zn2.c();
            synchronized (settingManager.b) {
                // d is set before the work, so initialisation runs at most once, even if it fails
                // with RemoteException.
                if (!settingManager.d && !settingManager.e_4) {
                    settingManager.d = true;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        if (ta.b == null) {
                            ta.b=new ta();
                        }
                        ta.b.b(this, null);
                        settingManager.b(this);
                        settingManager.c.a1(new cb());
                        settingManager.c.b0();
                        settingManager.c.C4(null, new k.h.b.c.f.b<>(new yn2(settingManager, this)));
                        // The request configuration is forwarded only when either value differs
                        // from -1; a failure here is logged and initialisation goes on.
                        if (settingManager.g.a != -1 || settingManager.g.b != -1) {
                            o_2 requestConfiguration = settingManager.g;
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                settingManager.c.q1(new f(requestConfiguration));
                            } catch (RemoteException e) {
                                k.h.b.c.e.p.f.e3("Unable to set request configuration parcel.", e);
                            }
                        }
                        a0_2.a(this);
                        p_2<Boolean> flag = a0_2.y2;
                        // When the flag is off and a() does not end in "0", h is replaced and a
                        // notice is logged instead of failing.
                        if (!ml2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                            k.h.b.c.e.p.f.C3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.h=new ao2(settingManager);
                        }
                    } catch (RemoteException e) {
                        k.h.b.c.e.p.f.k3("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }
            CustomTabsServiceConnection connection = new CustomTabsServiceConnection(this);
            // Binds the custom tabs service connection for this application's own package.
            r.e.b.b.a(this, getPackageName(), connection);
        } else {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
    }



}
