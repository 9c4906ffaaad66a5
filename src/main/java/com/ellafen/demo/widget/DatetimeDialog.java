/*
 * Wraps a bottom-anchored BaseDialog showing the datetime layout; its cancel view closes the
 * dialog, and its select view hands the stored datetime string to whichever listener is registered
 * at tap time.
 */
package com.ellafen.demo.widget;

import android.content.Context;
import android.view.Gravity;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseDialog;

public class DatetimeDialog {

    private final BaseDialog mInnerDialog;
    private OnDatetimeSelectListener listener;
    private String datetime;

    public DatetimeDialog(Context context) {
        mInnerDialog = new BaseDialog.Builder(context)
                .setContentRes(R.layout.dialog_datetime)
                .setGravity(Gravity.BOTTOM)
                .setAnimationGravity(Gravity.BOTTOM)
                .create();

        mInnerDialog.getView(R.id.tv_cancel).setOnClickListener(v ->dismiss());
        mInnerDialog.getView(R.id.tv_select).setOnClickListener(v -> {
            if (listener!=null){
                listener.onDatetimeSelect(datetime);
            }
        });
    }

    /**
     * Checks the inner dialog for null before dismissing; within this class it is called only by
     * the cancel view's click handler.
     */
    private void dismiss() {
        if (mInnerDialog != null) {
            mInnerDialog.dismiss();
        }
    }

    public void setOnDatetimeSelectListener(OnDatetimeSelectListener listener) {
        this.listener = listener;
    }


    public interface OnDatetimeSelectListener{
        void onDatetimeSelect(String datetime);
    }

}
