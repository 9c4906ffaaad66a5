package com.ellafen.demo.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One link to share and the platform chosen for it.
 */
public class ShareInfo {
    public String url;
    public String title;
    public String content;
    public boolean isNeedCall;
    /**
     * Set after construction. isNeedCall and plaform start as false and null.
     */
    public SHARE_MEDIA plaform;

    public ShareInfo(String url, String title, String content) {
        this.url = url;
        this.title = title;
        this.content = content;
    }
}
