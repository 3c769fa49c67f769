// Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves. Sharing is an outside
// service and is not rebuilt: content is kept, and a post reports completion to its listener with a failure code,
// since nothing was shared.
package com.umeng.socialize.bean;

/** Result codes of a post. */
public class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
    public static final int ST_CODE_ERROR = 40002;
}
