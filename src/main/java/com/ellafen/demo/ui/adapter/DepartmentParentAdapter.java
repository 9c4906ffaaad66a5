/*
 * Lists top-level departments, highlighting the row at the stored selected index and passing taps
 * to a listener as the row index and department code. Setting the list or the index does not
 * redraw rows, so the owner must notify the adapter for the change to appear. The starting index
 * of -1 leaves every row plain.
 */
package com.ellafen.demo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.DepartmentEntity;

import java.util.ArrayList;
import java.util.List;

//一级科室列表
public class DepartmentParentAdapter extends RecyclerView.Adapter<DepartmentParentAdapter.ViewHolder> {
    //当前选中状态
    private int thisPosition = -1;
    /**
     * Supplies the LayoutInflater for row creation.
     */
    private Context context;
    /**
     * Starts as an empty list; setList stores the given reference, and null is treated as no rows.
     */
    private List<DepartmentEntity> list;

    public DepartmentParentAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public void setList(List<DepartmentEntity> list) {
        this.list = list;
    }

    public int getthisPosition() {
        return this.thisPosition;
    }

    //设置当前选中的位置
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public DepartmentParentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定parent
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_parent,parent,false);
        return new DepartmentParentAdapter.ViewHolder(view);    // 实例化 ViewHolder
    }

    @Override
    public void onBindViewHolder(DepartmentParentAdapter.ViewHolder holder, final int position) {
        // Looking up the entry per bind keeps redrawn rows in step with the current data.
        final DepartmentEntity mainbean = list.get(position);    // 获取当前元素的 bean
        holder.text.setText(mainbean.name);   //获取列表元素的数据并设置

        //单选操作
        if (position == getthisPosition()) {//如果点击的position等于设置的当前position
            // The flag is set on each bind so a recycled view never keeps another row's highlight.
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);



        }
        //单击事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the code is reported, so the caller has to find the sub-departments for
                // that code by its own means.
                onParentItemClickListener.onClick(position,list.get(position).code);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return null == list ? 0 : list.size();
    }

    /**
     * 定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Found once when the holder is built.
            text = itemView.findViewById(R.id.text);
        }

    }

    /**
     * 添加监听器,接口为定义的接口
     */
    private OnParentItemClickListener onParentItemClickListener;

    public void setOnParentItemClickListener(OnParentItemClickListener onParentItemClickListener) {
        this.onParentItemClickListener = onParentItemClickListener;
    }

    public interface OnParentItemClickListener {
        /**
         * Receives the tapped index and the top-level department's code.
         */
        void onClick(int position,String code);
    }


}
