/*
 * Shows a drop-down popup of department tags laid out in a wrapping flow. The constructor builds
 * the popup and sets up the RecyclerView with a flow layout and tag spacing. It then fills
 * HomeDiseaseTagAllAdapter with the given beans. A checked tag's name goes to OnSelectListener,
 * and the popup's dismiss callback is forwarded to DissmissListener.
 */
package com.ellafen.demo.widget.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.MdepartmentListBean;
import com.ellafen.demo.ui.adapter.HomeDiseaseTagAllAdapter;
import com.ellafen.demo.widget.CustomPopWindow;
import com.blankj.utilcode.util.SizeUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeTagDialog {
    private List<View> innerViews = new ArrayList<>();

    private final CustomPopWindow customPopWindow;
    private OnSelectListener mOnSelectListener;
    private DissmissListener mDismissListener;

    HomeDiseaseTagAllAdapter homeDiseaseAdapter;

    RecyclerView rv;

    public HomeTagDialog(Context context, List<MdepartmentListBean> beans) {
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.frm_home_tag_layout)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    // The listener field is read when the popup closes, so setmDismissListener may
                    // be called after construction.
                    @Override
                    public void onDismiss() {
                        if (mDismissListener != null) {
                            mDismissListener.dissmiss();
                        }
                    }
                })
                .create();
        rv = customPopWindow.getView(R.id.rcv_disease1);
        // Tag spacing of 5 dp, converted to pixels for SpaceItemDecoration.
        rv.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5)));
        FlowLayoutManager manager = new FlowLayoutManager();
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);//由recycleView完全接管滑动，滑动流畅

        homeDiseaseAdapter = new HomeDiseaseTagAllAdapter();
        homeDiseaseAdapter.bindToRecyclerView(rv);
        homeDiseaseAdapter.addData(beans);

        // Only the tag name reaches the listener; position and code are dropped. Checks made
        // before a listener is set are ignored.
        homeDiseaseAdapter.setOnCheckListener((position, name, code) -> {
            if (mOnSelectListener == null) {
                return;
            }
            mOnSelectListener.onSelect(name);
        });
    }


    /**
     * Can be set after construction, because the check callback reads the field at click time.
     * Returns this for chaining.
     */
    public HomeTagDialog setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
        return this;
    }

    public interface OnSelectListener {
        void onSelect(String info);
    }

    public interface DissmissListener {
        void dissmiss();
    }

    public void setmDismissListener(DissmissListener mDismissListener) {
        this.mDismissListener = mDismissListener;
    }

    public void showAsDropDown(View anchor) {
        customPopWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        customPopWindow.dissmiss();
    }
}
