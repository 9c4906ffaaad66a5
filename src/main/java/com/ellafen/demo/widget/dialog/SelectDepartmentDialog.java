/*
 * Shows a drop-down popup with a parent department list and a child list that is filled on demand.
 * Tapping a parent highlights it and puts a new DepartmentChildAdapter, holding that department's
 * secondDepartment entries, into the child list. Tapping a child highlights it and reports its
 * code and name to OnSelectDepartmentListener.
 */
package com.ellafen.demo.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.ui.adapter.DepartmentChildAdapter;
import com.ellafen.demo.ui.adapter.DepartmentParentAdapter;
import com.ellafen.demo.widget.CustomPopWindow;

import java.util.List;

public class SelectDepartmentDialog {
    private CustomPopWindow innerDialog;
    /**
     * Replaced on every parent tap, so the highlight and listener belong only to the child list
     * currently shown.
     */
    private DepartmentChildAdapter departmentChildAdapter;
    private OnSelectDepartmentListener onSelectDepartmentListener;

    public SelectDepartmentDialog(Context context, List<DepartmentEntity> departmentEntity) {
        innerDialog = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(R.layout.pop_double_list)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        RecyclerView parentRecycler = innerDialog.getView(R.id.rcv_parent);
        RecyclerView rcvChild = innerDialog.getView(R.id.rcv_child);
        parentRecycler.setLayoutManager(new LinearLayoutManager(context));
        rcvChild.setLayoutManager(new LinearLayoutManager(context));
        // The parent adapter is local; only its own click listener keeps a reference to it.
        DepartmentParentAdapter departmentParentAdapter = new DepartmentParentAdapter(context);
        departmentParentAdapter.setList(departmentEntity);
        parentRecycler.setAdapter(departmentParentAdapter);
        departmentParentAdapter.setOnParentItemClickListener(new DepartmentParentAdapter.OnParentItemClickListener() {
            @Override
            public void onClick(int position, String parent) {
                // The whole list is refreshed after setThisPosition, so every row redraws against
                // the new position.
                departmentParentAdapter.setThisPosition(position);
                departmentParentAdapter.notifyDataSetChanged();
                // position indexes the same departmentEntity list given to the parent adapter, so
                // the two must stay in the same order.
                departmentChildAdapter = new DepartmentChildAdapter(context);
                departmentChildAdapter.setList(departmentEntity.get(position).secondDepartment);
                rcvChild.setAdapter(departmentChildAdapter);
                departmentChildAdapter.setOnChildItemClickListener(new DepartmentChildAdapter.OnChildItemClickListener() {
                    @Override
                    public void onClick(int position, String code, String name) {
                        departmentChildAdapter.setThisPosition(position);
                        departmentChildAdapter.notifyDataSetChanged();
                        // The first child row is reported with isAll true and any other row with
                        // false.
                        if (position == 0) {
                            onSelectDepartmentListener.onSelectDepartment(true, code, name);
                        } else {
                            onSelectDepartmentListener.onSelectDepartment(false, code, name);
                        }

                    }
                });
            }
        });
    }

    /**
     * Read on every child tap rather than captured, so it can be set any time before the first
     * child is tapped.
     */
    public void setOnSelectDepartmentListener(OnSelectDepartmentListener onSelectDepartmentListener) {
        this.onSelectDepartmentListener = onSelectDepartmentListener;
    }

    public interface OnSelectDepartmentListener {
        void onSelectDepartment(boolean isAll, String code, String name);
    }

    public void showAsDropDown(View anchor) {
        innerDialog.showAsDropDown(anchor);
    }

    public void dismiss() {
        innerDialog.dissmiss();
    }
}
