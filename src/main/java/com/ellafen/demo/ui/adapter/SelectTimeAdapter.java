/*
 * Drives a two-pane picker: the left list shows dates, and the right list shows the time slots of
 * the date currently checked on the left. Tapping a date moves the single checked mark to it and
 * swaps the right list to that date's times. Tapping a slot leaves only that slot checked and
 * replaces the latest entry in checkItem, which getCheckResult hands out. checkItem and
 * checkItemTime are outer fields shared by the date listener and ChildAdapter, and the adapters
 * exist only after bindToRecyclerView, so that call must come before getCheckResult.
 */
package com.ellafen.demo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseGuideAdapter;
import com.ellafen.demo.bean.FollowUpSelectTimeEntity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择复诊时间Adapter
 */
public class SelectTimeAdapter {
    private ParentAdapter parentAdapter;
    private ChildAdapter childAdapter;

    /**
     * Result entries, written both by the date listener and by slot taps; a slot tap removes the
     * last entry before adding its own, so it replaces rather than appends.
     */
    private List<FollowUpSelectTimeEntity> checkItem = new ArrayList<>();
    /**
     * Becomes the times list of each entry built on a slot tap, so trimming it on the next tap
     * also changes that entry's times.
     */
    private List<FollowUpSelectTimeEntity.TimesBean> checkItemTime = new ArrayList<>();

    private OnCompleteListener mOnCompleteListener;

    public void setOnCompleteListener(OnCompleteListener listener){
        mOnCompleteListener = listener;
    }

    /**
     * Only clears checkItem; both adapters are created later in bindToRecyclerView.
     */
    public SelectTimeAdapter(List<FollowUpSelectTimeEntity> list){
        checkItem.clear();
    }

