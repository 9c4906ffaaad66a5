/*
 * Shows the version check result in an inner dialog that the constructor builds and shows. With no
 * update, it says the app is current and offers one button. Otherwise it offers the update and,
 * unless the update is forced, a cancel button. Confirming calls the listener only when the
 * confirm text reads "更新", then closes, while cancel just closes.
 */
package com.ellafen.demo.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.bean.VersionBean;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private UpdateDialogListener updateDialogListener;
    private TextView tv_confirm;
    private Dialog dialog;
    private VersionBean data;

    public UpdateDialog(Context context, VersionBean data) {
        super(context);
        this.context = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // The back key and outside taps cannot close it, so only the buttons do.
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_update2);
        dialog.setCancelable(false);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_confirm = dialog.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        // When hasUpdate is "0", confirm is relabelled "确定", so tapping it only closes the dialog.
        if ("0".equals(data.hasUpdate)) {
            tv_content.setText("已是最新版本，无需升级");
            tv_cancel.setVisibility(View.GONE);
            tv_confirm.setText("确定");
        } else {
            // A forced update hides cancel, leaving confirm as the only way out.
            if (data.isForce == 1) {
                tv_cancel.setVisibility(View.GONE);
            }
        }

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_confirm:
                // The label decides: "确定" from the no-update branch skips the listener. The
                // listener must be set before this tap, which AppUpdateManager does right after
                // construction.
                if ("更新".equals(tv_confirm.getText().toString())) {
                    updateDialogListener.onConfirm();
                }
                dialog.dismiss();
                break;
        }
    }

    public void setUpdateDialogListener(UpdateDialogListener updateDialogListener) {
        this.updateDialogListener = updateDialogListener;
    }

    public interface UpdateDialogListener {
        void onConfirm();
    }
}
