/*
 * Registers itself as the RecyclerView's fling listener and adds a scroll listener; both ask the
 * layout manager's calculateDistanceToPage for the distance to a page start and smooth-scroll by
 * it. A fling passes its x velocity and so picks the next or previous page, while a scroll that
 * goes idle after moving passes 0 and rounds to the nearest page. With any other layout manager
 * both paths do nothing.
 */
package com.tencent.liteav.meeting.ui.widget.page;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView laid out by {@link MeetingRoomPageLayoutManager} stop on whole pages: a
 * fling turns one page (unless continuous scroll is allowed) and a drag settles on the nearest.
 */
public class PagerSnapHelper extends RecyclerView.OnFlingListener {
    private RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        // Set by any movement, so an idle state reached without scrolling, such as after a tap,
        // does not snap; the snap's own smooth scroll sets it again, but it lands on a page start,
        // so the next snap finds zero distance and does not scroll.
        private boolean mScrolled;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                mScrolled = true;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                snap(0);
            }
        }
    };

    /**
     * Attaching the same view twice does nothing, and passing null only detaches from the previous
     * view.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.setOnFlingListener(null);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
            recyclerView.setOnFlingListener(this);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof MeetingRoomPageLayoutManager)
                || ((MeetingRoomPageLayoutManager) layoutManager).isAllowContinuousScroll()) {
            // Returning false lets RecyclerView fling freely across pages; the scroll listener
            // still snaps once the fling stops.
            return false;
        }
        return snap(velocityX);
    }

    private boolean snap(int velocity) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof MeetingRoomPageLayoutManager)) {
            return false;
        }
        int[] distance = ((MeetingRoomPageLayoutManager) layoutManager).calculateDistanceToPage(velocity);
        // Already at the target page start: returning false lets RecyclerView handle a fling in
        // its usual way.
        if (distance[0] == 0 && distance[1] == 0) {
            return false;
        }
        mRecyclerView.smoothScrollBy(distance[0], distance[1]);
        return true;
    }
}