    /**
     * 绑定两个RecyclerView
     */
    public void bindToRecyclerView(RecyclerView rvParent, RecyclerView rvChild, List<FollowUpSelectTimeEntity> times){
        // Rebuilds both adapters on every call; times must be non-empty because initData reads
        // element 0.
        parentAdapter = new ParentAdapter(times);
        childAdapter = new ChildAdapter();

        //父节点点击
        parentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes times directly, which matches because the same list backs
            // ParentAdapter.
            FollowUpSelectTimeEntity entity = times.get(position);
            // A date with no slots has nothing to tap on the right, so choosing it records the
            // result right here.
            if(DataUtils.isEmpty(entity.times)){
                // 点击已经选中的item 不予处理
                if(entity.isCheck){
                    return;
                }

                //如果点击的item已经选中
                if(entity.isCheck){
                    // 如果这条数据已经在checkItem列表中 那么将他从checkItem列表中删除
                    for(FollowUpSelectTimeEntity item : checkItem){
                        if(item.dates == entity.dates){
                            checkItem.remove(item);
                            break;
                        }
                    }
                }else {
                    //否则就将它加到checkItem list中
                    FollowUpSelectTimeEntity checkItemEntity = new FollowUpSelectTimeEntity();
                    checkItemEntity.dates = entity.dates;
                    // A single-space placeholder slot gives the entry one TimesBean even though
                    // the date has none.
                    FollowUpSelectTimeEntity.TimesBean timesBean = new FollowUpSelectTimeEntity.TimesBean();
                    timesBean.startTime = " ";
                    timesBean.endTime = " ";
                    timesBean.showTime = " ";
                    checkItemEntity.times = new ArrayList<>();
                    checkItemEntity.times.add(timesBean);
                    checkItem.add(checkItemEntity);
                }

                // setCheckView unchecks the previous date first; the full refresh then redraws its
                // row unhighlighted.
                parentAdapter.setCheckView(entity);
                childAdapter.setParentData(entity);

                parentAdapter.notifyDataSetChanged();

            }else {
                // Re-tapping the date already checked returns early, leaving the right list and
                // its ticks untouched.
                if(entity.isCheck){
                    return;
                }
                parentAdapter.setCheckView(entity);
                childAdapter.setParentData(entity);

                parentAdapter.notifyDataSetChanged();
            }

        });

        //初始化选中第一条数据
        initData(times);

        // The click listener and first selection are set before attaching, so the first layout
        // already shows the first date checked.
        parentAdapter.bindToRecyclerView(rvParent);
        childAdapter.bindToRecyclerView(rvChild);
    }

    private void initData(List<FollowUpSelectTimeEntity> times){
        // An empty list throws IndexOutOfBoundsException here.
        FollowUpSelectTimeEntity entity = times.get(0);

        parentAdapter.setCheckView(entity);
        childAdapter.setParentData(entity);

        parentAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选择结果
     */
    public List<FollowUpSelectTimeEntity> getCheckResult(){
        // Returns the shared checkItem list itself, so later taps keep changing what the caller
        // holds.
        return childAdapter.getCheckResults();
    }

    /*选择时间回调*/
    public interface OnCompleteListener{
        void onComplete(String formDate, FollowUpSelectTimeEntity.TimesBean selectTime);
    }

    /**
     * 右边内容Adapter
     */
    class ChildAdapter extends BaseGuideAdapter<FollowUpSelectTimeEntity.TimesBean, ViewHelper> {
        /**
         * Same list object as the parent date's times, so isCheck flags set here stay on that date
         * and reappear when it is chosen again.
         */
        private List<FollowUpSelectTimeEntity.TimesBean> childEntity;
        private FollowUpSelectTimeEntity mParentEntity;

        public ChildAdapter(){
            // No data until setParentData supplies a date's times.
            super(R.layout.item_time_child, null);
        }

        /**
         * 点击左边条目的时候设置右边的数据源
         */
        public void setParentData(FollowUpSelectTimeEntity parentEntity){
            mParentEntity = parentEntity;
            childEntity = parentEntity.times;
            setNewData(childEntity);
        }

        @Override
        public void setNewData(List<FollowUpSelectTimeEntity.TimesBean> data) {
            super.setNewData(data);
        }

        @Override
        protected void convert(ViewHelper helper, FollowUpSelectTimeEntity.TimesBean item) {
            helper.setText(R.id.tv_time, item.showTime);
            helper.setSelected(R.id.tv_time, item.isCheck);
            helper.setVisible(R.id.iv_check, item.isCheck);

            // Reads back the selected state just set from item.isCheck, keeping the flag and the
            // view in step.
            item.isCheck = helper.getView(R.id.tv_time).isSelected();

            helper.getView(R.id.rl_item).setOnClickListener(v -> {
                v.setSelected(true);
                helper.getView(R.id.tv_time).setSelected(v.isSelected());
                helper.setVisible(R.id.iv_check, item.isCheck);

                //只能单选
                for(int i = 0; i < childEntity.size(); i++){
                    if(helper.getAdapterPosition() != i){
                        childEntity.get(i).isCheck = false;
                    }else {
                        childEntity.get(i).isCheck = true;
                    }
                }

                if(v.isSelected()){
                    // Example: checkItem holds a placeholder entry for a slotless date; tapping a
                    // slot on another date removes it and adds the new entry, so the size stays 1.
                    if(checkItem != null && checkItem.size() > 0){
                        //每次只保留一条选择结果 所以上一条保存的数据要删除
                        checkItem.remove(checkItem.size() - 1);
                    }
                    if(checkItemTime != null && checkItemTime.size() > 0){
                        checkItemTime.remove(checkItemTime.size() - 1);
                    }
                    //处理checkItemTime 列表
                    checkItemTime.add(item);
                    //处理checkItem 列表
                    FollowUpSelectTimeEntity checkItemEntity = new FollowUpSelectTimeEntity();
                    checkItemEntity.dates = mParentEntity.dates;
                    // The entry shares checkItemTime rather than a copy of it.
                    checkItemEntity.times = checkItemTime;
                    checkItem.add(checkItemEntity);
                }
                // A full refresh redraws every row so ticks cleared by the loop above disappear.
                notifyDataSetChanged();
            });
        }

        /**
         * 获取选择结果
         */
        public List<FollowUpSelectTimeEntity> getCheckResults(){
            return checkItem;
        }
    }

    /**
     * 左边选择Adapter
     */
    class ParentAdapter extends BaseGuideAdapter<FollowUpSelectTimeEntity, ViewHelper>{
        /**
         * The date currently checked; setCheckView uses it to uncheck the old one, keeping one
         * checked date while isCheck is changed only here.
         */
        private FollowUpSelectTimeEntity mCheckData;
        public ParentAdapter(List<FollowUpSelectTimeEntity> childEntities) {
            super(R.layout.item_parent, childEntities);
        }

        @Override
        protected void convert(ViewHelper helper, FollowUpSelectTimeEntity item) {
            int position = helper.getAdapterPosition();
            // The item_parent root must be a TextView or this cast throws ClassCastException.
            TextView itemView = (TextView)helper.itemView;

            itemView.setText(item.dates);
            helper.itemView.setSelected(item.isCheck);
        }

        /**
         * 点击父节点的时候设置选择的节点
         */
        public void setCheckView(FollowUpSelectTimeEntity data){
            // A null date is ignored and the current selection stays as it is.
            if(data == null) {
                return;
            }
            if(mCheckData != null){
                mCheckData.isCheck = false;
            }
            data.isCheck = true;
            mCheckData = data;
        }
    }
}
