/*
 * Single-choice list of department entries in which each row's text is selected when its bean's
 * isCheck is true. A tap clears isCheck on every item, sets it on the tapped one, redraws, and
 * reports the index, the item id and the row's tag to a listener. The tag is the diseaseType value
 * stored when the row was bound. Binding a checked bean also records its position in mCheckIndex,
 * so the index follows whichever checked row was bound last.
 */
package com.ellafen.demo.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.MdepartmentListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeDiseaseFirst1Adapter extends BaseGuideAdapter<MdepartmentListBean, BaseViewHolder> {

    private CheckListener checkListener;
    /**
     * Holds -1 until a checked row is bound or a tap selects a row; it is public, so outside code
     * can read or change it.
     */
    public int mCheckIndex = -1;
    public static final String TAG="tag";
    public static final String DEPARTMENTI="departmentI";
    public static final  String MDT="mdt";

    /**
     * Defaults to the same text as DEPARTMENTI and is applied to rows only when they are next
     * bound.
     */
    private String diseaseType="departmentI";

    public HomeDiseaseFirst1Adapter() {
        super(R.layout.item_home_disease_first);
    }
    public void setDiseaseType(String diseaseType) {
        this.diseaseType=diseaseType;

    }




    @Override
    protected void convert(BaseViewHolder helper, MdepartmentListBean item) {
        int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tv_disease_name);
        helper.setText(R.id.tv_disease_name, item.name);
        textView.setSelected(item.isCheck);
        // The type is stored on the view, and the click reads it back at tap time, so the reported
        // tag is the type in effect at the last bind.
        helper.itemView.setTag(diseaseType);
        helper.itemView.setOnClickListener(view -> this.setCheckIndex(position, item.id+"", helper.itemView.getTag().toString()));
        if (item.isCheck)
            this.mCheckIndex = position;
    }



    public String getDiseaseType(){
        return diseaseType;
    }

    public void setCheckIndex(int index, String id,String  tag) {
        // Clears every item first, so at most one can be checked after the call.
        for (int i = 0; i < getItemCount(); i++) {
            MdepartmentListBean bean = getItem(i);
            bean.isCheck = false;
        }
        // For a negative index all items end up unchecked, and mCheckIndex and the listener keep
        // the previous index.
        if (index >= 0) {
            MdepartmentListBean item = getItem(index);
            item.isCheck = true;
            this.mCheckIndex = index;
        }
        notifyDataSetChanged();
        if (checkListener != null)
            checkListener.checkedListener(this.mCheckIndex, id,tag);
    }

    public void setOnCheckListener(CheckListener listener) {
        this.checkListener = listener;
    }

    public interface CheckListener {
        void checkedListener(int index, String id,String tag);
    }

    @Override
    public void initEmpty(TextView emptyView, TextView emptyTextView) {

    }

    @Override
    protected ViewGroup.LayoutParams getLceLayoutParams() {
        return null;
    }
}
