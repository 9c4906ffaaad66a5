/*
 * Shows a four-column RecyclerView grid of LocalMedia photos held in mData. An optional add tile
 * sits at index mData.size(). The inner adapter works out its item count and each cell's look from
 * mData and from the editable and plus flags. Each holder sends taps on a photo, the add tile or a
 * delete mark to the Delegate, with the position at tap time. An ItemTouchHelper attached in the
 * constructor reorders mData in place on a long-press drag and reports every step. A delete mark
 * only notifies the delegate, so callers remove photos through removeItem or by changing the list
 * they passed to setData.
 */
package com.ellafen.demo.widget.ninephoto;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellafen.demo.R;
import com.ellafen.demo.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of up to nine picked photos. When editable (layout attribute bga_snpl_editable, default
 * true) each photo has a delete mark and a long press drags it to another place; while the plus
 * tile is enabled (the default) and fewer than nine photos are shown, a "+" tile follows them.
 * Taps are handed to the {@link Delegate}.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {
    /**
     * Caps the grid only through the add tile: getItemCount drops the tile once nine photos are
     * held, but setData accepts a list of any size.
     */
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 4;
    /**
     * After setData this is the caller's own list, so drags and removeItem change that list
     * directly.
     */
    private List<LocalMedia> mData = new ArrayList<>();
    private final PhotoAdapter mAdapter = new PhotoAdapter();
    /**
     * Read once from the layout attributes; it gates long-press drag, the delete marks and the add
     * tile together.
     */
    private final boolean mEditable;
    private boolean mPlusEnable = true;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGASortableNinePhotoLayout);
        mEditable = a.getBoolean(R.styleable.BGASortableNinePhotoLayout_bga_snpl_editable, true);
        // The TypedArray must be recycled once the flag is read; the value is already copied into
        // mEditable.
        a.recycle();
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(mAdapter);
        // Drag is allowed in all four directions so items can move across rows; swipe flags are 0,
        // so onSwiped is never needed.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return mEditable;
            }

            @Override
            public int getDragDirs(RecyclerView recyclerView, ViewHolder viewHolder) {
                // The add tile gets no drag directions, so a long press cannot pick it up.
                return mAdapter.isPlus(viewHolder.getAdapterPosition()) ? 0 : super.getDragDirs(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Refusing a drop onto the add tile keeps the tile last; with three photos, a
                // photo dragged over position 3 stays where it was.
                if (mAdapter.isPlus(to)) {
                    return false;
                }
                // Remove-then-insert shifts the items in between, matching notifyItemMoved: with
                // [A,B,C] and a move from 0 to 2, the remove gives [B,C] and the insert gives
                // [B,C,A]. One drag can call this several times, and the delegate hears each step.
                mData.add(to, mData.remove(from));
                mAdapter.notifyItemMoved(from, to);
                if (mDelegate != null) {
                    mDelegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, from, to, mData);
                }
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Shows the list itself, so a photo deleted or moved in the grid leaves the caller's list too
     * (null empties the grid).
     */
    public void setData(List<LocalMedia> data) {
        // Keeps the reference rather than a copy; for null, a fresh empty list is used that nobody
        // else holds.
        mData = data != null ? data : new ArrayList<>();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, including any reordering done by drags.
     */
    public List<LocalMedia> getData() {
        return mData;
    }

    /** The paths of the photos, in grid order, for preview. */
    public List<String> getImageData() {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : mData) {
            paths.add(media.getPath());
        }
        return paths;
    }

    public void removeItem(int position) {
        // Out-of-range positions, including the add tile's position, are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            // Rebinds everything, because dropping below nine photos can bring the add tile back
            // at the end.
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setPlusEnable(boolean plusEnable) {
        // Has no visible effect while not editable, since getItemCount needs both flags.
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    private class PhotoAdapter extends Adapter<PhotoHolder> {

        boolean isPlus(int position) {
            // When present, the add tile is always the position just after the last photo.
            return position == mData.size();
        }

        @Override
        public int getItemCount() {
            // For example, editable with the tile enabled gives 5 items for 4 photos, but 9 items
            // for 9 photos.
            boolean plus = mEditable && mPlusEnable && mData.size() < MAX_COUNT;
            return mData.size() + (plus ? 1 : 0);
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            boolean plus = isPlus(position);
            // Holders are recycled between photos and the tile, so every visibility is set both
            // ways on each bind.
            holder.tvPlus.setVisibility(plus ? VISIBLE : GONE);
            holder.ivPhoto.setVisibility(plus ? GONE : VISIBLE);
            holder.tvDelete.setVisibility(!plus && mEditable ? VISIBLE : GONE);
            if (!plus) {
                // The image is requested only for photo cells; the tile cell keeps its hidden
                // image view.
                GlideUtils.setUpDefaultImage(holder.ivPhoto, mData.get(position).getPath());
            }
        }
    }

    /**
     * Listeners are set once per holder and read the adapter position at tap time, because drags
     * and removals move holders to new positions.
     */
    private class PhotoHolder extends ViewHolder {
        final ImageView ivPhoto;
        final View tvDelete;
        final View tvPlus;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvPlus = itemView.findViewById(R.id.tv_plus);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION occurs while a data change is still being laid out; the tap is
                // dropped then.
                if (mDelegate == null || position == NO_POSITION) {
                    return;
                }
                if (mAdapter.isPlus(position)) {
                    mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData);
                } else {
                    mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                }
            });
            tvDelete.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // The size check keeps the add tile's position from reaching mData.get.
                if (mDelegate != null && position != NO_POSITION && position < mData.size()) {
                    mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                }
            });
        }
    }

    /**
     * Every callback receives the live list, so changes made through it show up after the next
     * setData or notify.
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<LocalMedia> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<LocalMedia> models);
    }
}
