package com.ellafen.demo.bean;

/**
 * Answer of the version check: "0" in hasUpdate means already the latest.
 */
public class VersionBean {
    /**
     * Compared as text.
     */
    public String hasUpdate;
    /** 1 means the update is forced. */
    public int isForce;
    public String remark;
    /** File name of the APK, kept under the local download folder. */
    public String url;
    public String downloadUrl;

    /**
     * Any value other than 1 leaves the update optional.
     */
    public boolean isForce() {
        return isForce == 1;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
