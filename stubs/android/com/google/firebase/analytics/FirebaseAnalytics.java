/*
 * Stand-in for Firebase Analytics. The real firebase-analytics 21.3.0 resolves from Maven Central
 * and its getInstance runs under Robolectric, but it needs firebase-common, whose real FirebaseApp
 * can't run here (see FirebaseApp) and would take the place of that stand-in; its service can't be
 * reached either. This keeps the last screen the app reported and sends nothing.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public String currentScreen;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }
}
