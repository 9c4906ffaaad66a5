/*
 * Lists system notifications as a paged list and opens a detail screen for the tapped item. The
 * list base class is given the recycler, presenter, page layout and item layout. The presenter is
 * told to fetch the SYSTEM notice type. Each row shows time, title, intro and an image that may be
 * hidden. A tap stores the bean as JSON in shared preferences under "comment", where
 * SystemNoticeDetailActivity reads it.
 */
package com.ellafen.demo.ui.frmlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.EndOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.SystemNotiBean;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.JSONUtils;
import com.ellafen.demo.utils.SPUtils;
import com.ellafen.demo.utils.ViewHelper;

/**
 * 系统通知
 */

public class SystemNotificationActivity extends BaseLCEAct<SystemNotiBean, SystemNotificationPresenter, SystemNotificationView> implements SystemNotificationView {


    @BindView(R.id.rcv_sys_noti)
    RecyclerView rcvSysNoti;

    @Override
    protected RecyclerView createRecycler() {
        // Adds an end offset of 20 dp, converted to pixels for the device's screen density.
        rcvSysNoti.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(20.0F)));
        return rcvSysNoti;
    }

    @Override
    protected void convert(ViewHelper helper, SystemNotiBean item) {
        helper.setText(R.id.tv_time, item.setTime);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.intro);
        // Hides the image view when the bean says not to show one; the image load below still runs
        // either way.
        helper.setVisible(R.id.iv_image, item.isShowImg());
        GlideUtils.setUpDefaultImage(helper.getView(R.id.iv_image), item.img);
    }

    @Override
    protected void onItemClick(View view, SystemNotiBean bean) {
        // The bean goes to the detail screen through shared preferences rather than an intent
        // extra, so the write must come before the screen starts.
        SPUtils.putString("comment", JSONUtils.toJson(bean));
        AppManager.get().startActivity(SystemNoticeDetailActivity.class);
    }

    @Override
    protected void initEvent() {
        // Set before the base initEvent so the SYSTEM type is in place before any page is
        // requested.
        getPresenter().setNoticeType("SYSTEM");
        super.initEvent();
    }

    @Override
    public SystemNotificationPresenter createPresenter() {
        return new SystemNotificationPresenter();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_system_notification;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    /**
     * Left empty, so nothing is done here to the empty-state text view.
     */
    @Override
    protected void initEmpty(TextView tvEmpty) {
    }
}
