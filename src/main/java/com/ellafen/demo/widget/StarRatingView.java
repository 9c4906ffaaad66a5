/*
 * Custom view drawing five stars that fill in whole or half stars. A single star outline is built
 * once in the constructor and drawn at each position, first grey, then clipped in gold to the
 * share of that star the rate covers. The rate is kept in half stars, so setRate can show halves,
 * while a tap always picks a whole star, stores twice that count and reports the whole number to
 * the listener. Measuring asks for exactly five star widths plus four gaps plus padding.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ellafen.common.utils.DeviceUtils;

/**
 * Five stars. A tap picks a whole number of stars, reported as 1-5 through the listener;
 * {@link #setRate(int)} shows a rate counted in half stars (0-10), so 7 lights three and a half.
 */
public class StarRatingView extends View {
    private static final int STARS = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mStarSize = DeviceUtils.dipToPX(30);
    private final int mGap = DeviceUtils.dipToPX(10);
    /** In half stars. */
    private int mRate;
    private OnRateChangeListener mListener;

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A five-pointed star in a box of mStarSize, drawn once and moved for each position.
        float r = mStarSize / 2f;
        // Ten points, 36 degrees apart from the top (-90 degrees), alternate between the outer
        // radius and 0.4 of it. For i = 0 the point is (r, 0), the top tip.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        mListener = listener;
    }

    /** Shows the rate in half stars, 0 to 10. */
    public void setRate(int rate) {
        // Clamped to 0..10; setRate(12) shows five full stars, setRate(-1) shows none.
        mRate = Math.max(0, Math.min(rate, STARS * 2));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 30dp stars and 10dp gaps this is 5 * 30 + 4 * 10 = 190dp plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STARS * mStarSize + (STARS - 1) * mGap;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mGap);
            // save and restore undo both the shift and the clip, so each star starts from the same
            // canvas state.
            canvas.save();
            canvas.translate(left, getPaddingTop());
            mPaint.setColor(COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
            // Halves left for star i. For mRate 7: stars 0 to 2 get 2 (full), star 3 gets 1 and is
            // clipped to its left half, star 4 gets -1 and stays grey.
            int halves = Math.min(2, mRate - i * 2);
            if (halves > 0) {
                canvas.clipRect(0, 0, mStarSize * halves / 2f, mStarSize);
                mPaint.setColor(COLOR_ON);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores taps and does not take the touch.
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each star owns its width plus the gap after it. 45dp from the left padding gives 45
            // / 40 = 1, so star 2; a touch left of the padding truncates to 0, so star 1.
            int stars = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mGap)) + 1;
            stars = Math.max(1, Math.min(stars, STARS));
            setRate(stars * 2);
            if (mListener != null) {
                mListener.onRateChange(stars);
            }
        }
        // The whole gesture is claimed, including ACTION_DOWN, since otherwise no ACTION_UP would
        // arrive.
        return true;
    }

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }
}
