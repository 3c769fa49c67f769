/*
 * An upload's key and persistentId, read-only.
 */
package com.belvalin.foundation_util.model.result;

public class UploadFileResult {
    private String key;
    private String persistentId;

    public String getKey() { return key; }
    public String getPersistentId() { return persistentId; }
}
