/*
 * Shows a full-screen dialog on top of the current activity from AppManager, previewing a list of
 * images in a swipeable pager that starts at the given position. Each page inflates a PhotoView
 * and loads its image with Glide. Tapping an image or the dialog content dismisses the dialog, and
 * a text indicator shows the 1-based position out of the total.
 */
package com.ellafen.demo.manager;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.utils.DataUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class DialogManager {

    public static void startPreviewDialog(int index, List<String> images){
        // A list that DataUtils.isEmpty reports as empty returns before any activity lookup or
        // dialog creation.
        if(DataUtils.isEmpty(images)){
            return;
        }


        // With no current activity there is nothing to build the dialog on, so the method returns
        // without showing anything.
        Activity activity = AppManager.get().getCurrentActivity();
        if(activity == null ){
            return;
        }

        // MATCH_PARENT in both directions makes the preview content fill the dialog window.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

        final BaseDialog dialog = new BaseDialog.Builder(activity)
                .setContentRes(R.layout.activity_image_preview)
                .setParams(params)
                .setFullScreen(true)
                .setGravity(Gravity.CENTER)
                .setAnimationGravity(Gravity.CENTER)
                .create();

        // Tapping the dialog's root content, outside the images, also dismisses it.
        dialog.contentView.setOnClickListener((v)->{
            dialog.dismiss();
        });


        TextView tvIndicator = (TextView) dialog.contentView.findViewById(R.id.tv_indicator);
        // The indicator is 1-based: index 0 with 3 images shows 1/3.
        tvIndicator.setText((index + 1) + "/" + images.size());

        ViewPager vpImagePreview = (ViewPager) dialog.contentView.findViewById(R.id.vp_preview);
        vpImagePreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step while swiping; position 2 with 3 images shows 3/3.
                tvIndicator.setText((position + 1) + "/" + images.size());
            }
        });
        vpImagePreview.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return images.size();
            }

            public String getItem(int i) {
                return images.get(i);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching (false) because the pager decides placement; the view
                // is added to the container on the next line.
                PhotoView imageView = (PhotoView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_preview, container, false);
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Glide is bound to the activity, so the image loads follow that activity's
                // lifecycle.
                Glide.with(activity)
                        .load(getItem(position))
                        .into(imageView);

                // The view itself is returned as the page key, which is why isViewFromObject
                // compares by identity and destroyItem casts the key back to a View.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // Called after setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter or no pages.
        vpImagePreview.setCurrentItem(index);

        // The dialog is toggled only after the pager, its adapter and the indicator are fully set
        // up.
        dialog.toggle();

    }
}
