// Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves. Sharing is an outside
// service and is not rebuilt: content is kept, and a post reports completion to its listener with a failure code,
// since nothing was shared.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

/** The share controller. */
public class UMSocialService {
    private final SocializeEntity entity;
    private BaseShareContent content;

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    /** The content of the next post. */
    public void setShareMedia(BaseShareContent content) {
        this.content = content;
    }

    /** Posts to the platform; the stand-in shares nothing and reports a failure. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        // Nothing is posted: the listener gets onStart, then ST_CODE_ERROR, unlike Umeng's, which
        // posts the content.
        listener.onStart();
        listener.onComplete(platform, StatusCode.ST_CODE_ERROR, entity);
    }
}
