/*
 * Mutable record of a resource file on the device: its name, path, persistentid, type and total
 * size, all kept as text.
 */
package com.belvalin.foundation_util.model;

public class ResourceLocalItem {
    private String fileName;
    private String filePath;
    private String persistentid;
    /**
     * Held as text rather than a number, so any size arithmetic needs parsing first.
     */
    private String totalSize;
    private String type;

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getPersistentid() { return persistentid; }
    public void setPersistentid(String persistentid) { this.persistentid = persistentid; }
    public String getTotalSize() { return totalSize; }
    public void setTotalSize(String totalSize) { this.totalSize = totalSize; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
