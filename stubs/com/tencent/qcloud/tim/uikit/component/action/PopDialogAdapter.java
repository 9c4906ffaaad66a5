// Stand-in for TUIKit's PopDialogAdapter: lists the names of pop-up menu actions.
package com.tencent.qcloud.tim.uikit.component.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopDialogAdapter extends BaseAdapter {
    private List<PopMenuAction> mActions = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> actions) {
        mActions = actions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mActions.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return mActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad * 2, pad, pad * 2, pad);
            view.setTextSize(15);
            view.setTextColor(0xff333333);
        }
        view.setText(getItem(position).getActionName());
        return view;
    }
}
