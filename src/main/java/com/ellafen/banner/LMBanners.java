/*
 * Shows a horizontal pager of pages built by an LBaseAdapter, with a row of white dots centred
 * near the bottom edge, one per page. setAdapter builds the pages and dots and records the page
 * count, and a page change listener makes the selected page's dot opaque and dims the rest. A
 * single Runnable moves on one page and re-posts itself every INTERVAL milliseconds. It is posted
 * only while the view is attached and there is more than one page, so attaching before setAdapter
 * does not start it.
 */
package com.ellafen.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ellafen.banner.adapter.LBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: pages made by an {@link LBaseAdapter}, a dot per page below them, turning every 3 s
 * while shown.
 */
public class LMBanners extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    /**
     * Page count fixed by the last setAdapter call; it is 0 before that call, which keeps
     * auto-turning off.
     */
    private int mCount;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last page: with 4 pages, (3 + 1) % 4 = 0 goes back to the first.
            // mCount is never 0 here, because the Runnable is posted only when mCount is above 1.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mCount);
            postDelayed(this, INTERVAL);
        }
    };

    public LMBanners(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(mIndicator, params);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mIndicator.getChildCount(); i++) {
                    mIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    /**
     * Shows one page per item, starting at the first.
     */
    public <T> void setAdapter(final LBaseAdapter<T> adapter, List<T> datas) {
        final List<T> items = datas == null ? new ArrayList<T>() : datas;
        // The dots and mCount are taken from the list at this moment; a null list gives zero pages
        // and no dots.
        mCount = items.size();
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = adapter.getView(LMBanners.this, getContext(), position, items.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xffffffff);
            dot.setBackground(shape);
            // Matches the dots to the first page; onPageSelected keeps them in step after that.
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            mIndicator.addView(dot, params);
        }
        startTurning();
    }

    private void startTurning() {
        // Drops any pending turn first, so repeated calls never leave two Runnables in the queue.
        removeCallbacks(mTurn);
        if (mCount > 1 && isAttachedToWindow()) {
            postDelayed(mTurn, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Truncates, so 6 dp at density 2.75 gives 16 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
