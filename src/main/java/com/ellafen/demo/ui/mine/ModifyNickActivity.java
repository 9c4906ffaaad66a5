/*
 * Screen for editing the user's nickname. It pre-fills the field from the launching intent's
 * nickName extra and, on the right-hand action, sends the trimmed-or-not text to the server as
 * typed. It closes once the server accepts the change.
 */
package com.ellafen.demo.ui.mine;

import android.text.TextUtils;
import android.view.View;

import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqChangeNickname;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.lifecycle.RxUtils;

public class ModifyNickActivity extends BaseAct {

    /**
     * Assigned by the view binding; it is package-private so the binding can write it.
     */
    XEditText etUserNick;
    private String nickName;

    @Override
    protected void initEvent() {
        // A missing or empty nickName extra leaves the field as the layout defines it.
        nickName = getIntent().getStringExtra("nickName");
        if (!TextUtils.isEmpty(nickName)) {
            etUserNick.setText(nickName);
        }
        super.initEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick;
    }

    @Override
    public void onRightClick(View view) {
        String nick = etUserNick.getText().toString();
        // Text made only of spaces is not empty by this check and is sent as typed.
        if (TextUtils.isEmpty(nick)) {
            RxToast.showToast("昵称不能为空");
            return;
        }
        Api.getInstanceService().changeNickName(ReqChangeNickname.create(nick)).compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The activity closes only from this success callback.
                        finish();
                    }
                });
    }

}
