// Stand-in for Umeng U-Share's UMImage: a share thumbnail (the stand-in sends none).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
