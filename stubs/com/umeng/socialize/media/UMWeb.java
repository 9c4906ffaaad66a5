// Stand-in for Umeng U-Share's UMWeb: a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String mUrl;
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
    }

    /** The text handed to the target app: title, description and link. */
    @Override
    public String toString() {
        return mTitle + "\n" + mDescription + "\n" + mUrl;
    }
}
