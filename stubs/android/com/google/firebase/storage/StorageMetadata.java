/*
 * Stand-in for Firebase Storage's StorageMetadata, because firebase-storage is not served. It
 * holds the content type and the custom key/value pairs sent with an upload.
 */
package com.google.firebase.storage;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class StorageMetadata {

    private String contentType;
    private final Map<String, String> customMetadata = new LinkedHashMap<>();
    private long sizeBytes;

    public StorageMetadata() {
    }

    public String getContentType() {
        return contentType;
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    public Set<String> getCustomMetadataKeys() {
        return Collections.unmodifiableSet(customMetadata.keySet());
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /**
     * The size set here is the byte count read on the device before sending; the metadata of a
     * finished upload in the real library comes from the server's reply.
     */
    StorageMetadata withSize(long size) {
        StorageMetadata copy = new StorageMetadata();
        copy.contentType = contentType;
        copy.customMetadata.putAll(customMetadata);
        copy.sizeBytes = size;
        return copy;
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setContentType(String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        /** A null value removes the key. */
        public Builder setCustomMetadata(String key, String value) {
            if (value == null) {
                metadata.customMetadata.remove(key);
            } else {
                metadata.customMetadata.put(key, value);
            }
            return this;
        }

        public StorageMetadata build() {
            return metadata.withSize(0);
        }
    }
}
