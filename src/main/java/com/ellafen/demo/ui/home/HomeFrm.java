/*
 * Drives the home tab. getHomeData fills the banner, the notice flipper and the category row
 * through setHomeData, and HomeFrmPresenter loads the doctor list using the ReqMdtDoctor returned
 * by getRequest. Each time the filter changes, the code sets at most one of departmentId, mdtId or
 * tagId and then calls requestData. styleColumn selects the list or grid item layout, and
 * switchStyle rebuilds the adapter when it flips. The message dot follows the "tab_circle" flag on
 * each visit and also turns on when a push event arrives.
 */
package com.ellafen.demo.ui.home;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ellafen.demo.R;
import com.ellafen.demo.api.request.ReqMdtDoctor;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseLCEHomeFragment;
import com.ellafen.demo.bean.HomeEntity;
import com.ellafen.demo.bean.MdepartmentListBean;
import com.ellafen.demo.bean.MdtDoctorEntity;
import com.ellafen.demo.bean.RxEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.ui.actlist.DiseaseListActivity;
import com.ellafen.demo.ui.adapter.HomeDiseaseFirst1Adapter;
import com.ellafen.demo.ui.frmlist.MessageActivity;
import com.ellafen.demo.ui.frmlist.SystemNotificationActivity;
import com.ellafen.demo.ui.mdt.MdtDoctorDetailActivity;
import com.ellafen.demo.ui.mdt.MdtTeamDetailActivity;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.SPUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.dialog.HomeTagDialog;
import com.lake.banner.HBanner;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banner, notice flipper, a row of departments, MDT programmes or tags (one category at a
 * time) that filters the doctor list below, shown as a list or a grid.
 */
public class HomeFrm extends BaseLCEHomeFragment<MdtDoctorEntity, HomeFrmPresenter, HomeView> implements HomeView {
    RecyclerView rcvDisease;
    HBanner banner;
    CheckBox volumeCheck;
    ViewFlipper vfNews;
    ImageView ivPerson;
    ImageView ivDiseaseMore;
    ImageView iv_rvStyle;
    RecyclerView rcvDoctor;
    TextView tvLineDoctor;
    TextView tvLineZl;
    TextView tvLineZd;
    LinearLayout llTag;
    View viewMsgCircle;

    /**
     * The same object is handed to HomeFrmPresenter through getRequest, and the presenter writes
     * the page into it. As a result, filter fields set here stay in force for every later page.
     */
    private ReqMdtDoctor reqMdtDoctor = new ReqMdtDoctor();
    /**
     * Stays null until setHomeData runs; until then getCategoryItems yields an empty list and the
     * row is blank.
     */
    private HomeEntity homeEntity;
    private HomeDiseaseFirst1Adapter diseaseAdapter;
    /**
     * The category now shown. selectCategory compares against it to spot a repeat tap, and
     * getCategoryItems reads it to pick the list.
     */
    private String diseaseType = HomeDiseaseFirst1Adapter.DEPARTMENTI;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomeFrmPresenter createPresenter() {
        return new HomeFrmPresenter();
    }

    @Override
    protected boolean isUseRxBus() {
        return true;
    }

    @Override
    protected RecyclerView createRecycler() {
        return rcvDoctor;
    }

    @Override
    protected int getItemLayout() {
        // A styleColumn of 1 uses the list item; any other value uses the grid item.
        return styleColumn == 1 ? R.layout.item_mdt_doctor_list : R.layout.item_home_doctor_grid;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rcvDisease.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        rcvDisease.setNestedScrollingEnabled(false);
        diseaseAdapter = new HomeDiseaseFirst1Adapter();
        diseaseAdapter.bindToRecyclerView(rcvDisease);
        // The checked item filters the doctors by the field its category stands for.
        diseaseAdapter.setOnCheckListener((index, id, tag) -> {
            // Only the field matching the item's category gets the id; e.g. checking an MDT item
            // with id "7" gives mdtId "7" while departmentId and tagId are null, so filters never
            // combine.
            reqMdtDoctor.departmentId = HomeDiseaseFirst1Adapter.DEPARTMENTI.equals(tag) ? id : null;
            reqMdtDoctor.mdtId = HomeDiseaseFirst1Adapter.MDT.equals(tag) ? id : null;
            reqMdtDoctor.tagId = HomeDiseaseFirst1Adapter.TAG.equals(tag) ? id : null;
            requestData();
        });
        // homeEntity is still null at this point, so the row starts empty. setHomeData later calls
        // showCategory again with the loaded lists.
        showCategory(diseaseType);
        getPresenter().getHomeData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // MessageFrm clears this flag when opened, so the dot is hidden after the message centre
        // has been visited.
        viewMsgCircle.setVisibility(SPUtils.getBoolean("tab_circle", false) ? View.VISIBLE : View.GONE);
        ((HomeAct) _mActivity).visibleFloatBtn();
        requestData();
    }

