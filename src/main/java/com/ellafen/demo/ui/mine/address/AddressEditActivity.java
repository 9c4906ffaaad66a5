/*
 * Edits an existing address that arrives under "entity", following the same flow as the add screen
 * but writing straight into that entity. initEvent fills the form from it. onRightClick validates
 * the form and sends the whole entity with updateAddress, then closes any open
 * AddressDetailActivity and this screen. Region changes use the same bottom-dialog picker, and its
 * onAreaComplete overwrites the entity's names and codes at once.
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
import com.ellafen.demo.api.request.ReqArea;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.bean.AddressEntity;
import com.ellafen.demo.bean.AreaEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.RegExUtils;
import com.ellafen.demo.widget.AddressLevelView;

import java.util.List;

public class AddressEditActivity extends BaseAct implements AddressLevelView.OnAreaCompleteListener {
    /**
     * Changed in place by onAreaComplete and onRightClick, so a region pick alters it even if the
     * save is never completed.
     */
    private AddressEntity addressEntity;
    /**
     * These view fields are assigned and nulled by AddressEditActivity_ViewBinding.
     */
    XEditText etReceiver;
    XEditText etPhone;
    TextView tvArea;
    XEditText etDetailAddress;
    Switch switchDefault;
    private BaseDialog areaDialog;
    private AddressLevelView levelView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initEvent() {
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("entity");
        setData(addressEntity);
    }

    private void setData(AddressEntity entity) {
        etReceiver.setText(entity.name);
        etPhone.setText(entity.mobile);
        // Region shown as the three names joined without separators, matching what onAreaComplete
        // writes.
        tvArea.setText(entity.province + entity.city + entity.district);
        etDetailAddress.setText(entity.address);
        switchDefault.setChecked(entity.isDefault());
    }

    /**
     * Same checks in the same order as the add screen, except that the phone format rule is
     * relaxed below.
     */
    @Override
    public void onRightClick(View v) {
        String receiver = etReceiver.getText().toString();
        String phone = etPhone.getText().toString();
        String detail = etDetailAddress.getText().toString();
        if (TextUtils.isEmpty(receiver)) {
            // The hint text doubles as the error prompt.
            RxToast.normal(etReceiver.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            RxToast.normal(etPhone.getHint().toString());
            return;
        }
        // A phone containing '*' skips the format check and is sent as entered. Example:
        // "138****0000" passes, while a value with no '*' must satisfy RegExUtils.phone.
        if (!phone.contains("*")) {
            if (!RegExUtils.phone(phone)) {
                RxToast.normal("请输入正确的手机号");
                return;
            }
        }
        if (TextUtils.isEmpty(tvArea.getText())) {
            RxToast.normal(tvArea.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            RxToast.normal(etDetailAddress.getHint().toString());
            return;
        }
        // Only these four values come from the form; the region fields were set by onAreaComplete,
        // or they are still the values the entity arrived with.
        addressEntity.name = receiver;
        addressEntity.mobile = phone;
        addressEntity.address = detail;
        addressEntity.setDefault(switchDefault.isChecked());
        Api.getInstanceService().updateAddress(addressEntity)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Also closes the detail screen, which still shows the entity as it was
                        // before this update.
                        AppManager.get().killActivity(AddressDetailActivity.class);
                        finish();
                    }
                });
    }


    /**
     * Runs when the region view is tapped. The dialog is built once, but its listener is replaced
     * on every tap, so each showing starts from the province level.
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
            // The dialog's content is cast to AddressLevelView, and this activity receives its
            // requests and its final selection.
            levelView = (AddressLevelView) areaDialog.contentView;
            levelView.setOnAreaListener(this);
        }
        //设置dialog消失后的回调
        areaDialog.setOnDialogDismissListener(new BaseDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                if (levelView != null) {
                    // Runs on every dismiss, including the one that follows a completed selection.
                    levelView.reset();
                }
            }

            @Override
            public void onShow() {
                onRequestData(0, "");
            }
        });
        areaDialog.show();
    }

    @Override
    public void onAreaComplete(List<AreaEntity> entities) {
        // Needs at least three entries ordered province, city, district; fewer throws
        // IndexOutOfBoundsException. Example: "A", "B", "C" shows "ABC", and the three areaCodes
        // are stored on the entity.
        AreaEntity provinceEntity = entities.get(0);
        AreaEntity cityEntity = entities.get(1);
        AreaEntity districtEntity = entities.get(2);
        tvArea.setText(provinceEntity.name + cityEntity.name + districtEntity.name);
        //省
        addressEntity.province = provinceEntity.name;
        addressEntity.provinceCode = provinceEntity.areaCode;
        //市
        addressEntity.city = cityEntity.name;
        addressEntity.cityCode = cityEntity.areaCode;
        //地区
        addressEntity.district = districtEntity.name;
        addressEntity.districtCode = districtEntity.areaCode;
        if (areaDialog != null) {
            areaDialog.dismiss();
        }
    }

    @Override
    public void onRequestData(int level, String areaCode) {
        // An empty code means a province request at any level, because cities and districts need a
        // parent code. Example: (2, "") fetches provinces, while (2, code) fetches the districts
        // under that code.
        if (level == 0 || TextUtils.isEmpty(areaCode)) {
            //省
            Api.getInstanceService().getProvinceData()
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<List<AreaEntity>>() {
                        @Override
                        public void onSuccess(List<AreaEntity> data) {
                            if (levelView != null) {
                                // The list goes back with the requested level, so the view can
                                // fill the matching step.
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
