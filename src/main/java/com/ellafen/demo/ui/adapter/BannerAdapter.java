/*
 * Builds one banner page per BannerBean for the LMBanners carousel: it loads the bean's picture
 * into the page's image and forwards taps on the page container to an optional click listener as
 * the page position. The listener can be set or changed at any time, because each tap reads the
 * field at click time.
 */
package com.ellafen.demo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ellafen.banner.LMBanners;
import com.ellafen.banner.adapter.LBaseAdapter;
import com.ellafen.demo.R;
import com.ellafen.demo.bean.BannerBean;
import com.ellafen.demo.utils.GlideUtils;

public class BannerAdapter implements LBaseAdapter<BannerBean> {
    private BannerAdapter.MyClickListener mListener;

    public void setOnclick(BannerAdapter.MyClickListener listener){
        this.mListener=listener;
    }

    @Override
    public View getView(LMBanners banner, Context context, int position, BannerBean bannerBean) {
        // A fresh view is inflated for every call and the page position is captured in the click
        // handler.
        View view = LayoutInflater.from(context).inflate(R.layout.brand_banners, null);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        GlideUtils.setUpDefaultImage(imageView, bannerBean.picture);
        RelativeLayout layout=view.findViewById(R.id.banners);
        layout.setOnClickListener(view1 -> {
            // The null check lets banners show without a click handler registered.
            if (mListener!=null) {
                mListener.click(position);
            }
        });
        return view;
    }


    public interface MyClickListener {

        void click(int position);

    }


}
