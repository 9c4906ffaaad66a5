/*
 * Shows second-level departments as rows that highlight the entry at a caller-set index and report
 * taps with the index, department code and name. Data and selection are pushed in through setList
 * and setThisPosition, which only store the values, so a redraw must follow for the screen to
 * change. The index starts at -1, so no row is highlighted at first.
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

//二级科室列表
public class DepartmentChildAdapter extends RecyclerView.Adapter<DepartmentChildAdapter.ViewHolder> {
    //当前选中状态
    private int thisPosition = -1;
    /**
     * Used only to inflate row views.
     */
    private Context context;
    /**
     * Empty until setList replaces it with the caller's list reference; null is displayed as an
     * empty list.
     */
    private List<DepartmentEntity.SecondDepartmentBean> list;

    public DepartmentChildAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public void setList(List<DepartmentEntity.SecondDepartmentBean> list) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定parent
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_child, parent,false);
        return new ViewHolder(view);    // 实例化 ViewHolder
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The entry is fetched on every bind, so redrawn rows reflect the current list and index.
        final DepartmentEntity.SecondDepartmentBean mainbean = list.get(position);    // 获取当前元素的 bean
        holder.text.setText(mainbean.name);   //获取列表元素的数据并设置

        //单选操作
        if (position == getthisPosition()) {//如果点击的position等于设置的当前position
            // Writing the flag in both branches clears highlight state that recycled views carry
            // over.
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        //单击事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the index fixed at bind time, while code and name are read
                // from the list when the row is tapped.
                onChildItemClickListener.onClick(position,list.get(position).code, list.get(position).name);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list makes the count 0.
        return null == list ? 0 : list.size();
    }

    /**
     * 定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused across binds.
            text = itemView.findViewById(R.id.text);
        }

    }

    /**
     * 添加监听器,接口为定义的接口
     */
    private OnChildItemClickListener onChildItemClickListener;

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public interface OnChildItemClickListener {
        /**
         * Passes the row index together with the chosen sub-department's code and name.
         */
        void onClick(int position,String code, String name);
    }


}
