/*
 * A disease picker built like the department picker, except that nothing is listed until a
 * non-empty search is submitted. An empty panel (the bound "empty" view) fills the screen until
 * then and comes back whenever the box is cleared. The panel gets its own icon and text in
 * initEmpty. DiseaseListPresenter reads getKeyword and skips empty keywords, so the screen and the
 * presenter both refuse an empty search. The chosen disease goes back under "res_result" for
 * FirstVisitInfoActivity's REQ_DISEASE.
 */
package com.ellafen.demo.ui.followup;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseSearchLCEAct;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.ViewHelper;

public class DiseaseListActivity extends BaseSearchLCEAct<DiseaseEntity, DiseaseListPresenter> {
    XEditText tvSearch;
    TextView tvLocation;
    RecyclerView rcvData;
    /**
     * The lce_empty panel, bound by the ViewBinding; its visibility is always set opposite to
     * rcvData.
     */
    RelativeLayout empty;
    /**
     * The single checked disease, or null before any tap.
     */
    private DiseaseEntity mCheckDisease;

    @Override
    protected RecyclerView createRecycler() {
        return rcvData;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        getTitleView().setTitle("选择疾病");
        tvSearch.setHint("搜索疾病");
        // Start state: the list is hidden and the panel shown, so no rows appear before a search.
        rcvData.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        tvSearch.addTextChangedListener(new SimpleOnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text only swaps visibility and does not reload; the old rows stay
                // in the adapter, hidden. Typing without submitting changes nothing, so "flu"
                // typed but not submitted still shows the panel.
                if (TextUtils.isEmpty(s)) {
                    rcvData.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        tvSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodUtils.hideSoftInput(this);
                // An empty submit shows the panel and sends no request. A non-empty one shows the
                // list first and then calls requestData, so results land in a visible list.
                if (TextUtils.isEmpty(tvSearch.getText().toString())) {
                    rcvData.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    rcvData.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    requestData();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void convert(ViewHelper helper, DiseaseEntity diseaseEntity) {
        helper.setText(R.id.tv_hospital_name, diseaseEntity.getDiseaseName());
        // Checked rows get one colour and the others another.
        helper.setTextColor(R.id.tv_hospital_name, diseaseEntity.isCheck ? 0xff81d8cf : 0xff393b45);
    }

    @Override
    protected void onItemClick(View view, DiseaseEntity diseaseEntity) {
        // Clearing the previous flag keeps one item checked at most.
        if (mCheckDisease != null)
            mCheckDisease.isCheck = false;
        mCheckDisease = diseaseEntity;
        mCheckDisease.isCheck = true;
        // A full redraw recolours both the old and the new row.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
        // Runs the base setup first so the icon and text set here override it.
        super.initEmpty(tvEmpty);
        // The four arguments are left, top, right and bottom, so the icon sits above the text.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_search_empty), null, null);
        tvEmpty.setText(R.string.search_empty);
    }

    @Override
    public DiseaseListPresenter createPresenter() {
        return new DiseaseListPresenter();
    }

    @Override
    public void onRightClick(View view) {
        // With no disease chosen a toast is shown and the screen stays; otherwise the entity is
        // returned with RESULT_OK.
        if (DataUtils.isEmpty(mCheckDisease)) {
            RxToast.showToast("请选择疾病");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("res_result", mCheckDisease);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Target of the tv_location click from the ViewBinding; the body is empty.
     */
    public void onViewClicked() {
    }

    @Override
    public String getKeyword() {
        // Raw text; an empty result makes the presenter skip the request.
        return tvSearch.getText().toString();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_choose_single;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the hospital list layout, which must also hold lce_empty for the ViewBinding.
        return R.layout.activity_hospital_list;
    }

    @Override
    protected boolean isLoadMoreEnable() {
        // Further pages are requested only while the keyword is non-empty, since the presenter
        // ignores empty ones.
        return true;
    }
}
