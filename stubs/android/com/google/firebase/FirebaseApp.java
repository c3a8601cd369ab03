/*
 * Stand-in for Firebase's FirebaseApp (firebase-common). The real one (firebase-common 20.2.0,
 * with firebase-analytics 21.3.0, resolves from Maven Central) has no default app here:
 * FirebaseInitProvider makes it from the google-services values (google_app_id, API key, project
 * id), which this project doesn't have, so FirebaseApp.getInstance() in MyApplication.onCreate
 * throws IllegalStateException ("Default FirebaseApp is not initialized"). The app's calls get this
 * plain default app instead.
 */
package com.google.firebase;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
