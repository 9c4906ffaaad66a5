package com.tencent.liteav.meeting.ui.widget.page;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in pages of rows x columns cells, the pages side by side. After each layout, and
 * when a scroll stops, it reports the page count, the current page and the first and last item
 * index of that page.
 */
public class MeetingRoomPageLayoutManager extends RecyclerView.LayoutManager {
    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    private int mItemWidth;
    private int mItemHeight;
    private int mOffsetX;
    /**
     * -1 makes the first dispatch always report the page count and the page.
     */
    private int mPageCount = -1;
    private int mPageIndex = -1;
    private boolean mAllowContinuousScroll = true;
    private PageListener mPageListener;
    private RecyclerView mRecyclerView;
    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending post.
     */
    private final Runnable mDispatchPageState = this::dispatchPageState;

    /** The orientation is horizontal (1), the only one its caller asks for. */
    public MeetingRoomPageLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    /** False: a fling moves at most one page (see PagerSnapHelper). */
    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        mAllowContinuousScroll = allowContinuousScroll;
    }

    boolean isAllowContinuousScroll() {
        return mAllowContinuousScroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // The cells are measured exactly in fill(), whatever these params say.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Drops a pending dispatch so it does not run after the view is detached.
        view.removeCallbacks(mDispatchPageState);
        mRecyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        // With an empty adapter, all views are cleared and the layout goes back to page 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            return;
        }
        // Integer division leaves the remainder unused: 1081 px over 2 columns gives 540 px cells
        // and 1 px spare.
        mItemWidth = getUsableWidth() / mColumns;
        mItemHeight = getUsableHeight() / mRows;
        // Items may have gone: keep the offset within the remaining pages.
        mOffsetX = Math.min(mOffsetX, getMaxOffset());
        fill(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        postPageState();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            postPageState();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // Clamped to the pages; at an edge less than dx is consumed, which stops the scroll.
        // Offset 900, dx 300, max 1000 consumes 100.
        int offset = Math.max(0, Math.min(mOffsetX + dx, getMaxOffset()));
        int consumed = offset - mOffsetX;
        mOffsetX = offset;
        fill(recycler);
        return consumed;
    }

    /**
     * Distance {dx, dy} to the start of the page to settle on: the next page for a positive
     * velocity, the previous for a negative one, the nearest for none.
     */
    int[] calculateDistanceToPage(int velocity) {
        int pageLength = getPageLength();
        int pageCount = getPageCount();
        // With no width or no items, there is no movement.
        if (pageLength <= 0 || pageCount == 0) {
            return new int[]{0, 0};
        }
        // pageLength 1000 at offset 1300 gives position 1.3. A positive velocity targets page 2
        // (700), a negative one page 1 (-300), no velocity page 1 (-300).
        float position = mOffsetX / (float) pageLength;
        int target = velocity > 0 ? (int) Math.floor(position) + 1
                : velocity < 0 ? (int) Math.ceil(position) - 1 : Math.round(position);
        target = Math.max(0, Math.min(target, pageCount - 1));
        return new int[]{target * pageLength - mOffsetX, 0};
    }

    /** Lays out the items that show at the current offset and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every view is scrapped, the visible items are taken back, and whatever is left in scrap
        // is recycled below.
        detachAndScrapAttachedViews(recycler);
        // The window and the item rects share content coordinates; each page starts one usable
        // width further on.
        Rect window = new Rect(mOffsetX, 0, mOffsetX + getUsableWidth(), getUsableHeight());
        Rect item = new Rect();
        // Every item is checked on each layout and scroll step, so the cost grows with the item
        // count.
        for (int i = 0; i < getItemCount(); i++) {
            getItemRect(i, item);
            if (!Rect.intersects(window, item)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(mItemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mItemHeight, View.MeasureSpec.EXACTLY));
            // Shifted from content into screen coordinates, inside the padding.
            int left = item.left - mOffsetX + getPaddingLeft();
            int top = item.top + getPaddingTop();
            layoutDecorated(child, left, top, left + mItemWidth, top + mItemHeight);
        }
        // The copy is needed because removeAndRecycleView changes the scrap list while it is
        // iterated.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private void getItemRect(int position, Rect out) {
        // For 2 rows x 3 columns with a width of 900 and 300 px cells, position 8 is page 1, index
        // 2: x = 600 + 900 = 1500, y = 0.
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        // Pages step by the full usable width, not columns x cell width, so they line up with
        // getPageLength.
        int x = (index % mColumns) * mItemWidth + page * getUsableWidth();
        int y = (index / mColumns) * mItemHeight;
        out.set(x, y, x + mItemWidth, y + mItemHeight);
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int getPageLength() {
        return getUsableWidth();
    }

    private int getPageCount() {
        // Rounds up: 7 items at 6 per page give 2 pages, and 0 items give 0.
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    private int getMaxOffset() {
        // 3 pages of 1000 px give 2000; with 0 pages the max keeps it at 0.
        return Math.max(0, (getPageCount() - 1) * getPageLength());
    }

    /** Reported after the layout pass, so listeners may move views between groups. */
    private void postPageState() {
        if (mRecyclerView != null && mPageListener != null) {
            // Many layouts or scroll stops in a row collapse into one dispatch.
            mRecyclerView.removeCallbacks(mDispatchPageState);
            mRecyclerView.post(mDispatchPageState);
        }
    }

    private void dispatchPageState() {
        if (mPageListener == null) {
            return;
        }
        int pageCount = getPageCount();
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            mPageListener.onPageSizeChanged(pageCount);
        }
        // With no items, no page or visible range is reported.
        if (pageCount == 0) {
            return;
        }
        int pageLength = getPageLength();
        // This is the nearest page, clamped to the last one: offset 1600 at length 1000 gives 2.
        int page = pageLength <= 0 ? 0 : Math.min(Math.round(mOffsetX / (float) pageLength), pageCount - 1);
        if (page != mPageIndex) {
            mPageIndex = page;
            mPageListener.onPageSelect(page);
        }
        int start = page * mOnePageSize;
        // This is sent on every dispatch, even when unchanged. The last page may be partial: 7
        // items at 6 per page on page 1 gives 6..6.
        mPageListener.onItemVisible(start, Math.min(start + mOnePageSize, getItemCount()) - 1);
    }

    public interface PageListener {
        /** The number of pages changed. */
        void onPageSizeChanged(int pageSize);

        /** The page now shown. */
        void onPageSelect(int pageIndex);

        /** First and last (inclusive) item index on the page now shown. */
        void onItemVisible(int visibleStart, int visibleEnd);
    }
}
