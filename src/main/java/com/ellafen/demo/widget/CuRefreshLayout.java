/*
 * Extends the PtrFrameLayout pull-to-refresh container with the library's classic header and with
 * direction detection for a horizontally scrolling child. Once setViewPager has supplied that
 * RecyclerView, dispatchTouchEvent measures each gesture from its down point. When movement passes
 * the paging touch slop, it locks the gesture as horizontal or vertical. Horizontal gestures skip
 * the pull-to-refresh handling so the child can scroll sideways, while vertical ones take the
 * normal refresh path. Until setViewPager is called, every event takes the normal path.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CuRefreshLayout extends PtrFrameLayout {
    private PtrClassicDefaultHeader mPtrClassicHeader;
    private RecyclerView mViewPager;
    private int mTouchSlop;
    // 记录是否为横向拖拽的标记
    private boolean mIsHorizontalMove;
    private float startY;
    private float startX;
    private boolean isDeal;

    public CuRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    public CuRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CuRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The header serves as both the header view and a UI handler, so it reflects pull and refresh
     * state changes.
     */
    private void initViews() {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    /**
     * Specify the last update time by this key string
     */
    public void setLastUpdateTimeKey(String key) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeKey(key);
        }
    }

    /**
     * Using an object to specify the last update time.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null) {
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
        }
    }

    /**
     * The field is assigned before the null check, so a null argument throws and leaves mViewPager
     * null. The slop is computed only here, and dispatchTouchEvent ignores it until this has run.
     */
    public void setViewPager(RecyclerView viewPager) {
        mViewPager = viewPager;
        if (mViewPager == null) {
            throw new IllegalArgumentException("viewPager can not be null");
        }

        ViewConfiguration config = ViewConfiguration.get(getContext());
        // The paging touch slop is the distance a finger must travel before a move counts as a
        // page swipe.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(config);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mViewPager == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // 初始化标记
                mIsHorizontalMove = false;
                // isDeal records whether this gesture's direction has already been decided, and it
                // is reset on every down.
                isDeal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDeal) {
                    // Until a direction is decided, each move is dispatched as horizontal and so
                    // bypasses the refresh handling.
                    mIsHorizontalMove = true;
                    float endY = ev.getY();
                    float distanceX = Math.abs(ev.getX() - startX);
                    float distanceY = Math.abs(endY - startY);
                    // Equal distances, including a move back onto the start point, leave the
                    // gesture undecided.
                    if(distanceX == distanceY) break;
                    // With a slop of 16: dx 20 and dy 5 locks horizontal; dx 5 and dy 20 locks
                    // vertical; dx 10 and dy 12 stays undecided. Once locked, later moves keep
                    // that direction until up or cancel.
                    if (distanceX > mTouchSlop && distanceX > distanceY) {
                        mIsHorizontalMove = true;
                        isDeal = true;
                    } else if (distanceY > mTouchSlop) {
                        mIsHorizontalMove = false;
                        isDeal = true;
                    }
                }
                break;
            // Up and cancel clear the lock, so the up event itself goes through the normal refresh
            // path.
            case MotionEvent.ACTION_UP:
                mIsHorizontalMove = false;
                isDeal = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsHorizontalMove = false;
                isDeal = false;
                break;
        }
        // dispatchTouchEventSupper is the library's plain ViewGroup dispatch, which skips its pull
        // tracking.
        if (mIsHorizontalMove) {
            return dispatchTouchEventSupper(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

}
