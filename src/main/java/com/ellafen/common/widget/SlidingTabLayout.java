/*
 * Builds one TextView tab per title in a horizontal row and ties the row to a ViewPager. A tap
 * sets the pager's page, and the pager's onPageSelected calls select, which recolours the tabs and
 * records mCurrent. dispatchDraw then paints the indicator bar under that tab, after the children
 * are drawn. The style fields are read when tabs are built, recoloured or drawn, so a subclass
 * sets them in its constructor before setViewPager is called.
 */
package com.ellafen.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * A row of equal-width tabs over a ViewPager of fragments; the selected tab is coloured and
 * underlined, a tap on a tab shows its page.
 */
public class SlidingTabLayout extends LinearLayout {
    protected int selectedColor = 0xFF2B7BF6;
    protected int normalColor = 0xFF666666;
    protected float textSizeSp = 14;
    protected int indicatorWidth = DeviceUtils.dipToPX(20);
    protected int indicatorHeight = DeviceUtils.dipToPX(2);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    /**
     * Index of the selected tab, which also picks the child the indicator is drawn under.
     */
    private int mCurrent;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /**
     * Puts the fragments into the pager (through the activity's fragment manager) with one tab per
     * title; titles and fragments are matched by index.
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa,
                             final ArrayList<? extends Fragment> fragments) {
        mViewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        removeAllViews();
        // Tabs come from titles and pages come from fragments, so both need the same length for
        // tab i to show page i.
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the colours and indicator with the pager's current page, since onPageSelected
        // fires only on later changes.
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        // Redraws so dispatchDraw moves the indicator; the bar jumps to the new tab rather than
        // following the scroll.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mCurrent);
        if (tab != null && indicatorHeight > 0) {
            mPaint.setColor(selectedColor);
            // Centres the bar under the tab: a tab from 0 to 360 with a 60 px bar gives 150 to
            // 210, drawn in the bottom indicatorHeight pixels.
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            canvas.drawRect(center - indicatorWidth / 2f, getHeight() - indicatorHeight,
                    center + indicatorWidth / 2f, getHeight(), mPaint);
        }
    }
}
