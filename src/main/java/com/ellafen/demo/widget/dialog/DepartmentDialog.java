/*
 * Shows a full-width drop-down popup with two linked lists of departments. The constructor builds
 * the popup from pop_double_list and gives both RecyclerViews vertical linear layouts. It then
 * lets DepartmentAdapter bind to both lists with the same department data. The caller sets the
 * completion listener, shows the popup under an anchor, and dismisses it.
 */
package com.ellafen.demo.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.ui.adapter.DepartmentAdapter;
import com.ellafen.demo.widget.CustomPopWindow;

import java.util.List;

public class DepartmentDialog {
    private CustomPopWindow innerDialog;
    private DepartmentAdapter departmentAdapter;

    public DepartmentDialog(Context context, List<DepartmentEntity> departmentEntity) {
        innerDialog = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.pop_double_list)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        RecyclerView parentRecycler = innerDialog.getView(R.id.rcv_parent);
        RecyclerView childRecycler = innerDialog.getView(R.id.rcv_child);
        parentRecycler.setLayoutManager(new LinearLayoutManager(context));
        childRecycler.setLayoutManager(new LinearLayoutManager(context));
        departmentAdapter = new DepartmentAdapter(departmentEntity);
        departmentAdapter.bindToRecyclerView(parentRecycler, childRecycler,departmentEntity);
    }

    /**
     * Completion events come from the adapter, so the listener is handed to the adapter rather
     * than kept here.
     */
    public void setOnCompleteListener(DepartmentAdapter.OnCompleteListener onCompleteListener) {
        departmentAdapter.setOnCompleteListener(onCompleteListener);
    }

    public void showAsDropDown(View anchor) {
        innerDialog.showAsDropDown(anchor);
    }

    public void dismiss() {
        innerDialog.dissmiss();
    }
}
