/*
 * One homework resource: name, path, realPath, persistentid and type; only name and type can be
 * changed after filling.
 */
package com.belvalin.foundation_util.model.result;

public class GetHomeworkInfoItem implements java.io.Serializable {
    private String name;
    private String path;
    /**
     * Kept beside path as a separate value; the class does nothing to relate them.
     */
    private String realPath;
    private String persistentid;
    private String type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public String getRealPath() { return realPath; }
    public String getPersistentid() { return persistentid; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
