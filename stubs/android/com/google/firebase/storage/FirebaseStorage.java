/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because it is not served
 * by the registry. Objects are stored on the stand-in backend: an upload is an HTTP PUT of the
 * bytes to <base>storage/o/<url-encoded path>, and a GET of the same URL returns them. <base> is
 * the system property api.base.url. Only the calls the app makes are here.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {

    private static final FirebaseStorage DEFAULT = new FirebaseStorage("");

    private final String bucketUrl;

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static FirebaseStorage getInstance() {
        return DEFAULT;
    }

    /** The bucket URL only names the bucket; every object goes to the stand-in backend. */
    public static FirebaseStorage getInstance(FirebaseApp app, String url) {
        return new FirebaseStorage(url == null ? "" : url);
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The backend's base URL, ending in "/". */
    static String baseUrl() {
        String base = System.getProperty("api.base.url", "https://service.example/Service.svc/");
        return base.endsWith("/") ? base : base + "/";
    }
}
