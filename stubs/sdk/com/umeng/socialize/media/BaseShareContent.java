// Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves. Sharing is an outside
// service and is not rebuilt: content is kept, and a post reports completion to its listener with a failure code,
// since nothing was shared.
package com.umeng.socialize.media;

/** A platform's share content, under the obfuscated setter names the app calls. */
public class BaseShareContent {
    public String text;
    public String title;
    public String targetUrl;
    public UMImage image;

    /** setShareContent. */
    public void d(String text) {
        this.text = text;
    }

    /** setTitle. */
    public void a(String title) {
        this.title = title;
    }

    /** setTargetUrl. */
    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** setShareImage. */
    public void a(UMImage image) {
        this.image = image;
    }
}
