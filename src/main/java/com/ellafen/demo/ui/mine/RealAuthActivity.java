/*
 * Shows the user's real-name verification state and lets them submit or resubmit a name and ID
 * number. The state string from getAuthState chooses the icon, whether inputs or read-only text
 * are shown, and the commit button's label and visibility. Submitting posts both values and then
 * requests the state again, which redraws everything. A rejected state takes two taps: the first
 * turns on editing, prefilled with the rejected values, and the second submits.
 */
package com.ellafen.demo.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqRealAuth;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.AuthStateEntity;
import com.ellafen.demo.lifecycle.RxUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class RealAuthActivity extends BaseAct {

    @BindView(R.id.iv_auth_result)
    ImageView ivAuthResult;
    @BindView(R.id.et_real_name)
    XEditText etRealName;
    @BindView(R.id.et_id_card)
    XEditText etIdCard;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    /**
     * Values of AuthStateEntity.isAuth that setAuthData matches. Any other value leaves the icon
     * and inputs as they were.
     */
    private final static String WAIT = "WAIT";
    private final static String REJECT = "REJECT";
    private final static String NONE = "NONE";
    private final static String PASS = "PASS";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_auth;
    }

    /**
     * Overridden with an empty body and no call to super.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    public void requestData() {
        super.requestData();

        Api.getInstanceService().getAuthState()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<AuthStateEntity>() {
                    @Override
                    public void onSuccess(AuthStateEntity authStateEntity) {
                        setAuthData(authStateEntity);
                    }
                });
    }

    private AuthStateEntity authStateEntity;

    /**
     * Each new state clears isReCommit, so the reload after a successful resubmission returns the
     * button to its first-tap behaviour. The commit button is shown only for the none and reject
     * states.
     */
    private void setAuthData(AuthStateEntity authStateEntity) {
        isReCommit = false;
        this.authStateEntity = authStateEntity;
        tvCommit.setVisibility(authStateEntity.authIsNone() || authStateEntity.authIsReject() ? View.VISIBLE : View.GONE);
        // For REJECT, the inputs stay hidden and the stored name and ID number show as text until
        // the button is tapped. Only NONE opens the inputs right away.
        switch (authStateEntity.isAuth) {
            case WAIT:
                setEditable(false, authStateEntity);
                ivAuthResult.setImageResource(R.mipmap.icon_auth_wait);
                break;
            case PASS:
                setEditable(false, authStateEntity);
                ivAuthResult.setImageResource(R.mipmap.icon_auth_pass);
                break;
            case NONE:
                setEditable(true, authStateEntity);
                ivAuthResult.setImageResource(R.mipmap.icon_auth_none);
                tvCommit.setText("提交");
                break;
            case REJECT:
                setEditable(false, authStateEntity);
                ivAuthResult.setImageResource(R.mipmap.icon_auth_fail);
                tvCommit.setText("重新提交");
                break;
        }
    }

    /**
     * Precondition: authStateEntity is set, that is, a state response has arrived. In the none
     * state, or after the reject-state tap, this validates and submits. In the reject state before
     * that tap, it only switches to editing.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        if (authStateEntity.authIsNone() || isReCommit) {
            InputMethodUtils.hideSoftInput(this);
            String etName = etRealName.getText().toString();
            String etCard = etIdCard.getText().toString();
            // Each empty field is reported with its own hint text, the name first, and nothing is
            // sent.
            if (TextUtils.isEmpty(etName)){
                RxToast.normal(etRealName.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(etCard)){
                RxToast.normal(etIdCard.getHint().toString());
                return;
            }
            // The waiting icon is shown before the request returns; the reload on success replaces
            // it with the state the server reports.
            ivAuthResult.setImageResource(R.mipmap.icon_auth_wait);
            Api.getInstanceService().commitRealAuth(ReqRealAuth.create(etName, etCard))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            requestData();
                        }
                    });
        } else if (authStateEntity.authIsReject()) {
            // Fills the inputs with the rejected values so they can be corrected rather than
            // retyped. The next tap goes to the submit branch.
            isReCommit = true;
            etRealName.setVisibility(View.VISIBLE);
            etIdCard.setVisibility(View.VISIBLE);
            tvRealName.setVisibility(View.GONE);
            tvIdCard.setVisibility(View.GONE);

            etRealName.setText(authStateEntity.name);
            etIdCard.setText(authStateEntity.idCard);

            tvCommit.setText("提交");
        }
    }

    /**
     * True only after the reject-state edit tap and until the next setAuthData.
     */
    private boolean isReCommit;

    /**
     * With enable false, every input is hidden. With enable true, the ID input shows only in the
     * none or reject state. The read-only texts are filled either way.
     */
    private void setEditable(boolean enable, AuthStateEntity authStateEntity) {
        etIdCard.setVisibility(enable && (authStateEntity.authIsReject() || authStateEntity.authIsNone()) ? View.VISIBLE : View.GONE);
        etRealName.setVisibility(enable ? View.VISIBLE : View.GONE);
        tvRealName.setVisibility(enable ? View.GONE : View.VISIBLE);
        tvIdCard.setVisibility(enable ? View.GONE : View.VISIBLE);
        tvRealName.setText(authStateEntity.name);
        tvIdCard.setText(authStateEntity.idCard);
    }
}