    /**
     * A push or an unread chat lights the message dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxEntity entity) {
        // Only the view changes, not "tab_circle", so the next onSupportVisible redraws the dot
        // from the flag.
        if ("jpush".equals(entity.from) && viewMsgCircle != null) {
            viewMsgCircle.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person:
                AppManager.get().startActivity(MessageActivity.class);
                break;
            case R.id.iv_search:
                AppManager.get().startActivity(HomeSearchActivity.class);
                break;
            case R.id.iv_disease_more:
                showDiseaseDialog();
                break;
            case R.id.iv_rv_style:
                switchStyle();
                break;
            case R.id.clDoctor:
                selectCategory(HomeDiseaseFirst1Adapter.DEPARTMENTI);
                break;
            case R.id.clZd:
                selectCategory(HomeDiseaseFirst1Adapter.MDT);
                break;
            case R.id.clZl:
                selectCategory(HomeDiseaseFirst1Adapter.TAG);
                break;
            default:
                break;
        }
    }

    private void selectCategory(String type) {
        // A repeat tap on the current category keeps its check and filter. Only 诊断 (MDT) does
        // something on a repeat tap, which is shown below.
        if (type.equals(diseaseType)) {
            // 诊断 tapped again opens the full list of MDT programmes.
            if (HomeDiseaseFirst1Adapter.MDT.equals(type)) {
                AppManager.get().startActivity(DiseaseListActivity.class);
            }
            return;
        }
        // Switching category unchecks the row and drops every filter, so the reload that follows
        // is unfiltered.
        showCategory(type);
        reqMdtDoctor.departmentId = null;
        reqMdtDoctor.mdtId = null;
        reqMdtDoctor.tagId = null;
        requestData();
    }

    /**
     * Fills the row with the category's items, none checked, and underlines its title.
     */
    private void showCategory(String type) {
        // Set first because getCategoryItems reads diseaseType to choose the list.
        diseaseType = type;
        tvLineDoctor.setSelected(HomeDiseaseFirst1Adapter.DEPARTMENTI.equals(type));
        tvLineZd.setSelected(HomeDiseaseFirst1Adapter.MDT.equals(type));
        tvLineZl.setSelected(HomeDiseaseFirst1Adapter.TAG.equals(type));
        List<MdepartmentListBean> items = getCategoryItems();
        // The beans belong to homeEntity and outlive the switch, so checks left from an earlier
        // visit to this category are cleared here; mCheckIndex -1 likewise means no item is
        // checked.
        for (MdepartmentListBean item : items) {
            item.isCheck = false;
        }
        diseaseAdapter.mCheckIndex = -1;
        diseaseAdapter.setDiseaseType(type);
        diseaseAdapter.setNewData(items);
    }

