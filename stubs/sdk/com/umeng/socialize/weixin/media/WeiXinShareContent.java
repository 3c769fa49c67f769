// Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves. Sharing is an outside
// service and is not rebuilt: content is kept, and a post reports completion to its listener with a failure code,
// since nothing was shared.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
