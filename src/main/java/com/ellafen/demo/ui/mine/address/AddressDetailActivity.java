/*
 * Shows one saved address that arrives in the intent under "entity", and lets the user edit or
 * delete it. initEvent reads the entity and fills the read-only views. The edit link forwards the
 * same entity to AddressEditActivity. The right button asks for confirmation before calling
 * deleteAddress with the entity's id, and the screen finishes on success.
 */
package com.ellafen.demo.ui.mine.address;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqDeleteAddress;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.AddressEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.TipsDialog;

public class AddressDetailActivity extends BaseAct {

    /**
     * Set in initEvent and read by every later handler; if the extra is missing it is null and
     * setData fails at once.
     */
    private AddressEntity addressEntity;
    KeyValueView kvUserName;
    KeyValueView kvUserPhone;
    KeyValueView kvArea;
    KeyValueView kvDetailAddress;
    Switch switchDefault;
    TextView tvEditAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_detail;
    }


    @Override
    protected void initEvent() {
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("entity");
        setData(addressEntity);
    }

    private void setData(AddressEntity entity) {
        kvUserName.setValueText(entity.name);
        kvUserPhone.setValueText(entity.mobile);
        // The region is shown as province, city and district joined with no separator.
        kvArea.setValueText(entity.province + entity.city + entity.district);
        kvDetailAddress.setValueText(entity.address);
        // The switch only mirrors the saved flag; this class never writes a change back.
        switchDefault.setChecked(entity.isDefault());
    }

    /**
     * Called by the binding's listener on tvEditAddress. This screen stays open, and
     * AddressEditActivity closes it through AppManager after a successful update.
     */
    public void onViewClicked() {
        startActivity(new Intent(this, AddressEditActivity.class).putExtra("entity", addressEntity));

    }

    @Override
    public void onRightClick(View v) {
        // Only the confirm button leads to deletion; the cancel button has no handler of its own.
        new TipsDialog.Builder(this)
                .setTitle("删除地址")
                .setContent("是否删除该地址，请慎重考虑。")
                .setConfirmBtn("确 认", v1 -> {
                    delAddressDialog();
                })
                .setCancelBtn("取 消")
                .create()
                .show();
    }

    private void delAddressDialog() {
        // Deletes by id alone; the toast and finish() happen only after the server reports
        // success.
        Api.getInstanceService().deleteAddress(ReqDeleteAddress.create(addressEntity.id))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        RxToast.showToast("删除成功");
                        finish();
                    }
                });
    }
}
