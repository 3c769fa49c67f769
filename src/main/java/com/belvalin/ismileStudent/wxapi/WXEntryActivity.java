package com.belvalin.ismileStudent.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Shows Umeng's WXCallbackActivity unchanged under this package, with all behaviour inherited.
 */
public class WXEntryActivity extends WXCallbackActivity{}
