/*
 * Builds and immediately shows a bottom dialog, 300 dp high, whose two lists share one
 * SelectTimeAdapter. Confirm collects the adapter's checked entries and hands them to
 * OnSelectTimeListener only when at least one is checked; cancel just dismisses. show() already
 * runs inside the constructor, so the listener has to be set right after construction, before the
 * user can press confirm.
 */
package com.ellafen.demo.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.bean.FollowUpSelectTimeEntity;
import com.ellafen.demo.ui.adapter.SelectTimeAdapter;

import java.util.List;

public class SelectTimeDialog {
    private BaseDialog timeDialog;
    private OnSelectTimeListener listener;
    private SelectTimeAdapter selectTimeAdapter;
    private List<FollowUpSelectTimeEntity> checkResult;

    public SelectTimeDialog(Context context, List<FollowUpSelectTimeEntity> list) {
        if (timeDialog == null) {
            timeDialog = new BaseDialog.Builder(context)
                    .setContentRes(R.layout.dialog_time_select)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .setHeight(DeviceUtils.dipToPX(300.0F))
                    .setFullScreen(true)
                    .create();
        }

        RecyclerView rcvParent = timeDialog.getView(R.id.rcv_parent);
        RecyclerView rcvChild = timeDialog.getView(R.id.rcv_child);
        rcvParent.setLayoutManager(new LinearLayoutManager(context));
        rcvChild.setLayoutManager(new LinearLayoutManager(context));
        selectTimeAdapter = new SelectTimeAdapter(list);
        // Both lists and the data go to the same adapter; after this, the dialog reads only
        // getCheckResult from it.
        selectTimeAdapter.bindToRecyclerView(rcvParent, rcvChild, list);
        timeDialog.getView(R.id.tv_confirm).setOnClickListener(v -> {
            checkResult = selectTimeAdapter.getCheckResult();
            // An empty result keeps the dialog open and shows a toast asking for a time. A
            // non-empty one is passed to the listener and closes the dialog. Either way,
            // checkResult holds the latest result.
            if (checkResult.size()!=0) {
                listener.onSelectComplete(checkResult);
                timeDialog.dismiss();
            }else {
                RxToast.showToast("请选择复诊时间");
            }
        });
        timeDialog.getView(R.id.tv_cancel).setOnClickListener(v -> timeDialog.dismiss());
        timeDialog.show();

    }

    public void setOnSelectTimeListener(OnSelectTimeListener listener) {
        this.listener = listener;
    }


    public interface OnSelectTimeListener {
        void onSelectComplete(List<FollowUpSelectTimeEntity> selectTime);
    }
}
