/*
 * Shows city entries as one-line rows, highlights the row whose index equals a stored selected
 * position, and reports taps with the row index, city area code and city name. Data comes in
 * through setList and the highlight through setThisPosition. Neither setter redraws rows, so the
 * caller has to notify the adapter afterwards for a change to appear. The selection starts at -1,
 * which matches no row, so nothing is highlighted until a position is set.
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

//地址-市区
public class AddressCityAdapter extends RecyclerView.Adapter<AddressCityAdapter.ViewHolder> {
    //当前选中状态
    private int thisPosition = -1;
    /**
     * Used only to get the LayoutInflater that builds each row.
     */
    private Context context;
    /**
     * Starts empty and is then replaced by the caller's list reference in setList; a null list is
     * shown as zero rows.
     */
    private List<ProCityEntity.SecondBean> list;

    public AddressCityAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public void setList(List<ProCityEntity.SecondBean> list) {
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
        // The bean is looked up again on every bind, so a redraw after setList or setThisPosition
        // picks up the new content and highlight.
        final ProCityEntity.SecondBean mainbean = list.get(position);    // 获取当前元素的 bean
        holder.text.setText(mainbean.cityName);   //获取列表元素的数据并设置

       //单选操作
        if (position == getthisPosition()) {//如果点击的position等于设置的当前position
            // Both branches set the state because a recycled row view keeps the selected flag of
            // the row it showed before.
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        //单击事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, while the code and name are read
                // from the current list when the tap happens.
                onCityItemClickListener.onClick(position,list.get(position).cityAreaCode, list.get(position).cityName);
            }
        });

    }


    @Override
    public int getItemCount() {
        // For example, setList(null) gives a count of 0 and no rows are bound.
        return null == list ? 0 : list.size();
    }

    /**
     * 定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // The TextView is found once per holder and reused on every bind.
            text = itemView.findViewById(R.id.text);
        }

    }

    /**
     * 添加监听器,接口为定义的接口
     */
    private OnCityItemClickListener onCityItemClickListener;

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    public interface OnCityItemClickListener {
        /**
         * Receives the tapped index with that city's area code and display name.
         */
        void onClick(int position,String cityAreaCode, String cityName);
    }


}
