// Stand-in for hongyang's flowlayout-lib: gives a TagFlowLayout one view per item of a list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Keeps the caller's list, so changes to it show after {@link #notifyDataChanged()}.
 */
public abstract class TagAdapter<T> {

    private final List<T> mDatas;
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.fillTags();
        }
    }
}
