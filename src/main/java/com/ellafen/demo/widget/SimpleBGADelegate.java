package com.ellafen.demo.widget;

import android.view.View;

import com.ellafen.demo.widget.ninephoto.BGASortableNinePhotoLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Delegate for a photo grid that is only looked at: a tap on a photo is the one event handled.
 */
public abstract class SimpleBGADelegate implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Adding, deleting and reordering do nothing here; subclasses implement only
     * onClickNinePhotoItem.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<LocalMedia> models) {
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, LocalMedia model, List<LocalMedia> models) {
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, List<LocalMedia> models) {
    }
}
