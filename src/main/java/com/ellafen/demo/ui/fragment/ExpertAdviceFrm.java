/*
 * Shows a searchable, paged list of doctors under a banner, with four filter tabs (department,
 * region, sort, filter) that open drop-down dialogs. The search box, every dialog choice and the
 * fragment becoming visible again all end in requestData, which hands the one shared
 * ReqInquiryDoctor to the presenter before the base class reloads. The dialogs write their choices
 * straight into that object's fields, so the next load carries every active filter at once.
 * Department, region and filter option lists are fetched on first use, given extra "all" entries
 * where needed, and cached in fields so later taps reuse them.
 */
package com.ellafen.demo.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellafen.banner.LMBanners;
import com.ellafen.common.itemDecoration.linear.LineItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.common.widget.SimpleOnTextChangeListener;
import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.amap.LocationTask;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqInquiryDoctor;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseLCEFragment;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.bean.IFlowBean;
import com.ellafen.demo.bean.InquiryBannerEntity;
import com.ellafen.demo.bean.InquiryDoctorEntity;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.ui.adapter.BannerAdapter;
import com.ellafen.demo.ui.inquiry.DoctorDetailActivity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.StringUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.dialog.DepartmentDialog;
import com.ellafen.demo.widget.dialog.FilterDialog;
import com.ellafen.demo.widget.dialog.ProCityDialog;
import com.ellafen.demo.widget.dialog.SelectDepartmentDialog;
import com.ellafen.demo.widget.dialog.SelectProCityDialog;
import com.ellafen.demo.widget.dialog.SortDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are InquiryDoctorEntity items; ExpertAdvicePresenter supplies the pages.
 */
public class ExpertAdviceFrm extends BaseLCEFragment<InquiryDoctorEntity, ExpertAdvicePresenter>
{

    /**
     * Assigned by ExpertAdviceFrm_ViewBinding and set back to null by its unbind, so these are
     * only usable while the view is bound.
     */
    XEditText etSearch;
    LMBanners mLBanners;
    TextView tvDepartment;
    TextView tvCountry;
    TextView tvSort;
    TextView tvFilter;
    RecyclerView rcvDoctor;
    View containerFilter;

    /**
     * One request object reused for every load. The presenter keeps this same reference, so a
     * filter written here is seen by its next page load, and the presenter in turn writes page and
     * keywords into it. initReqData sets every filter field to an empty string.
     */
    private ReqInquiryDoctor reqInquiryDoctor = new ReqInquiryDoctor();
    /**
     * Option lists cached after the first successful fetch and handed to the dialogs on later taps
     * instead of fetching again.
     */
    private List<IFlowBean> doctorData;
    private List<IFlowBean> hospitalData;
    private List<DepartmentEntity> departmentData;
    private List<ProCityEntity> proCityData;

    private FilterDialog filterDialog;//筛选对话框
    private SortDialog sortDialog;//排序对话框
    private ProCityDialog proCityDialog;
    /**
     * Built on first use with the list given at that time and then reused; each show only swaps in
     * a new listener.
     */
    private SelectDepartmentDialog selectDepartmentDialog;
    private SelectProCityDialog selectProCityDialog;
    private DepartmentDialog departmentDialog;

    @Override
    protected int getFragmentLayoutId()
    {
        return R.layout.fragment_expert_advice;
    }

    @Override
    protected RecyclerView createRecycler()
    {
        // Adds a 1dp line divider, converted to pixels for the device density, to the bound list
        // before giving it to the base class.
        rcvDoctor.addItemDecoration(new LineItemDecoration(DeviceUtils.dipToPX(1.0f)));
        return rcvDoctor;
    }

    @Override
    protected int getItemLayout()
    {
        return R.layout.item_inquiry_doctor;
    }

    @Override
    protected void requestData()
    {
        // Handing over the request object before each load means the presenter's loadData, which
        // writes page and keywords into it, never sees a missing request.
        getPresenter().setRequestData(reqInquiryDoctor);
        super.requestData();
    }

