// Stand-in for Umeng U-Share's UMShareAPI: no third-party sign-in runs through it here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing waits on an activity result in the stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
