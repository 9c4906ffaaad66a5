/*
 * Shows the signed-in user's avatar, nickname, masked mobile number and a verified badge, and lets
 * the user open editors for these or upload a new avatar. Each data request fetches the profile,
 * keeps it in the activity and in UserUtils, fills the views, and then pushes the avatar and
 * nickname to the Tencent IM SDK. An avatar change is two calls in sequence: the image file is
 * uploaded, and the returned URL is sent to the head-image update call, whose success runs the
 * profile request again. While that chain runs, the isBack flag stops the back key from leaving
 * the screen.
 */
package com.ellafen.demo.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqUpdatePatient;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.bean.UploadImgEntity;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalCenterActivity extends BaseAct {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.kv_user_nick)
    KeyValueView kvUserNick;
    @BindView(R.id.kv_user_phone)
    KeyValueView kvUserPhone;
    @BindView(R.id.iv_auth_status)
    ImageView ivAuthStatus;

    /**
     * Request codes passed to startActivityForResult for the nickname editor and the phone editor.
     */
    public final static int MODIFY_NICK = 1;
    public final static int CHANGE_PHONE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected boolean isRequestDataOnResume() {
        return true;
    }
    @Override
    public void requestData() {
        super.requestData();
        // On success the steps run in a fixed order: the field, then the views, then the local
        // store, then the IM sync, which reads the stored copy back.
        Api.getInstanceService().getUserInfo()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The field is set before any click can open the nick editor, which reads
                        // userInfo.nickName; a click before the first response arrives is
                        // ignored.
                        PersonalCenterActivity.this.userInfo = userInfo;
                        setData(userInfo);
                        UserUtils.getInstance().saveUser(userInfo);
                        updateLoginUserInfo();
                    }
                });
    }
    /**
     * The last profile received. It is null until the first getUserInfo success, and the nickname
     * click does nothing while it is null.
     */
    private UserInfo userInfo;
    /**
     * Reads the copy just saved in UserUtils rather than the field. Only a non-empty avatar URL or
     * nickname is set on the IM profile, so an empty value leaves that IM field as it was.
     */
    private void updateLoginUserInfo(){
        V2TIMUserFullInfo v2TIMUserFullInfo =new V2TIMUserFullInfo();
        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.headImg)){
            v2TIMUserFullInfo.setFaceUrl(userInfo.headImg);
        }
        if (!TextUtils.isEmpty(userInfo.nickName)){
            v2TIMUserFullInfo.setNickname(userInfo.nickName);
        }
        // If the IM SDK rejects the update, the user is shown a notice and sent to the login
        // screen. On success the TUIKit general config gets the same avatar URL and nickname,
        // copied as they are even when empty.
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                RxToast.showToast(R.string.login_out_tips);
                UIUtils.startLoginActivity();
            }

            @Override
            public void onSuccess() {
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(userInfo.headImg);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(userInfo.nickName);
            }
        });
    }
    /**
     * An empty nickname or mobile leaves the text from the previous fill on screen. The badge is
     * always updated and is visible only when isAuthPass is true.
     */
    private void setData(UserInfo userInfo) {
        if (civHead != null) {
            GlideUtils.setUpAHeadDefaultImage(civHead, userInfo.headImg);
        }
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            kvUserNick.setValueText(userInfo.nickName);
        }
        if (!TextUtils.isEmpty(userInfo.mobile)) {
            // The number is shown in the form DataUtils.hideMobilePhone4 returns, not as it is
            // stored.
            kvUserPhone.setValueText(DataUtils.hideMobilePhone4(userInfo.mobile));
        }
        if (userInfo.isAuthPass()) {
            ivAuthStatus.setVisibility(View.VISIBLE);
        } else {
            ivAuthStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the four bound views. The auth container opens RealAuthActivity, the nickname row
     * passes the current nickname to ModifyNickActivity, and the phone row opens
     * ModifyPhoneActivity. The head row opens the image chooser, whose pick arrives in
     * onImageChooseResult.
     */
    @OnClick({R.id.kv_user_nick, R.id.ll_update_head, R.id.kv_user_phone, R.id.container_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_auth:
                UIUtils.startActivity(this, RealAuthActivity.class);
                break;
            case R.id.kv_user_nick:
                if (userInfo == null) {
                    break;
                }
                startActivityForResult(new Intent(this, ModifyNickActivity.class).putExtra("nickName", userInfo.nickName), MODIFY_NICK);
                break;
            case R.id.ll_update_head:
                showImageChooseDialog();
                break;
            case R.id.kv_user_phone:
                startActivityForResult(new Intent(this, ModifyPhoneActivity.class), CHANGE_PHONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the chosen file as a multipart part named "file" under its own file name. Back is
     * blocked and a loading dialog is shown first, so the user stays on this screen until the
     * upload settles.
     */
    @Override
    protected void onImageChooseResult(String filePath) {
        isBack = false;
        LoadingDialog.get().showLoading();
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Api.getInstanceService().uploadimg(part)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<UploadImgEntity>() {
                    @Override
                    public void onSuccess(UploadImgEntity uploadImgEntity) {
                        // The head-image update is made only while getMvpView still returns a
                        // view.
                        if (null != getMvpView()) {
                            upLoadImg(uploadImgEntity.src);
                        }
                    }

                    @Override
                    protected boolean onIntercept(Throwable e) {
                        isBack = true;
                        return super.onIntercept(e);
                    }
                });
    }

    /**
     * Sends the uploaded image's URL as the new head image. Success refreshes the whole profile
     * through requestData, which also syncs the IM avatar again. Back is re-enabled on both
     * success and error.
     */
    private void upLoadImg(String url) {
        Api.getInstanceService().updateHeadImg(ReqUpdatePatient.create(url))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (null != getMvpView()) {
                            requestData();
                        }
                        isBack = true;
                    }

                    @Override
                    protected boolean onIntercept(Throwable e) {
                        isBack = true;
                        return super.onIntercept(e);
                    }
                });
    }

    /**
     * False only between an avatar pick and the end of the upload chain; true otherwise.
     */
    private boolean isBack = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While back is blocked, this returns false without calling super, so the default back
        // handling does not run and the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBack) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
