/*
 * Lists service reminder notifications as a paged list and opens an order's detail screen when an
 * item is tapped. The list base class is given the recycler, presenter, page layout and item
 * layout. Each item is filled by convert. The presenter is told to fetch the SERVICE notice type.
 */
package com.ellafen.demo.ui.frmlist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseLCEAct;
import com.ellafen.demo.bean.SystemNotiBean;
import com.ellafen.demo.ui.mine.order.ConsultationOrderDetailActivity;
import com.ellafen.demo.ui.mine.order.FollowUpOrderDetailActivity;
import com.ellafen.demo.ui.mine.order.InquiryOrderDetailActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.ViewHelper;

/**
 * 服务提醒
 */

public class ServiceReminderActivity extends BaseLCEAct<SystemNotiBean, ServiceReminderPresenter, ServiceReminderView> implements ServiceReminderView {

    @BindView(R.id.rcv_sys_noti)
    RecyclerView rcvSysNoti;

    @Override
    protected RecyclerView createRecycler() {
        return rcvSysNoti;
    }

    @Override
    public ServiceReminderPresenter createPresenter() {
        return new ServiceReminderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_service_reminder;
    }

    @Override
    protected void initEvent() {
        getTitleView().setTitle("订单消息");
        // Set before the base initEvent so the type is already in place if loading starts there;
        // loadData sends whatever type it holds.
        getPresenter().setNoticeType("SERVICE");
        super.initEvent();


    }

    @Override
    protected void convert(ViewHelper helper, SystemNotiBean item) {
        // Each row shows the notice time, title and short intro from the bean.
        helper.setText(R.id.tv_time, item.setTime);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.intro);
    }

    @Override
    protected void onItemClick(View view, SystemNotiBean bean) {
        // Items without an order number do nothing when tapped.
        if (!TextUtils.isEmpty(bean.orderNum)) {
            // The first matching order kind wins; if none match, the tap is ignored. The order
            // number is passed as the "entity" extra.
            if (bean.isVisit()) { // 跳转到问诊订单详情
                startActivity(new Intent(this, InquiryOrderDetailActivity.class).putExtra("entity",bean.orderNum));
            } else if (bean.isReVisit()) {//复诊订单详情
                startActivity(new Intent(this, FollowUpOrderDetailActivity.class).putExtra("entity",bean.orderNum));
            }else if (bean.isPrescription()) {   //处方单详情
                startActivity(new Intent(this, PrescriptionDetailActivity.class).putExtra("entity",bean.orderNum));
            } else if (bean.isDrug()) {   //发药单详情
                // Dispensing orders open the same detail screen as prescriptions.
                startActivity(new Intent(this, PrescriptionDetailActivity.class).putExtra("entity",bean.orderNum));

            }else if (bean.isMDT()) {   //会诊订单详情
                startActivity(new Intent(this, ConsultationOrderDetailActivity.class).putExtra("entity",bean.orderNum));
            }
        }
    }

}
