/*
 * Lists the user's patients using the load-content-empty base activity driven by
 * InquiryPersonPresenter, and reloads each time the screen resumes. Each row shows the name, age,
 * sex, masked ID card and phone, a default badge and an edit icon. Tapping a row opens
 * PatientDetailActivity, the edit icon opens PatientEditActivity, and the add button opens
 * PatientAddActivity. Each of these receives the row's entity under the "entity" key.
 */
package com.ellafen.demo.ui.mine.patient;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.ui.inquiry.InquiryPersonPresenter;
import com.ellafen.demo.ui.inquiry.InquiryPersonView;
import com.ellafen.demo.utils.ViewHelper;

public class PatientListActivity extends BaseLCEAct<InquiryPersonEntity, InquiryPersonPresenter, InquiryPersonView> implements InquiryPersonView {
    RecyclerView rcvInquiryPerson;
    FrameLayout btnAddPerson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_list;
    }

    /**
     * Returning true makes the data reload on every resume, so changes made on the add, edit or
     * detail screens appear when the user returns here.
     */
    @Override
    protected boolean isRequestDataOnResume() {
        return true;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_patient;
    }

    @Override
    protected RecyclerView createRecycler() {
        return rcvInquiryPerson;
    }

    /**
     * The empty state shows the patient-empty icon above the text and the patient_empty string.
     */
    @Override
    protected void initEmpty(TextView emptyView) {
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_patient_empty), null, null);
        emptyView.setText(R.string.patient_empty);
    }

    @Override
    public InquiryPersonPresenter createPresenter() {
        return new InquiryPersonPresenter();
    }

    @Override
    protected void convert(@NonNull ViewHelper helper, @NonNull final InquiryPersonEntity item) {
        helper.setText(R.id.tv_person_name, item.name);
        helper.setText(R.id.tv_person_age, item.getAge());
        helper.setText(R.id.tv_person_female, item.getFemale());
        helper.setValueText(R.id.kv_id_card, item.getHideIdCard());
        // Numbers shorter than 11 characters are shown unchanged, for example "1234". Numbers of
        // 11 or more characters go through getHidePhone instead.
        if (item.mobile.length() < 11) {
            helper.setValueText(R.id.kv_phone, item.mobile);
        } else {
            helper.setValueText(R.id.kv_phone, item.getHidePhone());
        }
        helper.setVisible(R.id.tv_default, item.isDefault());
        // The listener is only set for updatable items; other rows have it cleared so a recycled
        // row does not keep a listener from an earlier item.
        if (item.isCanUpdate()) {
            helper.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PatientListActivity.this, PatientEditActivity.class)
                            .putExtra("entity", item);
                    startActivity(intent);
                }
            });
        } else {
            helper.setOnClickListener(R.id.iv_edit, null);
        }
    }

    /**
     * The tapped row's entity is passed to the detail screen, which reads it from the same
     * "entity" key.
     */
    @Override
    protected void onItemClick(View view, @NonNull InquiryPersonEntity item) {
        startActivity(new Intent(this, PatientDetailActivity.class)
                .putExtra("entity", item));
    }

    /**
     * Bound to btn_add_person by the view binding. It starts the screen through AppManager and
     * passes no extra, because the add screen starts with an empty entity.
     */
    public void onViewClicked() {
        AppManager.get().startActivity(PatientAddActivity.class);
    }
}
