/*
 * Login screen with several routes that end in opening HomeAct: one-tap carrier verification
 * through JVerification (started as soon as initEvent runs), phone plus verification code, Alipay,
 * and WeChat authorization. A one-tap success hands its token to quickLogin, which chains the
 * login request and the user-info request with flatMap. Code, Alipay and WeChat logins go through
 * LoginPresenter, which reports back through onLoginSuccess or through onBindThird; onBindThird
 * opens ThirdLoginBindActivity with the returned LoginToken. The WeChat result arrives as an RxBus
 * event, so the activity registers in initEvent and unregisters in onDestroy.
 */
package com.ellafen.demo.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.ellafen.common.log.CDLog;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.VerifyTextView;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqLoginQuick;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.base.BaseResponse;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.bean.LoginToken;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.bean.WXBaseRespEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.home.HomeAct;
import com.ellafen.demo.utils.RegExUtils;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.umeng.socialize.UMShareAPI;

import java.security.SecureRandom;

import io.reactivex.Observable;

/**
 * 登录页面
 */
public class LoginAct extends BaseMvpAct<LoginView, LoginPresenter> implements LoginView {


    /**
     * Compared with the code given to the loginAuth callback; any other code leaves the user on
     * the normal login form.
     */
    private static final int AUTH_SUCCESS = 6000;//请求成功
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_verify_code)
    XEditText etVerifyCode;
    @BindView(R.id.tv_verify)
    VerifyTextView tvVerify;
    @BindView(R.id.ll_login_code)
    LinearLayout llLoginCode;
    @BindView(R.id.btn_login_code)
    Button btnLoginCode;
    @BindView(R.id.tv_login_question)
    TextView tvLoginQuestion;
    @BindView(R.id.cb_select)
    CheckBox cb_select;

    @BindView(R.id.iv_apliay)
    ImageView ivApliay;
    @BindView(R.id.iv_wx)
    ImageView ivWx;

    @Override
    protected void initEvent() {
        // Registration comes before any login path starts, so a WeChat result posted on RxBus has
        // a receiver.
        RxBus.getDefault().register(this);
        TUIKit.removeIMEventListener(null);

        // The one-tap page opens on top of this form at once; dismissing it reveals the code and
        // third-party options underneath.
        tryStartAuthActivity();
    }

    /**
     * Exchanges the one-tap token for a login token, then fetches user info; both must succeed
     * before HomeAct opens.
     */
    private void quickLogin(String key) {
        Api.getInstanceService().loginQuick(ReqLoginQuick.create(key)).flatMap(resp -> {
            // A failed login is wrapped in a UserInfo response that carries the server's code and
            // message. This keeps one stream type, sends the failure to the subscriber, and means
            // getUserInfo is never called.
            if (!resp.isSuccess()) {
                BaseResponse<UserInfo> error = new BaseResponse<>();
                error.setResponse(resp.getCode(), resp.getMsg());
                return Observable.just(error);
            }
            // The token is saved before the user-info request is made, so it is kept even if that
            // second request fails.
            UserUtils.getInstance().saveToken(resp.data);
            return Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(LoginAct.this));
        }).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                UserUtils.getInstance().saveUser(data);
                AppManager.get().startActivity(HomeAct.class);
                // The one-tap SDK page may still be on top, so it is dismissed along with this
                // activity.
                JVerificationInterface.dismissLoginAuthActivity();
                finish();
            }
        });
    }


    @OnClick({R.id.btn_login_code, R.id.tv_login_question, R.id.iv_apliay, R.id.iv_wx, R.id.cb_select, R.id.tv_verify})
    public void onClick(View view) {
        // Read once for every branch; only the login and verify branches use it.
        String phoneNumber = etPhone.getText().toString();


        switch (view.getId()) {//登录
            case R.id.btn_login_code:
                if (TextUtils.isEmpty(phoneNumber)) {
                    RxToast.normal(etPhone.getHint().toString());
                    return;
                }
                String password = etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    RxToast.normal(etVerifyCode.getHint().toString());
                    return;
                }
                // The "password" passed here is the verification-code text from etVerifyCode.
                getPresenter().loginNormal(phoneNumber, password);
                break;
            //获取验证码
            case R.id.tv_verify:
                // An empty field shows the field's hint as the prompt; a value that fails
                // RegExUtils.phone gets a specific format message and no request is sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    RxToast.normal(etPhone.getHint().toString());
                    return;
                } else if (!RegExUtils.phone(phoneNumber)) {
                    RxToast.normal("请输入正确的手机号");
                    return;
                }

                getPresenter().getVerifyCode(phoneNumber).subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.showToast("发送成功");
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the button usable for another try.
                        tvVerify.startDownTimer();
                    }
                });

                break;
            case R.id.tv_login_question://登录遇到的问题
                startActivity(new Intent(this, LoginQuestionActivity.class));
                break;
            case R.id.iv_apliay://支付宝登录
                getPresenter().loginAlipay(this);
                break;
            case R.id.iv_wx://微信登录
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                iwxapi.registerApp("YOUR_WX_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // A fresh SecureRandom value is used for each request; nextLong spans the whole
                // long range, so the state may be negative.
                req.state = String.valueOf(new SecureRandom().nextLong());
                // The auth code comes back through onWXAuthEvent, which receives a
                // WXBaseRespEntity on RxBus.
                iwxapi.sendReq(req);
                break;

            case R.id.cb_select://同意协议...
                // The agreement checkbox gates the code-login button: unchecking it disables the
                // button again.
                btnLoginCode.setEnabled(cb_select.isChecked());
                break;
        }

    }


    /**
     * Runs on the main thread because the presenter call can lead to UI changes such as opening
     * the next screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXAuthEvent(WXBaseRespEntity reps) {
        getPresenter().loginWeChat(reps.code);
    }


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();//登录prsenter
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to UMShareAPI so that its third-party authorization
        // callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(this, HomeAct.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBindThird(LoginToken data) {
        Intent intent = new Intent(this, ThirdLoginBindActivity.class).putExtra("entity", data);
        AppManager.get().startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        // Resets the shared login flag when this screen goes away.
        UIUtils.LOGIN_FLAG = false;
        super.onDestroy();
    }


    private void tryStartAuthActivity() {

        // The loading dialog is shown before loginAuth, and the callback hides it for every result
        // code, so it does not stay up after a failure.
        LoadingDialog.get().showLoading();
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig());

        JVerificationInterface.loginAuth(this, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                CDLog.e(TAG, "onResult: code=" + code + ",operator=" + operator);
                final String info = "operator=" + operator + ",code=" + code + "\n" + "content=" + content;
                LoadingDialog.get().hideLoading();
                // Only AUTH_SUCCESS continues, and then content is the token passed to quickLogin;
                // for any other code only the log line is written.
                if (code == AUTH_SUCCESS) {
                    //授权成功
                    quickLogin(content);
                }
            }
        });
    }

    /**
     * Builds the full-screen look of the one-tap page. It sets fixed offsets and sizes for the
     * logo, slogan, number, login button and privacy text, and adds four custom views: an "other
     * login" link, a top background image, and two greeting lines. setPrivacyState(false) leaves
     * the privacy checkbox unchecked when the page opens.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        //配置自定义View事件
        ImageView navCusView = new ImageView(this);
        navCusView.setImageResource(R.mipmap.icon_back_black);
        // This view serves as the return button on the SDK's privacy pages.
        RelativeLayout.LayoutParams layoutParamsRel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRel.setMarginStart(DeviceUtils.dipToPX(15));
        layoutParamsRel.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        navCusView.setLayoutParams(layoutParamsRel);

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setSloganTextColor(0XFFBDBEC2)//slogan文本颜色
                .setSloganHidden(false)
                .setSloganOffsetY(347)
                .setSloganTextSize(14)
                .setLogoOffsetY(201)
                .setPrivacyState(false)
                .setLogoImgPath("ic_icon")
                .setNavHidden(true)
                .setNavTransparent(true)
                .setCheckedImgPath(null)
                .setNumFieldOffsetY(309)
                .setNumberColor(0XFF393B45)
                .setNumberTextBold(true)
                .setNumberSize(24)
                .setLogBtnImgPath("select_btn_inquiry")
                .setLogBtnTextColor(0XFFFFFFFF)
                .setLogBtnText("一键登录")
                .setLogBtnOffsetY(408)
                .setLogBtnWidth(300)
                .setLogBtnHeight(45)
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyOne("《用户协议》", "https://manage.clinic.example/#/move/?type=PATIENT_AGREEMENT")
                .setAppPrivacyTwo("《隐私政策》", "https://manage.clinic.example/#/move/?type=PATIENT_PRIVACY_POLICY")
                .setAppPrivacyColor(0XFF5F626B, 0XFF81D8CF)
                .setPrivacyOffsetX(DeviceUtils.dipToPX(14))
                .setPrivacyText("登录即代表同意", "", "", "未注册的手机号，登录时将自动注册")
                .setPrivacyCheckboxHidden(false)
                .setPrivacyCheckboxSize(11)
                .setPrivacyTextCenterGravity(true)

                .setPrivacyTextSize(12)
                .setPrivacyNavColor(0XFFFFFFFF)
                .setPrivacyNavTitleTextSize(17)
                .setAppPrivacyNavTitle1("用户协议")
                .setAppPrivacyNavTitle2("隐私政策")
                .setPrivacyNavReturnBtn(navCusView)
                .setPrivacyNavTitleTextColor(0XFF333333)
                ;


        // Each custom view gets its own new LayoutParams; the layoutParam variable is reassigned,
        // not shared, so earlier views keep their margins.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, DeviceUtils.dipToPX(476), 0, 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView mOtherLogin = new TextView(this);
        mOtherLogin.setText("其他方式登录");
        mOtherLogin.setLayoutParams(layoutParam);
        // Tapping "other login" closes the SDK page and leaves the normal login screen underneath.
        builder.addCustomView(mOtherLogin, false, (context, v) -> {
            JVerificationInterface.dismissLoginAuthActivity();

        });


        ImageView mImageView = new ImageView(this);
        mImageView.setBackgroundResource(R.mipmap.login_top_bg);
        RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mImageView.setLayoutParams(layoutParam1);
        // A null listener makes this view and the greeting texts below purely decorative.
        builder.addCustomView(mImageView, false, null);


        TextView mTv = new TextView(this);
        mTv.setText("您好！");
        mTv.setTextSize(18);
        mTv.setTextColor(Color.WHITE);
        layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, DeviceUtils.dipToPX(110), 0, 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mTv.setLayoutParams(layoutParam);
        builder.addCustomView(mTv, false, null);



        TextView mTitle = new TextView(this);
        mTitle.setText("欢迎使用康宁诊所");
        mTitle.setTextSize(14);
        mTitle.setTextColor(Color.WHITE);
        layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, DeviceUtils.dipToPX(141), 0, 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mTitle.setLayoutParams(layoutParam);
        builder.addCustomView(mTitle, false, null);


        // The SDK uses the built config on its next loginAuth, which is why tryStartAuthActivity
        // sets it first.
        return builder.build();
    }


}
