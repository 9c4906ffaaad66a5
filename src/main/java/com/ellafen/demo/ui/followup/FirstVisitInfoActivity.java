/*
 * Collects a hospital, a department and a disease, each from its own picker screen started for a
 * result. Each result is stored as an entity and its name is shown in the matching KeyValueView.
 * The commit check reads those shown values, in the order hospital, department, disease, and
 * reports only the first one missing. A complete form opens FollowUpActivity with the three
 * entities and the "res_result" extra this screen was started with.
 */
package com.ellafen.demo.ui.followup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.bean.HospitalEntity;
import com.ellafen.demo.widget.KeyValueView;

public class FirstVisitInfoActivity extends BaseAct {
    /**
     * Distinct codes let onActivityResult tell which picker answered.
     */
    public static final int REQ_HOSPITAL = 101;
    public static final int REQ_DEPARTMENT = 102;
    public static final int REQ_DISEASE = 103;
    /**
     * Bound by FirstVisitInfoActivity_ViewBinding; all four views send their clicks to
     * onViewClicked.
     */
    KeyValueView kvChooseHospital;
    KeyValueView kvChooseDepartment;
    KeyValueView kvChooseDisease;
    TextView tvCommit;

    /**
     * Each is null until its picker returns RESULT_OK, and a later pick replaces it.
     */
    private HospitalEntity hospitalEntity;
    private DepartmentEntity departmentEntity;
    private DiseaseEntity diseaseEntity;

    public void onViewClicked(View view) {
        // Routes by the id of the clicked view, which the ViewBinding passes in.
        switch (view.getId()) {
            case R.id.kv_choose_hospital:
                startActivityForResult(new Intent(this, HospitalListActivity.class), REQ_HOSPITAL);
                break;
            case R.id.kv_choose_department:
                startActivityForResult(new Intent(this, DepartmentListActivity.class), REQ_DEPARTMENT);
                break;
            case R.id.kv_choose_disease:
                startActivityForResult(new Intent(this, DiseaseListActivity.class), REQ_DISEASE);
                break;
            case R.id.tv_commit:
                setCommit();
                break;
        }
    }

    private void setCommit() {
        // Checks the displayed text, not the entity fields; both are set together in
        // onActivityResult.
        if (TextUtils.isEmpty(kvChooseHospital.getValueText())) {
            RxToast.showToast("请选择医院");
            return;
        }
        if (TextUtils.isEmpty(kvChooseDepartment.getValueText())) {
            RxToast.showToast("请选择科室");
            return;
        }
        if (TextUtils.isEmpty(kvChooseDisease.getValueText())) {
            RxToast.showToast("请选择疾病");
            return;
        }
        Intent intent = new Intent(this, FollowUpActivity.class);
        // Forwards the extra this screen received under the same key, unchanged.
        intent.putExtra("res_result", getIntent().getSerializableExtra("res_result"));
        intent.putExtra("hospital", hospitalEntity);
        intent.putExtra("department", departmentEntity);
        intent.putExtra("disease", diseaseEntity);
        // Starts FollowUpActivity through AppManager; this screen is not finished, so the user can
        // come back to it.
        AppManager.get().startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers (for example, back pressed) are ignored, so the previous choice stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_HOSPITAL:
                    // The casts rely on each picker putting its own entity type under
                    // "res_result", as the department and disease pickers do.
                    hospitalEntity = (HospitalEntity) data.getSerializableExtra("res_result");
                    kvChooseHospital.setValueText(hospitalEntity.name);
                    break;
                case REQ_DEPARTMENT:
                    departmentEntity = (DepartmentEntity) data.getSerializableExtra("res_result");
                    kvChooseDepartment.setValueText(departmentEntity.getDepartmentName());
                    break;
                case REQ_DISEASE:
                    diseaseEntity = (DiseaseEntity) data.getSerializableExtra("res_result");
                    kvChooseDisease.setValueText(diseaseEntity.getDiseaseName());
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must define the four ids the ViewBinding looks up.
        return R.layout.activity_first_visit;
    }
}
