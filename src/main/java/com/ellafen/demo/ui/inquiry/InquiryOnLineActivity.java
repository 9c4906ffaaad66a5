/*
 * Lists doctors for online inquiry in a paged RecyclerView below a banner and narrows the list
 * with four dropdowns anchored under containerFilter: region, department, filter and sort. Every
 * dropdown choice writes its part of the one ReqInquiryDoctor and then calls requestData to
 * reload, so choices accumulate rather than replace each other. getRequest exposes that query
 * through the InquiryOnlineView interface. Region, department and filter option lists are fetched
 * on first use and cached in fields; each dialog is built once and gets a fresh listener per
 * opening. The four tab labels act as exclusive tabs, selected while their dropdown is open and
 * deselected once a choice is made.
 */
package com.ellafen.demo.ui.inquiry;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.banner.LMBanners;
import com.ellafen.common.itemDecoration.linear.LineItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.R;
import com.ellafen.demo.amap.LocationTask;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqInquiryDoctor;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.DepartmentEntity;
import com.ellafen.demo.bean.IFlowBean;
import com.ellafen.demo.bean.InquiryBannerEntity;
import com.ellafen.demo.bean.InquiryDoctorEntity;
import com.ellafen.demo.bean.ProCityEntity;
import com.ellafen.demo.ui.adapter.BannerAdapter;
import com.ellafen.demo.ui.home.HomeSearchActivity;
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
 * desc   : 在线问诊
 */
public class InquiryOnLineActivity extends BaseLCEAct<InquiryDoctorEntity, InquiryOnlinePresenter, InquiryOnlineView> implements InquiryOnlineView {

    ImageView ivBack;
    TextView tvSearch;
    LMBanners mLBanners;
    TextView tvCountry;
    TextView tvDepartment;
    TextView tvFilter;
    TextView tvSort;
    RecyclerView rcvDoctor;
    View containerFilter;
    /**
     * The single query object shared by all dropdowns; each callback changes only its own fields,
     * so a region choice keeps the current department, filter and sort.
     */
    private ReqInquiryDoctor reqInquiryDoctor = new ReqInquiryDoctor();

    private SelectProCityDialog selectProCityDialog;
    private SelectDepartmentDialog selectDepartmentDialog;
    /**
     * These two cached lists are stored only after a successful fetch and after their "all" rows
     * were added, so reopening a dropdown neither refetches nor adds those rows again.
     */
    private List<ProCityEntity> proCityData;
    private List<DepartmentEntity> departmentData;
    private ProCityDialog proCityDialog;
    private DepartmentDialog departmentDialog;
    private FilterDialog filterDialog;
    private SortDialog sortDialog;
    /**
     * Doctor-title and hospital-level options for the filter dropdown, filled by requestTypeData.
     */
    private List<IFlowBean> doctorData;
    private List<IFlowBean> hospitalData;

    @Override
    protected RecyclerView createRecycler() {
        // Rows are separated by a 1dp line; DeviceUtils converts the dp value to pixels.
        rcvDoctor.addItemDecoration(new LineItemDecoration(DeviceUtils.dipToPX(1)));
        return rcvDoctor;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //轮播
        getPresenter().getBannerData();
        initReqData();
        //定位
        LocationTask.getInstance().startSingleLocate();
    }

