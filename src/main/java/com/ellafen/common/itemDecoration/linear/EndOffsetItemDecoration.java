package com.ellafen.common.itemDecoration.linear;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds blank space after the last item of a vertical list, so it can scroll clear of the edge.
 */
public class EndOffsetItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOffset;

    public EndOffsetItemDecoration(int offset) {
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the last item gets the offset; the count comes from the layout state, not the
        // adapter.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = mOffset;
        }
    }
}
