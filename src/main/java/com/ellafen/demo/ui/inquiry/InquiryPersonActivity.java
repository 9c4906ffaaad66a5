/*
 * Lists the user's patients so one can be picked for a consultation, and sends the pick on
 * according to the order_type extra. The base LCE activity hosts the list, while this class
 * supplies the layouts, the recycler, row binding through convert and the empty view. Tapping a
 * row toggles its checked state and then either returns the patient to the caller or starts the
 * screen that order_type selects. The bottom button acts on the checked rows instead.
 */
package com.ellafen.demo.ui.inquiry;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.ui.followup.FirstVisitInfoActivity;
import com.ellafen.demo.ui.mdt.SubmitOrderActivity;
import com.ellafen.demo.ui.mine.patient.PatientAddActivity;
import com.ellafen.demo.ui.mine.patient.PatientEditActivity;
import com.ellafen.demo.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class InquiryPersonActivity extends BaseLCEAct<InquiryPersonEntity, InquiryPersonPresenter, InquiryPersonView>
        implements InquiryPersonView {
    @BindView(R.id.rcv_inquiry_person)
    RecyclerView rcvInquiryPerson;
    @BindView(R.id.btn_add_person)
    FrameLayout btnAddPerson;
    /**
     * Holds the order_type extra; null or empty means the screen was opened to return a patient
     * rather than to start an order.
     */
    private String type;
    /**
     * Rebuilt on each row tap for the screen chosen by order_type.
     */
    private Intent intent;

    @Override
    protected void initEvent() {
        // Only read when extras exist, so type stays null for a launch without extras.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("order_type");
        }
        getTitleView().setTitle("选择就诊人");
        // Title and type are set before the base class runs its own event setup.
        super.initEvent();
    }

    @Override
    protected boolean isRequestDataOnResume() {
        return true;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_inquiry_person;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_person;
    }

    @Override
    protected RecyclerView createRecycler() {
        return rcvInquiryPerson;
    }

    @Override
    protected void onItemClick(View view, InquiryPersonEntity entity) {
    }

    @Override
    protected void convert(ViewHelper helper, InquiryPersonEntity item) {
        helper.setText(R.id.tv_person_name, item.name);
        helper.setText(R.id.tv_person_age, item.getAge());
        helper.setText(R.id.tv_person_female, item.getFemale());
        helper.setValueText(R.id.kv_id_card, item.getHideIdCard());
        helper.setValueText(R.id.kv_phone, item.getHidePhone());
        helper.setVisible(R.id.tv_default, item.isDefault());
        // Row selection mirrors isCheck, so a checked row shows as selected again whenever the row
        // is rebound.
        helper.itemView.setSelected(item.isCheck);
        // The edit icon opens the edit screen with this row's entity, apart from the row tap
        // below.
        helper.getView(R.id.iv_edit).setOnClickListener(v -> startActivity(new Intent(this, PatientEditActivity.class).putExtra("entity", item)));
        helper.itemView.setOnClickListener((View view) -> {
            // Toggles rather than sets, so tapping a checked row unchecks it; other rows keep
            // their state, so several can be checked at once.
            view.setSelected(!view.isSelected());
            item.isCheck = view.isSelected();
            if (TextUtils.isEmpty(type)) {
                //就诊人信息回传
                setResult(RESULT_OK, new Intent().putExtra("res_result", item));
            } else {
                // VISIT forwards both the inquiry type and the entity extra this screen received,
                // MDT forwards only the entity, and REVISIT forwards neither.
                if ("VISIT".equals(type)) {
                    intent = new Intent(this, InquiryPostActivity.class);
                    //问询方式
                    intent.putExtra("inquiry_type", getIntent().getStringExtra("inquiry_type"));
                    intent.putExtra("entity", getIntent().getSerializableExtra("entity"));

                } else if ("MDT".equals(type)) {
                    intent = new Intent(this, SubmitOrderActivity.class);
                    intent.putExtra("entity", getIntent().getSerializableExtra("entity"));
                } else if ("REVISIT".equals(type)) {
                    intent = new Intent(this, FirstVisitInfoActivity.class);
                }
                // The tapped patient goes on under the same res_result key that the no-type path
                // returns to the caller.
                intent.putExtra("res_result", item);
                AppManager.get().startActivity(intent);
            }
            // For REVISIT this screen stays open under the first-visit screen; every other case,
            // including returning a result, closes it here.
            if(!"REVISIT".equals(type)){
                finish();
            }
        });
    }


    @Override
    public InquiryPersonPresenter createPresenter() {
        return new InquiryPersonPresenter();
    }

    @Override
    protected void initEmpty(TextView view) {
        // The empty state shows the patient-empty icon above the text.
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_patient_empty), null, null);
        view.setText(R.string.patient_empty);
    }

    @OnClick(R.id.btn_add_person)
    public void onViewClicked() {
        // Collects every checked row; the first one is the patient handed on.
        List<InquiryPersonEntity> selectData = new ArrayList<>();
        for (InquiryPersonEntity bean : getAdapter().getData()) {
            if (bean.isCheck) {
                selectData.add(bean);
            }
        }
        // With nothing checked the button opens the add-patient screen. Otherwise it opens the
        // post screen with the first checked patient, as a row tap of a VISIT order does.
        if (selectData.isEmpty()) {
            //跳转去添加就诊人页面
            AppManager.get().startActivity(PatientAddActivity.class);
        } else {
            Intent intent = new Intent(this, InquiryPostActivity.class);
            intent.putExtra("inquiry_type", getIntent().getStringExtra("inquiry_type"));
            intent.putExtra("entity", getIntent().getSerializableExtra("entity"));
            intent.putExtra("res_result", selectData.get(0));
            AppManager.get().startActivity(intent);
        }
    }
}
