/*
 * Shows a drop-down popup with two linked lists. Tapping a parent row fills the child list with
 * that entry's second list. A tap on a child row or on the current-location text then reports a
 * choice through OnSelectProCityListener. The handlers call the listener directly, so
 * setOnSelectProCityListener must be called before the user can tap anything. showAsDropDown and
 * dismiss only forward to the inner CustomPopWindow.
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
import com.ellafen.demo.ui.adapter.AddressCityAdapter;
import com.ellafen.demo.ui.adapter.AddressProAdapter;
import com.ellafen.demo.ui.adapter.ProCityAdapter;
import com.ellafen.demo.widget.CustomPopWindow;

import java.util.List;

public class SelectProCityDialog {
    private CustomPopWindow innerDialog;
    private AddressCityAdapter addressCityAdapter;
    private OnSelectProCityListener onSelectProCityListener;
    private ProCityAdapter proCityAdapter;

    public SelectProCityDialog(Context context, List<ProCityEntity> proCityData) {
        innerDialog = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.pop_pro_city_list)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        RecyclerView rcvParent = innerDialog.getView(R.id.rcv_parent);
        RecyclerView rcvChild = innerDialog.getView(R.id.rcv_child);
        TextView tvLocation = innerDialog.getView(R.id.tv_location);
        // The label is filled once, at construction; a later tap reads LocationTask again, so the
        // reported city can differ from the label text.
        tvLocation.setText("当前定位：" + LocationTask.getInstance().getCity());
        rcvParent.setLayoutManager(new LinearLayoutManager(context));
        rcvChild.setLayoutManager(new LinearLayoutManager(context));


        AddressProAdapter addressProAdapter = new AddressProAdapter(context);
        addressProAdapter.setList(proCityData);
        rcvParent.setAdapter(addressProAdapter);
        // Each parent tap builds a fresh child adapter, which drops the previous child highlight,
        // and moves the parent highlight to the tapped row.
        addressProAdapter.setOnProItemClickListener((position, areaCode) -> {
            addressProAdapter.setThisPosition(position);
            addressProAdapter.notifyDataSetChanged();
            addressCityAdapter = new AddressCityAdapter(context);
            addressCityAdapter.setList(proCityData.get(position).second);
            rcvChild.setAdapter(addressCityAdapter);
            addressCityAdapter.setOnCityItemClickListener((cityPosition, cityAreaCode, cityName) -> {
                addressCityAdapter.setThisPosition(cityPosition);
                addressCityAdapter.notifyDataSetChanged();
                // Only the first child row (index 0) is reported with isAll true; a tap on index
                // 2, for example, sends false with that row's code and name.
                if (cityPosition == 0) {
                    onSelectProCityListener.onSelectAll(true, cityAreaCode, cityName);
                } else {
                    onSelectProCityListener.onSelectAll(false, cityAreaCode, cityName);
                }
            });
        });

        tvLocation.setOnClickListener(v -> {
            // Choosing the location reports an empty area code and clears both highlights by
            // setting position -1. addressCityAdapter stays null until a parent row has been
            // tapped once.
            onSelectProCityListener.onSelectAll(false,"",LocationTask.getInstance().getCity());
            addressProAdapter.setThisPosition(-1);
            addressProAdapter.notifyDataSetChanged();
            if (addressCityAdapter!=null) {
                addressCityAdapter.setThisPosition(-1);
                addressCityAdapter.notifyDataSetChanged();
            }
        });

    }

    public void setOnSelectProCityListener(OnSelectProCityListener onSelectProCityListener) {
        this.onSelectProCityListener = onSelectProCityListener;
    }


    public void showAsDropDown(View anchor) {
        innerDialog.showAsDropDown(anchor);
    }

    public void dismiss() {
        innerDialog.dissmiss();
    }


    public interface OnSelectProCityListener {
        void onSelectAll(boolean isAll, String areaCode, String cityName);
    }
}
