// Stand-in for PictureSelector 2.x's PhotoView: an ImageView that zooms with a two-finger pinch.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final ScaleGestureDetector mScaler;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(3f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch zoom, scaling the whole view from 1x to 3x; unlike PhotoView, there is no
        // double-tap zoom or panning.
        mScaler.onTouchEvent(event);
        return mScaler.isInProgress() || super.onTouchEvent(event);
    }
}
