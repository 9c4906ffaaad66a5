/*
 * Shows option items as RecyclerView cells in a grid and keeps either one selected index or a list
 * of selected indices, depending on multi. Items come from an XML text array or from setData and
 * are displayed through RadioAdapter, whose item clicks route back to setCheckIndex or
 * setMultiIndexs. Selection is drawn by swapping a cell's background between the check and uncheck
 * drawables and recoloring its text, with cells found by child index. In single mode each cell is
 * styled as it is added, and the configured initial index is checked once.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.IFlowBean;
import com.ellafen.demo.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

//可以多选、单选
public class RadioGridView extends RecyclerView implements ViewGroup.OnHierarchyChangeListener {
    public static final String TAG = RadioGridView.class.getSimpleName();
    private int mInitCheckIndex;
    private int columns;//列数
    private Drawable mCheckDrawable;
    private Drawable mUnCheckDrawable;
    private int mTitleCheckColor;
    private int mTitleUnCheckColor;
    private int mInfoCheckColor;
    private int mInfoUnCheckColor;
    //多选框
    public boolean multi;
    /**
     * Single-selection position; -1 means nothing is selected.
     */
    private int mCheckIndex = -1;
    private CharSequence[] textArray;
    private CheckListener checkListener;
    /**
     * Number of items shown while collapsed. The default of -1, or any value not below the item
     * count, shows every item.
     */
    private final int mExpandMaxCount;
    /**
     * 多选的情况下，记录当前多选项recyclerView选中的item的位置
     */
    private List<Integer> mCheckIndexs = new ArrayList<>();
    /**
     * Full item list; while collapsed, the adapter holds only a sublist of it.
     */
    private List<IFlowBean> mData;

    public RadioGridView(Context context) {
        this(context, null);
    }

    public RadioGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioGridView);
        columns = a.getInt(R.styleable.RadioGridView_radio_gridview_numColumns, 2);
        mExpandMaxCount = a.getInt(R.styleable.RadioGridView_radio_gridview_expand_maxCount, -1);
        // Defaults to 0, so in single mode the first item is checked as soon as it is added; -1
        // turns this off.
        mInitCheckIndex = a.getInt(R.styleable.RadioGridView_radio_gridview_initCheckedIndex, 0);
        mTitleCheckColor = a.getColor(R.styleable.RadioGridView_radio_gridview_titlecheckedColor, 0xff222222);
        mTitleUnCheckColor = a.getColor(R.styleable.RadioGridView_radio_gridview_titleuncheckedColor, 0xffff6e2a);
        mInfoCheckColor = a.getColor(R.styleable.RadioGridView_radio_gridview_contentcheckedColor, 0xff222222);
        mInfoUnCheckColor = a.getColor(R.styleable.RadioGridView_radio_gridview_contentuncheckedColor, 0xffff6e2a);
        CharSequence[] textArray = a.getTextArray(R.styleable.RadioGridView_radio_gridview_items);
        multi = a.getBoolean(R.styleable.RadioGridView_multi, false);
        int n = a.length();
        // The check and uncheck drawables are read only from attributes present in the set. Both
        // are required, and a missing one throws below.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.RadioGridView_check) {
                mCheckDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.RadioGridView_uncheck) {
                mUnCheckDrawable = a.getDrawable(attr);
            }
        }
        if (mCheckDrawable == null || mUnCheckDrawable == null) {
            throw new RuntimeException("must set check and uncheck drawable for item!!");
        }
        a.recycle();
        init(textArray);
    }

    private void init(CharSequence[] charSequences) {
        // The column count comes from radio_gridview_numColumns and defaults to 2.
        setLayoutManager(new GridLayoutManager(getContext(), columns));
        // This registration lets onChildViewAdded style every cell the RecyclerView attaches.
        setOnHierarchyChangeListener(this);
        if (!DataUtils.isEmpty(charSequences)) {
            mData = new ArrayList<>();
            for (CharSequence contentStr : charSequences) {
                IFlowBean iFlowBean = new IFlowBean();
                // Each XML entry becomes an item with only its name set.
                iFlowBean.name = (String) contentStr;
                mData.add(iFlowBean);
            }
            // With 10 items and a max of 4, the adapter starts with a 4-item sublist backed by
            // mData; otherwise it gets the whole list.
            if (mExpandMaxCount > 0 && mExpandMaxCount < mData.size()) {
                List<IFlowBean> aData = mData.subList(0, mExpandMaxCount);
                RadioAdapter adapter = new RadioAdapter(R.layout.item_filter, aData);
                adapter.bindToRecyclerView(this);
            } else {
                RadioAdapter adapter = new RadioAdapter(R.layout.item_filter, mData);
                adapter.bindToRecyclerView(this);
            }
        }
    }

    /**
     * Returns true when the full list is now shown. For example, with 10 items and a max of 4
     * while 4 are shown, one call swaps in all 10 and returns true, and the next call goes back to
     * 4 and returns false.
     */
    public boolean toggle() {
        int oSize = getRadioAdapter().getData().size();
        boolean flag = false;
        if (!DataUtils.isEmpty(mData)) {
            // Switches between the collapsed prefix and the full list. When mExpandMaxCount
            // does not limit the list, the full list stays shown.
            List<IFlowBean> aData = oSize == mData.size() && mExpandMaxCount > 0 && mExpandMaxCount < mData.size()
                    ? mData.subList(0, mExpandMaxCount) : mData;
            getRadioAdapter().setNewData(aData);
            // Identity comparison: true only when the full list itself, not a sublist, was handed
            // to the adapter.
            flag = aData == mData;
        }
        return flag;
    }


    @Override
    public void onChildViewAdded(View parent, View child) {
        // Multi mode does not style cells as they are added.
        if (multi) {
            return;
        }
        // Waits until the cell at mInitCheckIndex exists, checks it through setCheckIndex (which
        // also notifies the listener), then sets -1 so this runs only once. For example, with
        // index 2 the first two cells get the unchecked style and the third is checked.
        if (mInitCheckIndex != -1 && getChildCount() > mInitCheckIndex) {
            setCheckIndex(mInitCheckIndex);
            mInitCheckIndex = -1;
            return;
        }
        // Any other added cell starts unchecked.
        child.setBackground(mUnCheckDrawable);
        refreshItem(child, false);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }

    public IFlowBean getItem() {
        // Returns the single-mode selected item, or null when mCheckIndex is -1.
        return getRadioAdapter().getCheckedItem();
    }

    /**
     * 动态设置数据源
     */
    public void setData(List<IFlowBean> dataList) {
        // Inserts an item named 全部 with an empty code at index 0 of the caller's own list, which
        // shifts every position by one. It then clears both selections and binds a new adapter. A
        // null or empty list is ignored and the previous data stays.
        if (!DataUtils.isEmpty(dataList)) {
            IFlowBean iFlowBean = new IFlowBean();
            iFlowBean.name="全部";
            iFlowBean.code="";
            dataList.add(0, iFlowBean);

            mData = dataList;
            mCheckIndex = -1;
            mCheckIndexs.clear();
            RadioAdapter adapter = new RadioAdapter(R.layout.item_filter, dataList);
            adapter.bindToRecyclerView(this);
        }

    }

    /**
     * 多选
     */
    private void setMultiIndexs(int index) {
        // Toggles membership of index and restyles that cell. The (Integer) cast makes remove
        // delete by value; remove(int) would instead delete the entry at that position.
        if (mCheckIndexs.contains(index)) {
            mCheckIndexs.remove((Integer) index);
            resetCheckState(index, false);
        } else {
            mCheckIndexs.add(index);
            resetCheckState(index, true);
        }
        if (checkListener != null) {
            // In multi mode mCheckIndex is passed unchanged, and the list argument is the live
            // internal list.
            checkListener.checkedListener(mCheckIndex, mCheckIndexs);
        }

    }

    /**
     * 单选
     */
    public void setCheckIndex(int mCheckIndex) {
        // The parameter shadows the field, so this.mCheckIndex is the old selection. Selecting the
        // current index again does nothing and sends no notification.
        if (mCheckIndex == this.mCheckIndex) {
            return;
        }
        // A negative index changes nothing but still notifies the listener with the current
        // selection. Otherwise the new cell is checked before the old one is unchecked, and
        // resetCheckState skips an old value of -1.
        if (mCheckIndex >= 0) {
            resetCheckState(mCheckIndex, true);
            resetCheckState(this.mCheckIndex, false);
            this.mCheckIndex = mCheckIndex;
        }
        if (checkListener != null) {
            checkListener.checkedListener(this.mCheckIndex, mCheckIndexs);
        }

    }

    /**
     * 重置状态
     */
    public void reset() {
        // getMultiCheckIndexs returns the field's own list, so the clear below empties the stored
        // selection. Neither branch notifies the listener.
        if (multi) {
            List<Integer> mCheckIndexs = getMultiCheckIndexs();
            for (Integer i : mCheckIndexs) {
                resetCheckState(i, false);
            }
            mCheckIndexs.clear();
        } else {
            resetCheckState(this.mCheckIndex, false);
            this.mCheckIndex = -1;
        }
    }

    /**
     * 更新状态
     */
    private void resetCheckState(int index, boolean chcked) {
        // Negative positions, including -1 for no selection, are ignored.
        if (index < 0) return;
        // The adapter position is used directly as a child index of this RecyclerView; a position
        // with no attached child is skipped, so its style stays as it was.
        View view = getChildAt(index);
        if (view != null) {
            view.setBackground(chcked ? mCheckDrawable : mUnCheckDrawable);
            refreshItem(view, chcked);
        }
    }

    /**
     * 更新ITEM样式
     */
    private void refreshItem(View itemView, boolean isCheck) {
        // Each cell root must be a ViewGroup. Only its direct TextView children are recolored,
        // using the title colors.
        ViewGroup itemGroup = (ViewGroup) itemView;
        for (int i = 0; i < itemGroup.getChildCount(); i++) {
            View view = itemGroup.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(isCheck ? mTitleCheckColor : mTitleUnCheckColor);
            }
        }
    }

    public int getCheckIndex() {
        return mCheckIndex;
    }

    public RadioAdapter getRadioAdapter() {
        // Null until an adapter has been bound, as when no items were ever given.
        return (RadioAdapter) super.getAdapter();
    }

    public List<Integer> getMultiCheckIndexs() {
        // Returns the internal list itself, so changes made by callers alter the selection state.
        return mCheckIndexs;
    }

    /**
     * Forwards item clicks to the owning RadioGridView.
     */
    public static class RadioAdapter<M extends IFlowBean> extends BaseQuickAdapter<M, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        /**
         * Reused result list for getMultiCheckItem. It is cleared on each call, so a list returned
         * earlier changes as well.
         */
        private List<M> checkItems = new ArrayList<>();

        public RadioAdapter(int layoutResId, List<M> data) {
            super(layoutResId, data);
            // The adapter is its own click listener. The RecyclerView it is bound to must be a
            // RadioGridView, because clicks cast it.
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, M item) {
            // Only the radio_title view is filled; check styling is left to RadioGridView.
            helper.setText(R.id.radio_title, item.getFlowContent());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter position is forwarded as-is to the selection methods.
            RadioGridView rv = (RadioGridView) getRecyclerView();
            if (rv.multi) {
                rv.setMultiIndexs(position);
            } else {
                rv.setCheckIndex(position);
            }
        }

        public M getCheckedItem() {
            // Null when nothing is selected in single mode; otherwise the item at the selected
            // position in the current data.
            int index = ((RadioGridView) getRecyclerView()).getCheckIndex();
            if (index == -1) {
                return null;
            }
            return getItem(index);
        }

        public List<M> getMultiCheckItem() {
            checkItems.clear();
            List<Integer> items = ((RadioGridView) getRecyclerView()).getMultiCheckIndexs();
            // Items come out in the order they were selected, looked up in the adapter's current
            // data.
            for (int i = 0; i < items.size(); i++) {
                checkItems.add(this.getData().get(items.get(i)));
            }
            return checkItems;
        }
    }

    /**
     * Receives the single index (-1 if none) and the multi-selection list when setCheckIndex or
     * setMultiIndexs runs.
     */
    public interface CheckListener {
        void checkedListener(int checkIndex, List<Integer> multiIndexs);
    }

    public void setOnCheckListener(CheckListener checkListener) {
        // Only one listener is kept; a new call replaces it, and null removes it.
        this.checkListener = checkListener;
    }

}
