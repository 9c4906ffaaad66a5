/*
 * Lists the user's addresses and either opens one or hands it back to the caller. The base list
 * class loads the data through AddressPresenter, and it reloads on every resume so that changes
 * made on the add, edit and detail screens show on return. convert fills each row from an
 * AddressEntity. If the activity was started with "drug" set to true, tapping a row returns that
 * entity as "res_result" with RESULT_OK and finishes; otherwise the row opens the detail screen.
 */
package com.ellafen.demo.ui.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.AddressEntity;
import com.ellafen.demo.utils.ViewHelper;

/**
 * 用户地址列表
 */
public class AddressListActivity extends BaseLCEAct<AddressEntity, AddressPresenter, AddressView> implements AddressView {
    RecyclerView rcvAddress;
    FrameLayout btnAddPerson;


    /**
     * Taken from the "drug" extra, and false when the extra is absent; it decides what a row tap
     * does.
     */
    private boolean drugSkip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected boolean isRequestDataOnResume() {
        // Returning true reloads the list after returning from the add, edit or detail screen,
        // each of which changes data on the server.
        return true;
    }

    @Override
    protected RecyclerView createRecycler() {
        return rcvAddress;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_address;
    }

    @Override
    protected void initEvent() {
        // Read before super.initEvent so the flag is already set when the base setup runs.
        drugSkip = getIntent().getBooleanExtra("drug", false);
        super.initEvent();
    }

    @Override
    protected void convert(ViewHelper helper, AddressEntity entity) {
        helper.setText(R.id.tv_person_name, entity.name);
        helper.setText(R.id.tv_phone, entity.mobile);
        // Full address line: the region parts followed by the street detail, with no separators.
        helper.setText(R.id.tv_address_detail, entity.province + entity.city + entity.district + entity.address);
        helper.setVisible(R.id.tv_default, entity.isDefault());
        // The edit icon skips the detail screen and opens the editor directly with this row's
        // entity.
        helper.setOnClickListener(R.id.iv_edit, v -> {
            startActivity(new Intent(this, AddressEditActivity.class)
                    .putExtra("entity", entity));
        });
    }

    @Override
    protected void onItemClick(View item, AddressEntity entity) {
        // Picker mode returns the whole entity to the caller instead of navigating.
        if (drugSkip) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("res_result", entity));
            finish();
        } else {
            startActivity(new Intent(this, AddressDetailActivity.class)
                    .putExtra("entity", entity));
        }
    }


    @Override
    protected void initEmpty(TextView emptyTv) {
        emptyTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_address_empty), null, null);
        emptyTv.setText(R.string.address_empty);
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }


    public void onViewClicked() {
        // Opens the add screen; the new entry appears through the reload enabled in
        // isRequestDataOnResume.
        startActivity(new Intent(this, AddressAddActivity.class));
    }
}
