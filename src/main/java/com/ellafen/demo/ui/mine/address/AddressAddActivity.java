/*
 * Collects a new delivery address and submits it to the server. onRightClick checks the form
 * fields in screen order and stops at the first failure, showing a toast. A complete form is
 * copied into reqAddAddress and sent with addAddress, and the screen closes on success. The region
 * comes from a bottom dialog holding an AddressLevelView. Showing the dialog loads provinces,
 * onRequestData fetches the list for each level, and onAreaComplete writes the three names and
 * codes into reqAddAddress before dismissing the dialog.
 */
package com.ellafen.demo.ui.mine.address;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqAddAddress;
import com.ellafen.demo.api.request.ReqArea;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.bean.AreaEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.RegExUtils;
import com.ellafen.demo.widget.AddressLevelView;

import java.util.List;

/**
 * 添加收货地址
 */
public class AddressAddActivity extends BaseAct implements AddressLevelView.OnAreaCompleteListener {
    /**
     * Filled in two stages: region names and codes from onAreaComplete, and name, phone, detail
     * and default flag in onRightClick just before sending. It lives as long as the activity, so a
     * region picked once stays set across failed attempts.
     */
    private ReqAddAddress reqAddAddress = new ReqAddAddress();
    /**
     * These view fields are assigned and later nulled by AddressAddActivity_ViewBinding, not by
     * this class.
     */
    XEditText etReceiver;
    XEditText etPhone;
    TextView tvArea;


    XEditText etDetailAddress;
    Switch switchDefault;
    /**
     * Built on the first tap of the region field and reused afterwards, so levelView is also
     * non-null only from then on.
     */
    private BaseDialog areaDialog;
    private AddressLevelView levelView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    /**
     * Validates, then submits. The phone format check runs only after the empty check. The area
     * check reads tvArea, which this class writes only in onAreaComplete, so an empty area text
     * means no region has been picked yet.
     */
    @Override
    public void onRightClick(View v) {
        String receiver = etReceiver.getText().toString();
        String phone = etPhone.getText().toString();
        String detail = etDetailAddress.getText().toString();
        if (TextUtils.isEmpty(receiver)) {
            // The field's hint doubles as the error prompt, so changing a hint in the layout
            // changes this message too.
            RxToast.normal(etReceiver.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            RxToast.normal(etPhone.getHint().toString());
            return;
        }
        if(!RegExUtils.phone(phone)){
            RxToast.normal("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(tvArea.getText())) {
            RxToast.normal(tvArea.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            RxToast.normal(etDetailAddress.getHint().toString());
            return;
        }
        reqAddAddress.name = receiver;
        reqAddAddress.mobile = phone;
        reqAddAddress.address = detail;
        // The switch is read only here, at submit time, so toggling it has no effect until the
        // form is sent.
        reqAddAddress.setDefault(switchDefault.isChecked());
        // Only onSuccess is overridden, so finish() runs only after the server accepts the
        // address; otherwise the inputs stay on screen.
        Api.getInstanceService().addAddress(reqAddAddress)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        finish();
                    }
                });
    }


    /**
     * Runs when the region view is tapped. A new dismiss/show listener is set on every tap and
     * replaces the previous one, so every showing starts again at the province level.
     */
    public void onViewClicked() {
        if (areaDialog == null) {
            areaDialog = new BaseDialog.Builder(this)
                    .setContentRes(R.layout.dialog_address_set)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimationGravity(Gravity.BOTTOM)
                    .setHeight(DeviceUtils.dipToPX(300))
                    .setFullScreen(true)
                    .create();
            // Casts the dialog's content from dialog_address_set to AddressLevelView and registers
            // this activity for its callbacks.
            levelView = (AddressLevelView) areaDialog.contentView;
            levelView.setOnAreaListener(this);
        }
        //设置dialog消失后的回调
        areaDialog.setOnDialogDismissListener(new BaseDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, including the one triggered from onAreaComplete, so the
                // picker is reset after each use.
                if (levelView != null)
                    levelView.reset();
            }

            @Override
            public void onShow() {
                // Level 0 with an empty code loads the province list; deeper lists are fetched
                // later through onRequestData.
                onRequestData(0, "");
            }
        });
        areaDialog.show();
    }

    /**
     * Expects at least three entities ordered province, city, district; fewer throws
     * IndexOutOfBoundsException. Example: names "A", "B", "C" show "ABC" in tvArea, and their
     * areaCodes go to provinceCode, cityCode and districtCode.
     */
    @Override
    public void onAreaComplete(List<AreaEntity> entities) {
        AreaEntity provinceEntity = entities.get(0);
        AreaEntity cityEntity = entities.get(1);
        AreaEntity districtEntity = entities.get(2);
        tvArea.setText(provinceEntity.name + cityEntity.name + districtEntity.name);
        //省
        reqAddAddress.province = provinceEntity.name;
        reqAddAddress.provinceCode = provinceEntity.areaCode;
        //市
        reqAddAddress.city = cityEntity.name;
        reqAddAddress.cityCode = cityEntity.areaCode;
        //地区
        reqAddAddress.district = districtEntity.name;
        reqAddAddress.districtCode = districtEntity.areaCode;
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    @Override
    public void onRequestData(int level, String areaCode) {
        // An empty code is treated as a province request at any level, because city and district
        // lists need a parent code. Example: (0, "") and (2, "") both fetch provinces, while (1,
        // code) fetches the cities under that code.
        if (level == 0 || TextUtils.isEmpty(areaCode)) {
            //省
            Api.getInstanceService().getProvinceData()
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<List<AreaEntity>>() {
                        @Override
                        public void onSuccess(List<AreaEntity> data) {
                            if (levelView != null) {
                                // The list is handed back with the same level that was requested,
                                // so the view can place it at the matching step.
                                levelView.setAreaData(level, data);
                            }
                        }
                    });
        } else {
            // With a non-empty code, any level other than 1 or 2 makes no request.
            if (level == 1) {
                //市
                Api.getInstanceService().getCityData(ReqArea.create(areaCode))
                        .compose(RxUtils.applySchedulers(this))
                        .subscribe(new ResponseBoxSubscriber<List<AreaEntity>>() {
                            @Override
                            public void onSuccess(List<AreaEntity> data) {
                                if (levelView != null) {
                                    levelView.setAreaData(level, data);
                                }
                            }
                        });
            } else if (level == 2) {
                //区
                Api.getInstanceService().getDistrictData(ReqArea.create(areaCode))
                        .compose(RxUtils.applySchedulers(this))
                        .subscribe(new ResponseBoxSubscriber<List<AreaEntity>>() {
                            @Override
                            public void onSuccess(List<AreaEntity> data) {
                                if (levelView != null) {
                                    levelView.setAreaData(level, data);
                                }
                            }
                        });
            }

        }
    }
}