    private List<MdepartmentListBean> getCategoryItems() {
        List<MdepartmentListBean> items = null;
        if (homeEntity != null) {
            if (HomeDiseaseFirst1Adapter.MDT.equals(diseaseType)) {
                items = homeEntity.mdtList;
            } else if (HomeDiseaseFirst1Adapter.TAG.equals(diseaseType)) {
                items = homeEntity.tagList;
            } else {
                items = homeEntity.departmentList;
            }
        }
        // Returns homeEntity's own list rather than a copy, so isCheck changes made by callers
        // persist. An empty list stands in for missing data so callers can loop without null
        // checks.
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * All items of the category in a drop-down; the chosen one (the dialog reports its id) is checked in the row.
     */
    private void showDiseaseDialog() {
        // The dialog gets the same list as the row, so index i found here is also the item's
        // position in the row.
        final List<MdepartmentListBean> items = getCategoryItems();
        HomeTagDialog dialog = new HomeTagDialog(_mActivity, items);
        dialog.setOnSelectListener(id -> {
            dialog.dismiss();
            for (int i = 0; i < items.size(); i++) {
                // The dialog's id is compared as text with each item's id, and the first match
                // wins. If nothing matches, the row is left as it was.
                if (TextUtils.equals(id, String.valueOf(items.get(i).id))) {
                    diseaseAdapter.setCheckIndex(i, items.get(i).id + "", diseaseType);
                    rcvDisease.scrollToPosition(i);
                    break;
                }
            }
        });
        // Anchored to the row's parent so the drop-down opens below the whole row.
        dialog.showAsDropDown((View) rcvDisease.getParent());
    }

    /**
     * Toggles one column (list) and two (grid); the adapter is rebuilt and the list reloaded.
     */
    private void switchStyle() {
        // 1 becomes 2 and 2 becomes 1; any other value becomes 2.
        styleColumn = styleColumn == 1 ? 2 : 1;
        iv_rvStyle.setSelected(styleColumn == 2);
        // Removing index 0 until the count reaches zero clears every decoration of the old layout
        // before initAdapter builds the new one.
        while (rcvDoctor.getItemDecorationCount() > 0) {
            rcvDoctor.removeItemDecorationAt(0);
        }
        initAdapter();
        requestData();
    }

    @Override
    public void setHomeData(HomeEntity entity) {
        // Stored before the row is refreshed, because showCategory at the end reads the new lists
        // from it.
        homeEntity = entity;
        final List<HomeEntity.BannerResultBean> banners = entity.bannerResult;
        banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                HomeEntity.BannerResultBean bean = banners.get(position);
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.brand_banners, container, false);
                GlideUtils.setUpDefaultImage(view.findViewById(R.id.iv_icon), bean.img);
                // Each banner opens BannerTextActivity with the banner's id under "entity".
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(_mActivity, BannerTextActivity.class);
                    intent.putExtra("entity", bean.id);
                    AppManager.get().startActivity(intent);
                });
                // PagerAdapter's contract requires instantiateItem to add the page and return a
                // key. The page view itself is the key, which is why isViewFromObject compares
                // identity and destroyItem removes it.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cleared first so repeated setHomeData calls replace the notices instead of adding
        // duplicates; a null homeList leaves the flipper empty.
        vfNews.removeAllViews();
        if (entity.homeList != null) {
            for (MdepartmentListBean news : entity.homeList) {
                TextView tvNews = new TextView(_mActivity);
                tvNews.setText(news.title);
                tvNews.setSingleLine(true);
                tvNews.setEllipsize(TextUtils.TruncateAt.END);
                tvNews.setGravity(Gravity.CENTER_VERTICAL);
                tvNews.setTextColor(0xff393b45);
                tvNews.setTextSize(14);
                // Every notice opens the full notification list rather than that single notice.
                tvNews.setOnClickListener(v -> AppManager.get().startActivity(SystemNotificationActivity.class));
                vfNews.addView(tvNews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Refreshes the row from the newly stored entity and unchecks everything. The request's
        // filter fields are not touched here.
        showCategory(diseaseType);
    }

    @Override
    public ReqMdtDoctor getRequest() {
        return reqMdtDoctor;
    }

    @Override
    public void getCustomerId(Object object) {
        // The object must be a String, which is used as both chat id and title; any other type
        // throws ClassCastException.
        String id = (String) object;
        ChatInfo info = ChatInfo.create(id, id);
        info.setServiceType("CUSTOMER");
        ChatActivity.startChatActivity(info);
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
    }

    @Override
    protected void convert(ViewHelper helper, MdtDoctorEntity item) {
        // Teams show their team name and doctors their own name; the hospital is shown in both
        // layouts.
        helper.setText(R.id.tv_name, item.isTeam() ? item.teamName : item.doctorName);
        helper.setText(R.id.tv_doctor_hospital, item.hospitalName);
        // Only the one-column list item gets the list image, the 擅长 line and the jobs line. The
        // grid item gets homeImg instead.
        if (styleColumn == 1) {
            GlideUtils.setUpDefaultImage(helper.getView(R.id.iv_doctor_img), item.listImg);
            helper.setText(R.id.tv_doctor_introduce, "擅长：" + (item.isTeam() ? item.introduction : item.beGoodAtText));
            helper.setText(R.id.tv_doctor_jobs, item.officeHolderName + " " + item.departName);
            // Teams have no office or department, so the jobs line is hidden for them.
            helper.setVisible(R.id.tv_doctor_jobs, !item.isTeam());
        } else {
            GlideUtils.setUpDefaultImage(helper.getView(R.id.iv_doctor_img), item.homeImg);
        }
    }

    @Override
    protected void onItemClick(View view, MdtDoctorEntity entity) {
        Intent intent = new Intent(_mActivity, entity.isTeam() ? MdtTeamDetailActivity.class : MdtDoctorDetailActivity.class);
        // teamId is passed under "entity" for both detail screens, whichever one isTeam picks.
        intent.putExtra("entity", entity.teamId);
        AppManager.get().startActivity(intent);
    }
}
