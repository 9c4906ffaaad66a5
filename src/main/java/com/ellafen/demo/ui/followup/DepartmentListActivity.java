/*
 * A searchable, paged list that lets the user pick one department and returns it to the screen
 * that started it. BaseSearchLCEAct drives the list: it gets the RecyclerView from createRecycler,
 * draws each row through convert and forwards taps to onItemClick. DepartmentListPresenter reads
 * the search text back through getKeyword whenever the inherited requestData runs. The chosen item
 * is held in mCheckDepartment and flagged with isCheck. The right title button sends it back under
 * "res_result", which FirstVisitInfoActivity reads for REQ_DEPARTMENT.
 */
package com.ellafen.demo.ui.followup;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseSearchLCEAct;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;

public class DepartmentListActivity extends BaseSearchLCEAct<DepartmentEntity, DepartmentListPresenter> {
    /**
     * Assigned by DepartmentListActivity_ViewBinding, so these three views stay null until binding
     * has run and after unbind.
     */
    XEditText tvSearch;
    TextView tvLocation;
    RecyclerView rcvData;
    /**
     * The one department marked checked by this screen, or null until the first tap; onItemClick
     * keeps it in step with the isCheck flags.
     */
    private DepartmentEntity mCheckDepartment;

    @Override
    protected RecyclerView createRecycler() {
        // Returns the bound view, so the base class must ask for it only after binding.
        return rcvData;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        getTitleView().setTitle("选择科室");
        tvSearch.setHint("搜索科室");
        // Clearing the box reloads with an empty keyword; the presenter sends the empty keyword as
        // is, so the full list comes back.
        tvSearch.addTextChangedListener(new SimpleOnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    requestData();
                }
            }
        });
        // Only the keyboard's search action is consumed (true); other actions return false and
        // keep their default handling.
        tvSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodUtils.hideSoftInput(this);
                requestData();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void convert(ViewHelper helper, DepartmentEntity departmentEntity) {
        helper.setText(R.id.tv_hospital_name, departmentEntity.getDepartmentName());
        // The checked row gets one colour and every other row another, so the selection shows only
        // after the adapter redraws.
        helper.setTextColor(R.id.tv_hospital_name, departmentEntity.isCheck ? 0xff81d8cf : 0xff393b45);
    }

    @Override
    protected void onItemClick(View view, DepartmentEntity department) {
        // Clearing the old flag first keeps at most one item checked. Tapping the same item again
        // leaves it checked.
        if (mCheckDepartment != null)
            mCheckDepartment.isCheck = false;
        mCheckDepartment = department;
        mCheckDepartment.isCheck = true;
        // Redraws every row, so both the old and the new selection change colour.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public DepartmentListPresenter createPresenter() {
        return new DepartmentListPresenter();
    }

    @Override
    public void onRightClick(View view) {
        // With no department chosen the screen shows a toast and stays open; otherwise the entity
        // goes back under "res_result" with RESULT_OK and the screen closes.
        if (DataUtils.isEmpty(mCheckDepartment)) {
            RxToast.showToast("请选择科室");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("res_result", mCheckDepartment);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Bound to the tv_location click by the ViewBinding; the body is empty, so those taps have no
     * effect.
     */
    public void onViewClicked() {
    }

    @Override
    public String getKeyword() {
        // Returns the raw text, without trimming, so a lone space counts as a keyword.
        return tvSearch.getText().toString();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_choose_single;
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with the hospital list; the ViewBinding requires tv_search,
        // tv_location and rcv_data to exist in it.
        return R.layout.activity_hospital_list;
    }

    @Override
    protected boolean isLoadMoreEnable() {
        // Lets the base class ask for further pages, which reach the presenter as its page
        // argument.
        return true;
    }
}
