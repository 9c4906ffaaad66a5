/*
 * Shows province entries as one-line rows for an address picker, marks the row at the stored
 * selected index, and passes taps to a listener with the row index and the province area code.
 * setList replaces the data and setThisPosition moves the highlight. Both only store values, so
 * the owner must request a redraw for either to take effect. The initial index of -1 leaves every
 * row unselected.
 */
package com.ellafen.demo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.ProCityEntity;

import java.util.ArrayList;
import java.util.List;

//地址-省份
public class AddressProAdapter extends RecyclerView.Adapter<AddressProAdapter.ViewHolder> {
    //当前选中状态
    private int thisPosition = -1;
    /**
     * Only used to inflate row layouts in onCreateViewHolder.
     */
    private Context context;
    /**
     * Begins as an empty list; setList swaps in the caller's reference, and a null reference
     * counts as zero rows.
     */
    private List<ProCityEntity> list;

    public AddressProAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public void setList(List<ProCityEntity> list) {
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
    public AddressProAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 绑定parent
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_parent,parent,false);
        return new AddressProAdapter.ViewHolder(view);    // 实例化 ViewHolder
    }

    @Override
    public void onBindViewHolder(AddressProAdapter.ViewHolder holder, final int position) {
        // Reading the bean per bind lets a refresh show whatever list and selection are current.
        final ProCityEntity mainbean = list.get(position);    // 获取当前元素的 bean
        holder.text.setText(mainbean.provincesName);   //获取列表元素的数据并设置

        //单选操作
        if (position == getthisPosition()) {//如果点击的position等于设置的当前position
            // The selected flag is written on every bind, clearing stale state left on recycled
            // views.
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        //单击事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the city list, only the area code is passed on, with the position fixed
                // when the row was bound.
                onProItemClickListener.onClick(position,list.get(position).provincesAreaCode);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields 0, so the recycler binds nothing.
        return null == list ? 0 : list.size();
    }

    /**
     * 定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once when the holder is created, then reused on each rebind.
            text = itemView.findViewById(R.id.text);
        }

    }

    /**
     * 添加监听器,接口为定义的接口
     */
    private OnProItemClickListener onProItemClickListener;

    public void setOnProItemClickListener(OnProItemClickListener onProItemClickListener) {
        this.onProItemClickListener = onProItemClickListener;
    }

    public interface OnProItemClickListener {
        void onClick(int position,String areaCode);
    }


}
