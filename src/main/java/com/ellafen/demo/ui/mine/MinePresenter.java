/*
 * Requests the current user's profile from the remote service. When the call succeeds, it passes
 * the result to the attached view for display and stores it through UserUtils.
 */
package com.ellafen.demo.ui.mine;

import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.base.LifePresenter;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.UserUtils;

public class MinePresenter extends LifePresenter<MineView> {

    public void getUserInfo(){
        Api.getInstanceService().getUserInfo().compose(RxUtils.applySchedulers(getView()))
                .subscribe(new ResponseBoxSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // Only success is handled here: the view receives the data first, and the
                        // same object is then saved as the stored user.
                        getView().setData(data);
                        UserUtils.getInstance().saveUser(data);
                    }
                });
    }

}
