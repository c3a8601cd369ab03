/*
 * Stand-in for Firebase Storage's UploadTask, because firebase-storage is not served. The upload
 * runs on a background thread as an HTTP PUT of the bytes to the reference's URL on the stand-in
 * backend (<base>storage/o/<url-encoded path>). Progress, success and failure are delivered on
 * the main thread; a success or failure listener added after the end is called at once.
 */
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only success, failure and progress listeners and two state checks are offered; the real
 * UploadTask is a full Task that can also pause, cancel, give its result and chain continuations.
 */
public class UploadTask {

    private static final int CHUNK = 64 * 1024;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "storage-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final StorageReference reference;
    private final Source source;
    private final StorageMetadata metadata;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    // Written on the main thread when the end is delivered; guarded by this.
    private boolean ended;
    private TaskSnapshot result;
    private Exception error;

    private UploadTask(StorageReference reference, Source source, StorageMetadata metadata) {
        this.reference = reference;
        this.source = source;
        this.metadata = metadata != null ? metadata : new StorageMetadata.Builder().build();
    }

    static UploadTask start(StorageReference reference, Source source, StorageMetadata metadata) {
        UploadTask task = new UploadTask(reference, source, metadata);
        EXECUTOR.execute(task::upload);
        return task;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        synchronized (this) {
            if (!ended) {
                successListeners.add(listener);
                return this;
            }
        }
        if (error == null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!ended) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (error != null) {
            mainHandler.post(() -> listener.onFailure(error));
        }
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        synchronized (this) {
            progressListeners.add(listener);
        }
        return this;
    }

    public synchronized boolean isComplete() {
        return ended;
    }

    public synchronized boolean isSuccessful() {
        return ended && error == null;
    }

    private void upload() {
        try {
            // The whole source is read into memory and sent as one PUT; the real task opens a
            // resumable session and sends the bytes in chunks.
            byte[] bytes = source.read();
            StorageMetadata sent = metadata.withSize(bytes.length);
            HttpURLConnection connection = (HttpURLConnection) new URL(reference.objectUrl()).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(bytes.length);
            String contentType = sent.getContentType();
            connection.setRequestProperty("Content-Type", contentType != null ? contentType : "application/octet-stream");
            for (String key : sent.getCustomMetadataKeys()) {
                connection.setRequestProperty("x-goog-meta-" + key, sent.getCustomMetadata(key));
            }
            try (OutputStream out = connection.getOutputStream()) {
                int written = 0;
                while (written < bytes.length) {
                    int count = Math.min(CHUNK, bytes.length - written);
                    out.write(bytes, written, count);
                    written += count;
                    postProgress(new TaskSnapshot(written, bytes.length, sent));
                }
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code < 200 || code > 299) {
                // Failure listeners get this IOException, or whatever else was thrown, as it is;
                // the real task wraps failures in a StorageException with an error code.
                throw new IOException("Upload of " + reference.getPath() + " failed with HTTP " + code);
            }
            TaskSnapshot done = new TaskSnapshot(bytes.length, bytes.length, sent);
            if (bytes.length == 0) {
                postProgress(done);
            }
            postEnd(done, null);
        } catch (Exception e) {
            // Nothing is retried here; the real task retries failed requests until the storage's
            // maximum upload retry time has passed.
            postEnd(null, e);
        }
    }

    // Listeners are read when the event runs on the main thread, so a listener added right
    // after the upload started still hears about it.
    private void postProgress(TaskSnapshot snapshot) {
        mainHandler.post(() -> {
            List<OnProgressListener<? super TaskSnapshot>> listeners;
            synchronized (this) {
                listeners = new ArrayList<>(progressListeners);
            }
            for (OnProgressListener<? super TaskSnapshot> listener : listeners) {
                listener.onProgress(snapshot);
            }
        });
    }

    private void postEnd(TaskSnapshot snapshot, Exception failure) {
        mainHandler.post(() -> {
            List<OnSuccessListener<? super TaskSnapshot>> onSuccess;
            List<OnFailureListener> onFailure;
            synchronized (this) {
                result = snapshot;
                error = failure;
                ended = true;
                onSuccess = new ArrayList<>(successListeners);
                onFailure = new ArrayList<>(failureListeners);
            }
            if (failure == null) {
                for (OnSuccessListener<? super TaskSnapshot> listener : onSuccess) {
                    listener.onSuccess(snapshot);
                }
            } else {
                for (OnFailureListener listener : onFailure) {
                    listener.onFailure(failure);
                }
            }
        });
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;
        private final StorageMetadata snapshotMetadata;

        TaskSnapshot(long bytesTransferred, long totalByteCount, StorageMetadata metadata) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.snapshotMetadata = metadata;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        /**
         * Gives the locally built metadata with the byte count, not the server's metadata that the
         * real snapshot holds after the upload.
         */
        public StorageMetadata getMetadata() {
            return snapshotMetadata;
        }

        public StorageReference getStorage() {
            return reference;
        }
    }

    /** Where the bytes of an upload come from; read on the upload thread. */
    abstract static class Source {
        abstract InputStream open() throws IOException;

        byte[] read() throws IOException {
            try (InputStream in = open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[CHUNK];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toByteArray();
            }
        }

        static Source of(byte[] bytes) {
            return new Source() {
                @Override
                InputStream open() {
                    return new java.io.ByteArrayInputStream(bytes);
                }
            };
        }

        static Source of(InputStream stream) {
            return new Source() {
                @Override
                InputStream open() {
                    return stream;
                }
            };
        }

        /** A file:// or plain path is read directly; any other scheme through the app's resolver. */
        static Source of(Uri uri) {
            return new Source() {
                @Override
                InputStream open() throws IOException {
                    String scheme = uri.getScheme();
                    if (scheme == null || "file".equals(scheme)) {
                        return new FileInputStream(new File(uri.getPath()));
                    }
                    InputStream in = currentApplication().getContentResolver().openInputStream(uri);
                    if (in == null) {
                        throw new IOException("Cannot open " + uri);
                    }
                    return in;
                }
            };
        }

        private static Application currentApplication() throws IOException {
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IOException("No application to resolve the upload's uri", e);
            }
        }
    }
}
