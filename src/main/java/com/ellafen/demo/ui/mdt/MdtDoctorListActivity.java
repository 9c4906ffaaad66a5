/*
 * Lists doctors and teams in a paged list, narrowed by a search keyword, a disease and a tag that
 * all live in one shared ReqMdtDoctor. MdtDoctorListPresenter reads that request through
 * getRequest on every load, so each listener changes a filter and then calls requestData.
 * initEvent sets up two horizontal strips, the search box and the first fetch of diseases.
 * setDiseaseData then makes the disease strip selectable, and picking a disease rebuilds the tag
 * strip beneath it. Tapping a row opens the team or doctor detail screen.
 */
package com.ellafen.demo.ui.mdt;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ellafen.common.itemDecoration.linear.EndOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.bean.MdtListBean;
import com.ellafen.demo.ui.adapter.HomeDiseaseFirstAdapter;
import com.ellafen.demo.ui.adapter.HomeDiseaseTagAdapter;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.ViewHelper;

import java.util.List;

public class MdtDoctorListActivity extends BaseLCEAct<MdtDoctorEntity, MdtDoctorListPresenter, MdtDoctorListView> implements MdtDoctorListView {
    XEditText edtSearch;
    RecyclerView rcvDisease;
    RecyclerView rcvDiseaseTag;
    RecyclerView rcvDoctor;

    private HomeDiseaseFirstAdapter homeDiseaseAdapter;
    /**
     * Kept so a disease click's position can be mapped back to that disease's tag list.
     */
    private List<MdtListBean> mdtListBean;

    /**
     * Filters set here persist between requests. Choosing a new disease resets tagId.
     */
    private ReqMdtDoctor reqMdtDoctor = new ReqMdtDoctor();


    @Override
    protected RecyclerView createRecycler() {
        // Adds an end offset of 20dp, converted to pixels for the screen's density, to the doctor
        // list.
        rcvDoctor.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(20)));
        return rcvDoctor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mdt_doctor;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_mdt_doctor_list;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDisease.setLayoutManager(linearLayoutManager);
        // Disabling nested scrolling keeps the horizontal strip out of the enclosing layout's
        // nested scroll handling.
        rcvDisease.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvDiseaseTag.setLayoutManager(linearLayoutManager1);
        rcvDiseaseTag.setNestedScrollingEnabled(false);

        homeDiseaseAdapter=new HomeDiseaseFirstAdapter();
        homeDiseaseAdapter.bindToRecyclerView(rcvDisease);
        // Only an emptied box triggers a load here; typed text waits for the keyboard's search
        // action.
        edtSearch.addTextChangedListener(new SimpleOnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // reload the unfiltered list once the search box is cleared
                if (TextUtils.isEmpty(s)) {
                    String searchContent = edtSearch.getText().toString();
                    reqMdtDoctor.keyword = searchContent;
                    requestData();
                }
            }
        });
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hides the soft keyboard, then loads with the box's current text as the keyword.
                InputMethodUtils.hideSoftInput(this);
                String searchContent = edtSearch.getText().toString();

                reqMdtDoctor.keyword = searchContent;
                requestData();
                // Returning true consumes the search action; other actions return false and keep
                // their default handling.
                return true;
            }
            return false;
        });
        // Diseases are fetched once here; the reply arrives through setDiseaseData.
        getPresenter().getDiseaseTagData();
    }

    @Override
    public void requestData() {
        super.requestData();
    }

    @Override
    protected void convert(ViewHelper helper, MdtDoctorEntity item) {
        GlideUtils.setUpDefaultImage(helper.getView(R.id.iv_doctor_img), item.listImg);
        // Team rows show the team name and introduction; doctor rows show the doctor's name and
        // strengths after a fixed label.
        helper.setText(R.id.tv_name, item.isTeam() ? item.teamName : item.doctorName);
        helper.setText(R.id.tv_doctor_introduce, "擅长：" + (item.isTeam() ? item.introduction : item.beGoodAtText));
        // For example, title "X" and department "Y" give "X Y"; the line is still filled for teams
        // but hidden.
        helper.setText(R.id.tv_doctor_jobs, item.officeHolderName + " " + item.departName);
        helper.setVisible(R.id.tv_doctor_jobs, !item.isTeam());
        helper.setText(R.id.tv_doctor_hospital, item.hospitalName);
    }

    @Override
    protected void onItemClick(View view, MdtDoctorEntity entity) {
        // Both branches pass teamId under "entity"; the doctor branch sets no mdt_is_team, so the
        // detail screen falls back to false.
        if (entity.isTeam()) {
            Intent intent = new Intent(MdtDoctorListActivity.this, MdtTeamDetailActivity.class);
            intent.putExtra("entity", entity.teamId);
            AppManager.get().startActivity(intent);
        } else {
            Intent intent = new Intent(MdtDoctorListActivity.this, MdtDoctorDetailActivity.class);
            intent.putExtra("entity", entity.teamId);
            AppManager.get().startActivity(intent);
        }
    }

    @Override
    public MdtDoctorListPresenter createPresenter() {
        return new MdtDoctorListPresenter();
    }

    @Override
    public ReqMdtDoctor getRequest() {
        return reqMdtDoctor;
    }

    @Override
    public void setDiseaseData(List<MdtListBean> data) {
        // The check listener is set again on each delivery and points at setDiseaseTagData.
        this.mdtListBean = data;
        homeDiseaseAdapter.setNewData(mdtListBean);
        homeDiseaseAdapter.setOnCheckListener((position, id) -> setDiseaseTagData(position, id));
    }

    private void setDiseaseTagData(int position, String mdtId) {
        reqMdtDoctor.mdtId = mdtId;
        // Copies the default from a fresh request, so the reset matches whatever ReqMdtDoctor
        // initialises tagId to, while mdtId and keyword stay as they are.
        reqMdtDoctor.tagId = new ReqMdtDoctor().tagId;
        // The list reloads before the tag strip is rebuilt, with tagId reset to its default.
        requestData();

        rcvDiseaseTag.setVisibility(View.VISIBLE);
        // A new adapter is bound on each disease pick, replacing the strip's previous one.
        HomeDiseaseTagAdapter tagAdapter = new HomeDiseaseTagAdapter();
        tagAdapter.bindToRecyclerView(rcvDiseaseTag);
        // position must index into mdtListBean, the list last passed to setDiseaseData.
        tagAdapter.setNewData(mdtListBean.get(position).tagList);
        tagAdapter.setOnTagCheckListener((position1, tagId) -> {
            // A tag pick changes only tagId; the chosen disease and keyword stay in the request.
            reqMdtDoctor.tagId = tagId;
            requestData();
        });
    }
}
