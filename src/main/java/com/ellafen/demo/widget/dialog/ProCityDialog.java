/*
 * Shows a drop-down popup for choosing a province and city from two linked lists, with a header
 * line naming the current located city. ProCityAdapter binds to both lists with the same data. It
 * raises completion through the listener set here, and the caller shows the popup under an anchor
 * and dismisses it.
 */
package com.ellafen.demo.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.amap.LocationTask;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.ui.adapter.ProCityAdapter;
import com.ellafen.demo.widget.CustomPopWindow;

import java.util.List;

public class ProCityDialog {
    private CustomPopWindow innerDialog;
    private ProCityAdapter proCityAdapter;

    public ProCityDialog(Context context, List<ProCityEntity> proCityEntity) {
        innerDialog = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.pop_pro_city_list)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        RecyclerView parentRecycler = innerDialog.getView(R.id.rcv_parent);
        RecyclerView childRecycler = innerDialog.getView(R.id.rcv_child);
        TextView locationTv = innerDialog.getView(R.id.tv_location);
        // The city is read once here, so the label does not change if the location updates while
        // this dialog exists.
        locationTv.setText("当前定位：" + LocationTask.getInstance().getCity());
        parentRecycler.setLayoutManager(new LinearLayoutManager(context));
        childRecycler.setLayoutManager(new LinearLayoutManager(context));
        proCityAdapter = new ProCityAdapter(proCityEntity);
        proCityAdapter.bindToRecyclerView(parentRecycler, childRecycler, proCityEntity);
    }

    /**
     * Forwarded to the adapter, which drives both lists.
     */
    public void setOnCompleteListener(ProCityAdapter.OnCompleteListener onCompleteListener) {
        proCityAdapter.setOnCompleteListener(onCompleteListener);
    }

    public void showAsDropDown(View anchor) {
        innerDialog.showAsDropDown(anchor);
    }

    public void dismiss() {
        innerDialog.dissmiss();
    }
}
