// Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves. Sharing is an outside
// service and is not rebuilt: content is kept, and a post reports completion to its listener with a failure code,
// since nothing was shared.
package com.umeng.socialize.bean;

/** The share controller's state, handed to a post listener. */
public class SocializeEntity {
    /** The descriptor the share service was created with. */
    public final String mDescriptor;

    public SocializeEntity(String descriptor) {
        this.mDescriptor = descriptor;
    }
}
