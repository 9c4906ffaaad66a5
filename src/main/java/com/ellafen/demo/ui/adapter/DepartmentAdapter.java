/*
 * Drives a two-level department picker over two RecyclerViews. The left list holds top-level
 * departments and the right list holds the sub-departments of the highlighted one. A top-level
 * entry with no sub-departments toggles its own checked state. An entry that has sub-departments
 * behaves as a single-choice tab whose children load into the right list. Chosen codes and names
 * are collected in the shared checkItem list, which seeds the checked marks, is updated by taps,
 * and is returned by getCheckResult. bindToRecyclerView must be called before getCheckResult,
 * since it creates the child adapter.
 */
package com.ellafen.demo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter {
    private ParentAdapter parentAdapter;
    private ChildAdapter childAdapter;

    /**
     * Holds copies that carry only code and name, and is matched by code. It is shared by both
     * inner adapters and is the list handed out as the result.
     */
    private List<DepartmentEntity> checkItem = new ArrayList<>();   // 选中的列表

    /**
     * Copies the given entries so that later taps do not change the caller's list; a null or empty
     * input leaves the selection empty.
     */
    public DepartmentAdapter(List<DepartmentEntity> checkItem) {
        this.checkItem.clear();
        if(!DataUtils.isEmpty(checkItem)) {
            this.checkItem.addAll(checkItem);
        }
    }

    private OnCompleteListener mOnCompleteListener;

    public void setOnCompleteListener(OnCompleteListener mOnCompleteListener) {
        this.mOnCompleteListener = mOnCompleteListener;
    }

    /**
     * Wires the parent tap handler before initData and the view binding, so the first visible
     * state already reflects the initial selection.
     */
    public void bindToRecyclerView(RecyclerView recyclerView, RecyclerView secondRecyclerView, List<DepartmentEntity> dataList){
        parentAdapter = new ParentAdapter(dataList);
        childAdapter = new ChildAdapter();

        parentAdapter.setOnItemClickListener((adapter, view, position) -> {
            DepartmentEntity entity = dataList.get(position);
            // An entry with no sub-departments is a selectable leaf: a tap flips isCheck and then
            // removes the matching code from checkItem or appends a new copy.
            if(DataUtils.isEmpty(entity.secondDepartment)){
                entity.isCheck = !entity.isCheck;
                if(!entity.isCheck){
                    for(DepartmentEntity departmentEntity : checkItem){
                        if(TextUtils.equals(departmentEntity.code, entity.code)){
                            checkItem.remove(departmentEntity);
                            break;
                        }
                    }
                }else{
                    DepartmentEntity departmentEntity = new DepartmentEntity();
                    departmentEntity.code = entity.code;
                    departmentEntity.name = entity.name;
                    checkItem.add(departmentEntity);
                }
                parentAdapter.notifyDataSetChanged();
            }else {
                // A tap on the tab that is already shown does nothing, which avoids reloading the
                // same children.
                if (entity.isCheck)
                    return;
                // Moves the single highlight to this entry and replaces the right list with its
                // sub-departments.
                parentAdapter.setCheckView(entity);
                childAdapter.setParentData(entity);
                parentAdapter.notifyDataSetChanged();
            }
        });
        // Marks initially selected leaf parents and preselects the first parent, if it has
        // children, before both adapters attach to their views.
        initData(dataList);
        parentAdapter.bindToRecyclerView(recyclerView);
        childAdapter.bindToRecyclerView(secondRecyclerView);
    }


    /**
     * Resets every leaf entry and sets it checked only if its code appears in checkItem. For
     * example, with checkItem holding code "A", a leaf with code "A" starts checked and all other
     * leaves start unchecked.
     */
    private void initData(List<DepartmentEntity> dataList){
        for(DepartmentEntity item : dataList){
            if(DataUtils.isEmpty(item.secondDepartment)){
                item.isCheck = false;
                for(DepartmentEntity departmentEntity : checkItem){
                    if(TextUtils.equals(departmentEntity.code, item.code)){
                        item.isCheck = true;
                        break;
                    }
                }
            }
        }
        // Reads index 0, so dataList needs at least one entry. If that entry has no children, the
        // right list is loaded with its null sub-list.
        DepartmentEntity entity = dataList.get(0);
        if(!DataUtils.isEmpty(entity.secondDepartment)) {
            parentAdapter.setCheckView(entity);
        }
        childAdapter.setParentData(entity);
        parentAdapter.notifyDataSetChanged();
    }


    public interface OnCompleteListener {

        void onComplete(DepartmentEntity.SecondDepartmentBean secondDepartmentBean);
    }

    
    class ParentAdapter extends BaseGuideAdapter<DepartmentEntity, ViewHelper> {
        /**
         * The tab entry currently highlighted; leaf entries toggled on their own are never stored
         * here.
         */
        private DepartmentEntity mCheckData;

        public ParentAdapter(List<DepartmentEntity> data) {
            super(R.layout.item_parent, data);
        }

        @Override
        protected void convert(ViewHelper helper, DepartmentEntity item) {
            int adapterPosition = helper.getAdapterPosition();

            TextView textView = (TextView) helper.itemView;
            textView.setText(item.name);
            helper.itemView.setSelected(item.isCheck);
        }

        /**
         * Keeps at most one tab checked by unchecking the previous one before marking the new one.
         * A null argument changes nothing.
         */
        public void setCheckView(DepartmentEntity data) {
            if (data == null)
                return;
            if (mCheckData != null)
                mCheckData.isCheck = false;
            data.isCheck = true;
            mCheckData = data;
        }
    }


    class ChildAdapter extends BaseGuideAdapter<DepartmentEntity.SecondDepartmentBean, ViewHelper> {
        private DepartmentEntity mParentEntity;

        public ChildAdapter() {
            super(R.layout.item_child, null);
        }

        public void setParentData(DepartmentEntity entity) {
            mParentEntity = entity;
            setNewData(mParentEntity.secondDepartment);
        }

        @Override
        public void setNewData(List<DepartmentEntity.SecondDepartmentBean> data) {
            if(data != null && checkItem != null) {
                for (DepartmentEntity.SecondDepartmentBean secondDepartmentBean : data) {
                    for (DepartmentEntity departmentEntity : checkItem) {
                        if (TextUtils.equals(departmentEntity.code, secondDepartmentBean.code)) {
                            secondDepartmentBean.isCheck = true;
                            break;
                        }
                    }
                }
            }
            super.setNewData(data);
        }

        @Override
        protected void convert(ViewHelper helper, DepartmentEntity.SecondDepartmentBean item) {
            TextView textView = (TextView) helper.itemView;
            textView.setText(item.name);
            helper.itemView.setSelected(item.isCheck);

            // With a completion listener set, a tap only reports the item and leaves the selection
            // unchanged. Without one, the tap toggles the item and updates checkItem the same way
            // a leaf parent tap does.
            helper.itemView.setOnClickListener(v -> {
                if(mOnCompleteListener != null){
                    mOnCompleteListener.onComplete(item);
                }else {
                    item.isCheck = !item.isCheck;
                    helper.itemView.setSelected(item.isCheck);
                    if (!v.isSelected()) {
                        for(DepartmentEntity departmentEntity : checkItem){
                            if(TextUtils.equals(departmentEntity.code, item.code)){
                                checkItem.remove(departmentEntity);
                                break;

                            }
                        }
                    }else{
                        DepartmentEntity departmentEntity = new DepartmentEntity();
                        departmentEntity.code = item.code;
                        departmentEntity.name = item.name;
                        checkItem.add(departmentEntity);
                    }

                }
            });
        }

        /**
         * Returns the live shared list, not a copy, so later taps keep changing what the caller
         * holds.
         */
        public List<DepartmentEntity> getCheckResults(){
            return checkItem;
        }

    }

    public List<DepartmentEntity> getCheckResult(){
        return childAdapter.getCheckResults();
    }
}
