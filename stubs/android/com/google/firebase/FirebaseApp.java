/*
 * Stand-in for Firebase's FirebaseApp (firebase-common). Firebase's Maven poms don't resolve here
 * and its services can't be reached, so the app's calls get this plain default app.
 */
package com.google.firebase;

public class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
