/*
 * Variant of BaseCallback that repeats the parent's status handling, but without the 401 and 404
 * toasts and with no branch for codes of 500 and above. It turns each failure into onResponse with
 * a null call and null body, so a subclass handles success and failure in one method.
 */
package com.ellafen.demo.api;

import android.app.Activity;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.constants.Constants;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseListCallBack<T> extends BaseCallback<T> {
    public BaseListCallBack(){}

    public BaseListCallBack(boolean isShowMsg){
        super(isShowMsg);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Constants.sServerDate=response.headers().getDate("date");
        onComplete();
        if(response.isSuccessful()){
            onResponse(call,response.body());
        }else if(response.code()<500){
            String msg ="请求失败,请检查网络";
            try {
                if(response.code()==401) {
                    Activity currentActivity = AppManager.get().getCurrentActivity();
                    if (currentActivity == null) {
                        // As in the parent, the early return still runs finally, so onFailure(401)
                        // reaches onResponse(null, null).
                        return;
                    }
                    if (UserUtils.getInstance().getUserInfo() == null) {
                        UIUtils.startLoginActivity();
                    } else {
                        UIUtils.showLoginDialog(currentActivity, true);
                    }
                    UserUtils.getInstance().clearUser();
                }
                msg=response.errorBody().string();
            } catch (IOException | JsonSyntaxException e) {
                e.printStackTrace();
            }finally {
                if (isShowMsg && !TextUtils.isEmpty(msg)) RxToast.info(msg);
                onFailure(response.code());
            }
        }
    }

    @Override
    public void onFailure(int code) {
        // Failures arrive here as a null call and null body, so onResponse must null-check both.
        // This includes network exceptions, which the parent's onFailure(Call, Throwable) routes
        // here as code 500.
        onResponse(null,(T) null);
    }
}
