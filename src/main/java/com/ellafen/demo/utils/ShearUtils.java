/*
 * Shares a web link through the Umeng social SDK. It wraps the given URL with a fixed title,
 * description and remote thumbnail, sends it to the chosen platform from the given activity, and
 * reports the outcome to the supplied listener.
 */
package com.ellafen.demo.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShearUtils {
    public static void shearXm(Activity activity,String url, SHARE_MEDIA platform, UMShareListener listener) {
        UMImage thumb =  new UMImage(activity, "http://manager.shop.example:8001/ic_launcher.png");
        UMWeb web = new UMWeb(url);
        web.setTitle("鱼掌门");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("面向中国高净值人群推出的海外房掌上管理应用");//描述
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }


}
