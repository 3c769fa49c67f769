/*
 * Public text fields version, url and must; only version and url have getters.
 */
package com.belvalin.foundation_util.model;

public class UpgradeItem {
    public String version;
    public String url;
    public String must;

    public String getVersion() { return version; }
    public String getUrl() { return url; }
}