    @Override
    protected void initEvent()
    {
        super.initEvent();
        // The banner is fetched once here; a successful response replaces the banner content
        // through setTopData.
        getPresenter().getBannerData().subscribe(new ResponseBoxSubscriber<InquiryBannerEntity>()
        {
            @Override
            public void onSuccess(InquiryBannerEntity entity)
            {
                setTopData(entity);
            }
        });
        // Resets the filters before any listener can trigger a load, so the first requests carry
        // empty filter values.
        initReqData();
        etSearch.addTextChangedListener(new SimpleOnTextChangeListener()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Only an emptied box reloads from here, so clearing the text brings back the list
                // without a keyword; typed text waits for the keyboard's search action below.
                if (TextUtils.isEmpty(s))
                {
                    String content = etSearch.getText().toString();
                    getPresenter().setSearchContent(content);
                    requestData();
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) ->
        {
            // Search action: hide the keyboard, store the text as the keyword and reload;
            // returning true consumes the action, while any other action returns false and keeps
            // its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                InputMethodUtils.hideSoftInput(_mActivity);
                String content = etSearch.getText().toString();
                getPresenter().setSearchContent(content);
                requestData();
                return true;
            }
            return false;
        });
        LocationTask.getInstance().startSingleLocate();
    }

    private void setTopData(InquiryBannerEntity entity)
    {
        // A new adapter is built for each successful banner response and handed the entity's
        // banner list.
        BannerAdapter adapter = new BannerAdapter();
        mLBanners.setAdapter(adapter, entity.getBannerData());
    }

    private void initReqData()
    {
        // Empty strings for every filter, including sort order and type, so a load sends no filter
        // values until a dialog sets one.
        reqInquiryDoctor.departCode = "";
        reqInquiryDoctor.city = "";
        reqInquiryDoctor.cityCode = "";
        reqInquiryDoctor.hosLevelCode = "";
        reqInquiryDoctor.officeHolderCode = "";
        reqInquiryDoctor.orderBy = "";
        reqInquiryDoctor.provinceCode = "";
        reqInquiryDoctor.type = "";
    }

    @Override
    protected void initEmpty(TextView tvEmpty)
    {

    }

    @Override
    protected void convert(ViewHelper helper, InquiryDoctorEntity data)
    {
        // Fills one doctor row from the entity's fields.
        helper.setHeadImg(R.id.civ_head, data.headImg);
        helper.setText(R.id.tv_doctor_name, data.doctorName);
        // Joins title, department and hospital with a middle dot: officeHolderName "A", departName
        // "B" and hospitalName "C" give "A·B·C".
        helper.setText(R.id.tv_doctor_info, String.format("%1$s·%2$s·%3$s", data.officeHolderName, data.departName,
            data.hospitalName));
        helper.setText(R.id.tv_doctor_good_at, data.beGoodAtText);
        helper.setValueText(R.id.kv_praise_rate, data.highOpinion);
        helper.setValueText(R.id.kv_inquiry_count, data.orderNumber);
        // The price goes through StringUtils.getRmbText before display.
        helper.setValueText(R.id.kv_im_price, StringUtils.getRmbText(data.imgPrice));
    }

    @Override
    protected void onItemClick(View view, InquiryDoctorEntity data)
    {
        Intent intent = new Intent(_mActivity, DoctorDetailActivity.class);
        // The doctor id travels to DoctorDetailActivity under the key "id".
        intent.putExtra("id", data.id);
        AppManager.get().startActivity(intent);
    }

    @Override
    public ExpertAdvicePresenter createPresenter()
    {
        return new ExpertAdvicePresenter();
    }

    public void onViewClicked(View view)
    {
        // Each tab marks itself selected and the other three unselected before its dialog opens;
        // the dialog callbacks clear the mark again once a choice is made.
        switch (view.getId())
        {
            case R.id.tv_department:
                tvDepartment.setSelected(true);
                tvCountry.setSelected(false);
                tvFilter.setSelected(false);
                tvSort.setSelected(false);
                // Fetch the departments only while nothing is cached; after the first success the
                // cached, already decorated list is shown directly.
                if (DataUtils.isEmpty(departmentData))
                {
                    getPresenter().getDepartmentData().subscribe(new ResponseBoxSubscriber<List<DepartmentEntity>>()
                    {
                        @Override
                        public void onSuccess(List<DepartmentEntity> results)
                        {
                            for (int i = 0; i < results.size(); i++)
                            {
                                // Each first-level department gets an extra "全部科室" entry carrying
                                // the parent's own code, so picking it filters by the whole
                                // department: parent code X with children [a, b] becomes [全部科室
                                // (X), a, b].
                                DepartmentEntity.SecondDepartmentBean all = new DepartmentEntity.SecondDepartmentBean();
                                all.name = "全部科室";
                                all.code = results.get(i).code;
                                List<DepartmentEntity.SecondDepartmentBean> second;
                                // A department without children gets a new list, so it still
                                // offers the extra entry.
                                if (results.get(i).secondDepartment == null)
                                {
                                    second = new ArrayList<>();
                                    results.get(i).secondDepartment = second;
                                }
                                else
                                {
                                    second = results.get(i).secondDepartment;
                                }
                                second.add(0, all);
                            }
                            // Caching only after decoration means the extra entries are added
                            // once; later taps take the else branch and never add a second one.
                            departmentData = results;
                            showDepartmentDialog(departmentData);
                        }
                    });
                }
                else
                {
                    showDepartmentDialog(departmentData);
                }
                break;
            case R.id.tv_country:
                tvCountry.setSelected(true);
                tvDepartment.setSelected(false);
                tvFilter.setSelected(false);
                tvSort.setSelected(false);
                if (DataUtils.isEmpty(proCityData))
                {
                    getPresenter().getProCityData().subscribe(new ResponseBoxSubscriber<List<ProCityEntity>>()
                    {
                        @Override
                        public void onSuccess(List<ProCityEntity> results)
                        {
                            // An extra first province with empty code and the name "全国" goes to
                            // the front of the list.
                            ProCityEntity entity = new ProCityEntity();
                            entity.provincesAreaCode = "";
                            entity.provincesName = "全国";
                            results.add(0, entity);
                            // The loop also covers the "全国" entry, so its "全部" city carries the
                            // empty code too; every province's first city is "全部" with the
                            // province's code.
                            for (int i = 0; i < results.size(); i++)
                            {
                                ProCityEntity.SecondBean all = new ProCityEntity.SecondBean();
                                all.cityName = "全部";
                                all.cityAreaCode = results.get(i).provincesAreaCode;
                                List<ProCityEntity.SecondBean> second;
                                if (results.get(i).second == null)
                                {
                                    second = new ArrayList<>();
                                    results.get(i).second = second;
                                }
                                else
                                {
                                    second = results.get(i).second;
                                }
                                second.add(0, all);
                            }
                            proCityData = results;
                            showLocationDialog(proCityData);
                        }
                    });
                }
                else
                {
                    showLocationDialog(proCityData);
                }
                break;
            case R.id.tv_sort:
                tvDepartment.setSelected(false);
                tvCountry.setSelected(false);
                tvFilter.setSelected(false);
                tvSort.setSelected(true);
                showSortDialog();
                break;
            case R.id.tv_filter:
                tvDepartment.setSelected(false);
                tvCountry.setSelected(false);
                tvFilter.setSelected(true);
                tvSort.setSelected(false);
                showFilterDialog();
                break;
        }
    }

    /**
     * Fetches one group of filter options; "DOCT_TITLE" fills the doctor-title list and any other
     * type the hospital-level list, each cached and pushed to filterDialog.
     */
    private void requestTypeData(String type)
    {
        getPresenter().getDoctorLevelData(type).subscribe(new ResponseBoxSubscriber<List<IFlowBean>>()
        {
            @Override
            public void onSuccess(List<IFlowBean> results)
            {
                // filterDialog is read inside the callback, so it must be assigned before this
                // request is made, as showFilterDialog does.
                if (type.equals("DOCT_TITLE"))
                {
                    doctorData = results;
                    filterDialog.setDoctorData(doctorData);
                }
                else
                {
                    hospitalData = results;
                    filterDialog.setHospitalData(hospitalData);
                }
            }
        });
    }

    private void showLocationDialog(List<ProCityEntity> results)
    {
        if (selectProCityDialog == null)
        {
            selectProCityDialog = new SelectProCityDialog(_mActivity, results);
        }
        selectProCityDialog.setOnSelectProCityListener(new SelectProCityDialog.OnSelectProCityListener()
        {
            @Override
            public void onSelectAll(boolean isAll, String code, String name)
            {
                // A previous city name filter is always dropped before the new choice is applied.
                reqInquiryDoctor.city = "";
                if (isAll)
                {
                    // "All" of a province: find it by code, show its name, filter by province and
                    // clear the city code. Picking "全部" under "全国" matches the entry with empty
                    // code, so provinceCode becomes empty as well.
                    for (ProCityEntity entity : results)
                    {
                        if (entity.provincesAreaCode.equals(code))
                        {
                            tvCountry.setText(entity.provincesName);
                            reqInquiryDoctor.provinceCode = code;
                            reqInquiryDoctor.cityCode = "";
                            break;
                        }
                    }
                }
                else
                {
                    // A single city: filter by city code and clear the province code.
                    tvCountry.setText(name);
                    reqInquiryDoctor.cityCode = code;
                    reqInquiryDoctor.provinceCode = "";
                    // A city with an empty code is sent by name in the city field instead of by
                    // code.
                    if ("".equals(code))
                    {
                        reqInquiryDoctor.city = name;
                    }
                }
                // Clears the tab highlight, reloads with the new region and closes the drop-down.
                tvCountry.setSelected(false);
                requestData();
                selectProCityDialog.dismiss();
            }
        });
        selectProCityDialog.showAsDropDown(containerFilter);
    }

    //显示筛选对话框
    private void showFilterDialog()
    {
        // The dialog is created before its option requests start, because their callbacks write
        // into filterDialog; cached lists are passed in directly instead.
        if (filterDialog == null)
        {
            filterDialog = new FilterDialog(_mActivity);
            if (DataUtils.isEmpty(doctorData))
            {
                requestTypeData("DOCT_TITLE");
            }
            else
            {
                filterDialog.setDoctorData(doctorData);
            }
            if (DataUtils.isEmpty(hospitalData))
            {
                requestTypeData("HOS_LEVEL");
            }
            else
            {
                filterDialog.setHospitalData(hospitalData);
            }
        }
        // The three filter values replace the previous ones together, then the list reloads.
        filterDialog.setOnFilterResultListener((type, officeHolderCode, hosLevelCode) ->
        {
            reqInquiryDoctor.type = type;
            reqInquiryDoctor.officeHolderCode = officeHolderCode;
            reqInquiryDoctor.hosLevelCode = hosLevelCode;
            tvFilter.setSelected(false);
            requestData();
        });
        filterDialog.showAsDropDown(containerFilter);
    }

    //显示排序对话框
    private void showSortDialog()
    {
        if (sortDialog == null)
        {
            sortDialog = new SortDialog(_mActivity);
        }
        // Stores the sort key, shows the chosen name on the tab, reloads and closes the drop-down.
        sortDialog.setOnSelectListener((orderBy, name) ->
        {
            reqInquiryDoctor.orderBy = orderBy;
            tvSort.setText(name);
            tvSort.setSelected(false);
            requestData();
            sortDialog.dismiss();
        });
        sortDialog.showAsDropDown(containerFilter);
    }

    private void showDepartmentDialog(List<DepartmentEntity> results)
    {
        if (selectDepartmentDialog == null)
        {
            selectDepartmentDialog = new SelectDepartmentDialog(_mActivity, results);
        }
        selectDepartmentDialog.setOnSelectDepartmentListener(new SelectDepartmentDialog.OnSelectDepartmentListener()
        {
            @Override
            public void onSelectDepartment(boolean isAll, String code, String name)
            {
                // For the "all" entry the shown text is the first-level department's name, looked
                // up by the shared code; otherwise the picked child's name is shown.
                if (isAll)
                {
                    for (DepartmentEntity entity : results)
                    {
                        if (entity.code.equals(code))
                        {
                            tvDepartment.setText(entity.name);
                            break;
                        }
                    }
                }
                else
                {
                    tvDepartment.setText(name);
                }
                // The code is written either way: for the "all" entry it is the parent
                // department's code set during decoration.
                reqInquiryDoctor.departCode = code;
                tvDepartment.setSelected(false);
                requestData();
                selectDepartmentDialog.dismiss();
            }
        });
        selectDepartmentDialog.showAsDropDown(containerFilter);
    }

    @Override
    public void onSupportVisible()
    {
        super.onSupportVisible();
        // Reloads with the current filters and keyword each time the fragment becomes visible.
        requestData();
    }
}
