/*
 * Stand-in for Firebase Storage's StorageReference, because firebase-storage is not served. A
 * reference is a slash-separated object path; uploads go to the stand-in backend (see
 * FirebaseStorage).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Joins the child path to this one; repeated, leading and trailing slashes are dropped. */
    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/");
        int start = joined.startsWith("/") ? 1 : 0;
        int end = joined.endsWith("/") && joined.length() > start ? joined.length() - 1 : joined.length();
        return new StorageReference(storage, joined.substring(start, Math.max(start, end)));
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public UploadTask putBytes(byte[] bytes) {
        return putBytes(bytes, null);
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        return UploadTask.start(this, UploadTask.Source.of(bytes), metadata);
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        return UploadTask.start(this, UploadTask.Source.of(uri), metadata);
    }

    public UploadTask putStream(InputStream stream) {
        return putStream(stream, null);
    }

    public UploadTask putStream(InputStream stream, StorageMetadata metadata) {
        return UploadTask.start(this, UploadTask.Source.of(stream), metadata);
    }

    /** The object's URL on the stand-in backend, where a GET returns the stored bytes. */
    public Task<Uri> getDownloadUrl() {
        return Tasks.forResult(Uri.parse(objectUrl()));
    }

    String objectUrl() {
        try {
            // The whole path is one URL segment, so its slashes are encoded too.
            return FirebaseStorage.baseUrl() + "storage/o/"
                    + URLEncoder.encode(path, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return objectUrl();
    }
}