    /**
     * Each criterion starts as an empty string, the same code the region dropdown's "全国" entry
     * carries, so no region restriction applies at first.
     */
    private void initReqData() {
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
    public void requestData() {
        super.requestData();
    }

    @Override
    protected boolean isLoadMoreEnable() {
        // Turns on paging for the doctor list.
        return true;
    }

    @Override
    protected void convert(ViewHelper helper, InquiryDoctorEntity item) {
        helper.setHeadImg(R.id.civ_head, item.headImg);
        helper.setText(R.id.tv_doctor_name, item.doctorName);
        // Title, department and hospital are joined with middle dots, e.g. "Chief
        // Physician·Cardiology·City Hospital".
        helper.setText(R.id.tv_doctor_info, String.format("%1$s·%2$s·%3$s", item.officeHolderName, item.departName, item.hospitalName));
        helper.setText(R.id.tv_doctor_good_at, item.beGoodAtText);
        helper.setValueText(R.id.kv_praise_rate, item.highOpinion);
        helper.setValueText(R.id.kv_inquiry_count, item.orderNumber);
        helper.setValueText(R.id.kv_im_price, StringUtils.getRmbText(item.imgPrice));
        helper.setValueText(R.id.kv_tel_price, StringUtils.getRmbText(item.voicePrice));
        helper.setValueText(R.id.kv_video_price, StringUtils.getRmbText(item.videoPrice));
    }

    @Override
    protected void onItemClick(View view, InquiryDoctorEntity item) {
        Intent intent = new Intent(InquiryOnLineActivity.this, DoctorDetailActivity.class);
        // DoctorDetailActivity reads this "id" extra in its initEvent and sends it with its detail
        // request.
        intent.putExtra("id", item.id);
        AppManager.get().startActivity(intent);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_inquiry_doctor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_online;
    }

    @Override
    public InquiryOnlinePresenter createPresenter() {
        return new InquiryOnlinePresenter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                //医生搜索
                AppManager.get().startActivity(HomeSearchActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_country:
                //地址
                tvCountry.setSelected(true);
                tvDepartment.setSelected(false);
                tvFilter.setSelected(false);
                tvSort.setSelected(false);
                // Fetch only while nothing is cached; otherwise the cached list, already carrying
                // its "all" rows, is shown directly.
                if (DataUtils.isEmpty(proCityData)) {
                    getPresenter().getProCityData().subscribe(new ResponseBoxSubscriber<List<ProCityEntity>>() {
                        @Override
                        public void onSuccess(List<ProCityEntity> response) {
                            //处理二级数据
                            //添加第一项“全国”“全部”
                            ProCityEntity proCityEntity = new ProCityEntity();
                            proCityEntity.provincesAreaCode = "";
                            proCityEntity.provincesName = "全国";
                            response.add(0, proCityEntity);
                            // The loop covers every province, including the new first entry, and
                            // gives each a leading "全部" city whose code is the province's code,
                            // e.g. a province P with cities A and B becomes [全部(P), A, B].
                            for (int i = 0; i < response.size(); i++) {
                                ProCityEntity.SecondBean secondBean = new ProCityEntity.SecondBean();
                                secondBean.cityName = "全部";
                                secondBean.cityAreaCode = response.get(i).provincesAreaCode;
                                List<ProCityEntity.SecondBean> second = response.get(i).second;
                                // Provinces without a city list get an empty one so the "全部" entry
                                // can still be prepended.
                                if (second == null) {
                                    second = new ArrayList<>();
                                    response.get(i).second = second;
                                }
                                second.add(0, secondBean);
                            }
                            proCityData = response;
                            showLocationDialog(proCityData);
                        }
                    });
                } else {
                    showLocationDialog(proCityData);
                }
                break;
            case R.id.tv_department:
                //科室
                tvDepartment.setSelected(true);
                tvCountry.setSelected(false);
                tvFilter.setSelected(false);
                tvSort.setSelected(false);
                if (DataUtils.isEmpty(departmentData)) {
                    getPresenter().getDepartmentData().subscribe(new ResponseBoxSubscriber<List<DepartmentEntity>>() {
                        @Override
                        public void onSuccess(List<DepartmentEntity> response) {
                            // Each top-level department gets a leading "全部科室" child carrying the
                            // parent's code, so picking it filters by the whole department; unlike
                            // regions, no top-level "all" entry is added.
                            for (int i = 0; i < response.size(); i++) {
                                DepartmentEntity.SecondDepartmentBean departmentBean = new DepartmentEntity.SecondDepartmentBean();
                                departmentBean.name = "全部科室";
                                departmentBean.code = response.get(i).code;
                                List<DepartmentEntity.SecondDepartmentBean> second = response.get(i).secondDepartment;
                                if (second == null) {
                                    second = new ArrayList<>();
                                    response.get(i).secondDepartment = second;
                                }
                                second.add(0, departmentBean);
                            }
                            departmentData = response;
                            showDepartmentDialog(departmentData);
                        }
                    });
                } else {
                    showDepartmentDialog(departmentData);
                }
                break;
            case R.id.tv_filter:
                //筛选
                tvDepartment.setSelected(false);
                tvCountry.setSelected(false);
                tvFilter.setSelected(true);
                tvSort.setSelected(false);
                showFilterDialog();
                break;
            case R.id.tv_sort:
                tvDepartment.setSelected(false);
                tvCountry.setSelected(false);
                tvFilter.setSelected(false);
                tvSort.setSelected(true);
                //排序
                showSortDialog();
                break;
        }
    }

    /**
     * Fetches filter options for one type: a "DOCT_TITLE" answer fills the doctor-title options,
     * and any other type, here "HOS_LEVEL", fills the hospital levels. It is called only from
     * showFilterDialog after filterDialog exists, which the callback relies on.
     */
    private void requestTypeData(final String type) {
        getPresenter().getDoctorLevelData(type).subscribe(new ResponseBoxSubscriber<List<IFlowBean>>() {
            @Override
            public void onSuccess(List<IFlowBean> response) {
                if (type.equals("DOCT_TITLE")) {
                    doctorData = response;
                    filterDialog.setDoctorData(doctorData);
                } else {
                    hospitalData = response;
                    filterDialog.setHospitalData(hospitalData);
                }
            }
        });
    }

    /**
     * 显示省市选择dialog
     */
    private void showLocationDialog(final List<ProCityEntity> response) {
        // The dialog is built once with the first list it gets; later openings reuse it, and the
        // list passed then reaches only the listener below.
        if (selectProCityDialog == null) {
            selectProCityDialog = new SelectProCityDialog(InquiryOnLineActivity.this, response);
        }
        // The listener is replaced on every opening; it captures the list used to look up province
        // names.
        selectProCityDialog.setOnSelectProCityListener(new SelectProCityDialog.OnSelectProCityListener() {
            @Override
            public void onSelectAll(boolean isSelectAll, String code, String name) {
                // The city name is cleared on every pick and set again only for a city entry whose
                // code is empty.
                reqInquiryDoctor.city = "";
                // When isSelectAll, the code is matched against province codes, so a province with
                // code P and name X shows X and sends provinceCode P with an empty cityCode. The
                // "全国" entry matches the empty code and leaves the province filter empty.
                if (isSelectAll) {
                    for (ProCityEntity proCityEntity : response) {
                        if (proCityEntity.provincesAreaCode.equals(code)) {
                            tvCountry.setText(proCityEntity.provincesName);
                            reqInquiryDoctor.provinceCode = code;
                            reqInquiryDoctor.cityCode = "";
                            break;
                        }
                    }
                } else {
                    // A specific city replaces the province filter with its city code.
                    tvCountry.setText(name);
                    reqInquiryDoctor.cityCode = code;
                    reqInquiryDoctor.provinceCode = "";
                    if ("".equals(code)) {
                        //选择的是全部，则还传name作为city传递
                        reqInquiryDoctor.city = name;
                    }
                }

                // The tab is deselected and the list reloaded only after a choice; the dialog is
                // dismissed last.
                tvCountry.setSelected(false);
                requestData();
                selectProCityDialog.dismiss();
            }
        });
        selectProCityDialog.showAsDropDown(containerFilter);
    }

    /**
     * 显示赛选dialog
     */
    private void showFilterDialog() {
        // The dialog and its option fetches are set up only on the first opening; options that
        // arrive later are pushed in by requestTypeData, and cached ones are handed over directly.
        if (filterDialog == null) {
            filterDialog = new FilterDialog(InquiryOnLineActivity.this);
            if (DataUtils.isEmpty(doctorData)) {
                requestTypeData("DOCT_TITLE");
            } else {
                filterDialog.setDoctorData(doctorData);
            }
            if (DataUtils.isEmpty(hospitalData)) {
                requestTypeData("HOS_LEVEL");
            } else {
                filterDialog.setHospitalData(hospitalData);
            }
        }
        // A filter result overwrites type, officeHolderCode and hosLevelCode together and reloads
        // the list.
        filterDialog.setOnFilterResultListener((type, officeHolderCode, hosLevelCode) -> {
            reqInquiryDoctor.type = type;
            reqInquiryDoctor.officeHolderCode = officeHolderCode;
            reqInquiryDoctor.hosLevelCode = hosLevelCode;
            tvFilter.setSelected(false);
            requestData();

        });
        filterDialog.showAsDropDown(containerFilter);
    }

    /**
     * 显示排序dialog
     */
    private void showSortDialog() {
        if (sortDialog == null) {
            sortDialog = new SortDialog(InquiryOnLineActivity.this);
        }
        // A sort choice stores its type as orderBy, shows its text on the tab, reloads and closes
        // the dropdown.
        sortDialog.setOnSelectListener((type, text) -> {
            reqInquiryDoctor.orderBy = type;
            tvSort.setText(text);
            tvSort.setSelected(false);
            requestData();
            sortDialog.dismiss();
        });
        sortDialog.showAsDropDown(containerFilter);
    }

    /**
     * 显示科室选择dialog
     */
    private void showDepartmentDialog(final List<DepartmentEntity> response) {
        // Built once with the first department list; later openings reuse it.
        if (selectDepartmentDialog == null) {
            selectDepartmentDialog = new SelectDepartmentDialog(InquiryOnLineActivity.this, response);
        }
        selectDepartmentDialog.setOnSelectDepartmentListener(new SelectDepartmentDialog.OnSelectDepartmentListener() {
            @Override
            public void onSelectDepartment(boolean isSelectAll, String code, String name) {
                // When isSelectAll, the code is matched against top-level department codes to show
                // that department's name. Either way the code becomes departCode, so "全部科室" under
                // department D sends departCode D.
                if (isSelectAll) {
                    for (DepartmentEntity departmentEntity : response) {
                        if (departmentEntity.code.equals(code)) {
                            tvDepartment.setText(departmentEntity.name);
                            break;
                        }
                    }
                } else {
                    tvDepartment.setText(name);
                }
                reqInquiryDoctor.departCode = code;
                tvDepartment.setSelected(false);
                requestData();
                selectDepartmentDialog.dismiss();
            }
        });
        selectDepartmentDialog.showAsDropDown(containerFilter);
    }

    @Override
    public ReqInquiryDoctor getRequest() {
        // Returns the same instance the dropdowns change, so a reader always sees the current
        // selections.
        return reqInquiryDoctor;
    }

    @Override
    public void setTopData(InquiryBannerEntity data) {
        // A new BannerAdapter is set with the banner list taken from the entity each time this is
        // called.
        BannerAdapter adapter = new BannerAdapter();
        mLBanners.setAdapter(adapter, data.getBannerData());
    }
}
