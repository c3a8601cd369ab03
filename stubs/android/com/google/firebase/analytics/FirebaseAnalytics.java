/*
 * Stand-in for Firebase Analytics. The real firebase-analytics 21.3.0 resolves from Maven Central,
 * but it reports to the default FirebaseApp, which can't be made here without the google-services
 * values (see FirebaseApp), and its service can't be reached. This keeps the last screen the app
 * reported and sends nothing.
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
