/*
 * Shows a paged, load-more list of hospitals for picking a single one, filtered by the search text
 * and by a city chosen from a province/city dropdown. The single reqSelectList object is shared
 * with HospitalListPresenter. The city dialog sets its cityCode, getHospitalKeyword writes the
 * search text into it on every load, and the presenter sets the page. Tapping a row marks it as
 * checked, and the right-hand action returns the checked hospital to the caller under "res_result"
 * with RESULT_OK.
 */
package com.ellafen.demo.ui.followup;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqSelectList;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.HospitalEntity;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.dialog.ProCityDialog;

import java.util.List;

public class HospitalListActivity extends BaseLCEAct<HospitalEntity, HospitalListPresenter, SearchHospitalView> implements SearchHospitalView {
    /**
     * These views are package-private so the generated view binding can assign them.
     */
    XEditText tvSearch;
    TextView tvLocation;
    RecyclerView rcvData;
    LinearLayout llContainer;

    private HospitalEntity mCheckHospital;
    private List<ProCityEntity> proCityEntities;
    private ProCityDialog proCityDialog;
    private String city = "";
    /**
     * One request object is reused for every load, so a chosen cityCode persists across later
     * searches and pages until a new city is picked.
     */
    private ReqSelectList reqSelectList = new ReqSelectList();

    @Override
    protected RecyclerView createRecycler() {
        return rcvData;
    }

    @Override
    public HospitalListPresenter createPresenter() {
        return new HospitalListPresenter();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        tvSearch.addTextChangedListener(new SimpleOnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text reloads the unfiltered list at once. Typed text triggers no
                // request until the keyboard's search action.
                if (TextUtils.isEmpty(s)) {
                    requestData();
                }
            }
        });
        // Returning true consumes only the search action. Other editor actions return false and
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
    protected int getLayoutId() {
        return R.layout.activity_hospital_list;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_choose_single;
    }

    @Override
    protected void convert(ViewHelper helper, HospitalEntity bean) {
        helper.setText(R.id.tv_hospital_name, bean.getHospitalName());
        // The checked state lives on the entity itself, so the highlight survives row recycling
        // and rebinding.
        helper.setTextColor(R.id.tv_hospital_name, bean.isCheck ? 0xFF81D8CF : 0xFF393B45);
    }

    @Override
    protected boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    protected void onItemClick(View view, HospitalEntity item) {
        // This keeps single selection: the previous hospital is unchecked before the new one is
        // marked, and the whole adapter refreshes because two rows change.
        if (mCheckHospital != null) mCheckHospital.isCheck = false;
        mCheckHospital = item;
        mCheckHospital.isCheck = true;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRightClick(View v) {
        // Without a checked hospital, the screen shows a toast asking the user to choose one and
        // stays open.
        if (DataUtils.isEmpty(mCheckHospital)) {
            RxToast.showToast("请选择医院");
        } else {
            Intent intent = new Intent();
            intent.putExtra("res_result", mCheckHospital);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void onViewClicked() {
        // The province/city list is fetched only on the first tap and cached. The dialog opens
        // only from onSuccess, so a failed fetch shows nothing and the next tap retries.
        if (DataUtils.isEmpty(proCityEntities)) {
            Api.getInstanceService().getProCityList()
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<List<ProCityEntity>>() {
                        @Override
                        public void onSuccess(List<ProCityEntity> o) {
                            proCityEntities = o;
                            showLocationDialog(proCityEntities);
                        }
                    });
        } else {
            showLocationDialog(proCityEntities);
        }
    }

    private void showLocationDialog(List<ProCityEntity> data) {
        // The dialog is built once with the first data. Later calls reuse it, and only the
        // completion listener is replaced.
        if (proCityDialog == null)
            proCityDialog = new ProCityDialog(this, data);
        proCityDialog.setOnCompleteListener(bean -> {
            // Picking a city changes only cityCode and the label, keeps the current search text,
            // and reloads the list.
            reqSelectList.cityCode = bean.cityAreaCode;
            tvLocation.setText(bean.cityName);
            tvLocation.setSelected(false);
            requestData();
        });
        proCityDialog.showAsDropDown(llContainer);
    }

    @Override
    public ReqSelectList getHospitalKeyword() {
        // The presenter calls this at the start of every load, so each request carries the text
        // currently in the box.
        reqSelectList.name = tvSearch.getText().toString();
        return reqSelectList;
    }

}
