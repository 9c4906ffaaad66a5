/*
 * Shows a pull-to-refresh list of consultation orders filtered by a status string taken from the
 * fragment arguments, and wires each row's action buttons to cancel, confirm, upload, report,
 * prescription, chat, video meeting or payment flows. Which buttons appear comes entirely from the
 * flags in each entity's buttons object. Payment runs in stages: showPayDialog stores the order
 * details in fields, the chosen method fetches pay parameters from the server and sets
 * payOrderNum, and the pay SDK reports to the shared payCallback. Success, either from that
 * callback or from the server check in onSupportVisible, goes through onPaySuccess, which opens
 * the success screen and posts the status string on RxBus. Any posted String reaches
 * onOrderStatusChange, which reloads the list.
 */
package com.ellafen.demo.ui.mine.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellafen.common.itemDecoration.linear.EndOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.annotation.Permission;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.base.BaseLCEFragment;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.ConsultationOrderEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.mdt.LookReportActivity;
import com.ellafen.demo.ui.mdt.im.SubmitMedicalHistoryActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.utils.ViewHelper;
import com.ellafen.demo.widget.TipsDialog;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.ui.MeetingRoomActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.tic.core.TICManager;

public class ConsultationOrderFragment extends BaseLCEFragment<ConsultationOrderEntity, ConsultationOrderPresenter> {
    // Tencent IM SDK app id
    private static final int IM_SDK_APP_ID = 0;
    /**
     * Status filter read from the arguments, "ALL" when absent; pushed to the presenter on every
     * onSupportVisible and reposted on RxBus after a payment.
     */
    private String orderStatus;
    /**
     * Filled by the view binding class from R.id.rcv_common, so it must be bound before
     * createRecycler dereferences it.
     */
    RecyclerView rcvCommon;
    /**
     * The status string is stored under the "entity" key, which initArguments reads back into
     * orderStatus.
     */
    public static ConsultationOrderFragment newInstance(String entity) {
        Bundle bundle = new Bundle();
        bundle.putString("entity", entity);
        ConsultationOrderFragment fragment = new ConsultationOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The posted payload is ignored; any String event on the bus triggers a full reload of this
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String type) {
        requestData();
    }


    @Override
    protected void initArguments() {
        super.initArguments();
        orderStatus = getArguments().getString("entity", "ALL");
    }

    @Override
    protected RecyclerView createRecycler() {
        // Adds a 20dp end offset, converted to pixels, to the list.
        rcvCommon.addItemDecoration(new EndOffsetItemDecoration(DeviceUtils.dipToPX(20)));
        return rcvCommon;
    }

    @Override
    protected void initEmpty(TextView tvEmpty) {
        Drawable drawable = ContextCompat.getDrawable(_mActivity, R.mipmap.icon_order_empty);
        // The icon goes in the top slot, so it sits above the empty-state text.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvEmpty.setText(R.string.order_empty);
    }

    /**
     * Binds one row; each listener lambda captures this row's entity, so a click always acts on
     * the order it was drawn for.
     */
    @Override
    protected void convert(ViewHelper helper, ConsultationOrderEntity entity) {
        helper.setVisible(R.id.tv_look_mdt_report, entity.buttons.isLookMdtBtn());
        helper.setVisible(R.id.tv_confirm, entity.buttons.isConfirmBtn());
        helper.setVisible(R.id.tv_pay_order, entity.buttons.isPayBtn());
        helper.setVisible(R.id.tv_upload_file, entity.buttons.isUploadBtn());
        helper.setVisible(R.id.tv_look_prescription, entity.buttons.isPrescribedBtn());
        helper.setVisible(R.id.tv_cancel_order, entity.buttons.isCancelBtn());
        helper.setVisible(R.id.tv_start_consult, entity.buttons.isStartConsult());
        helper.setVisible(R.id.tv_connect_mdt, entity.buttons.isConnectMdt());
        // The disease row holds two fields: mdtName is shown as its key and statusName as its
        // value.
        helper.setKeyText(R.id.kv_disease, entity.mdtName);
        helper.setValueText(R.id.kv_disease, entity.statusName);
        helper.setValueText(R.id.kv_patient_name, entity.sickName);
        helper.setValueText(R.id.kv_appoint_time, entity.mdtAppointmentTime);
        helper.setValueText(R.id.kv_consultant_doctor, entity.consultationDoctorName);
        helper.setText(R.id.tv_amount, "+" + entity.totalPrice);
        helper.getView(R.id.tv_cancel_order).setOnClickListener(v -> showCancelDialog(entity));
        helper.getView(R.id.tv_start_consult).setOnClickListener(v -> showStartConsult(entity));
        helper.getView(R.id.tv_connect_mdt).setOnClickListener(v -> showConnectMdtManage(entity));
        helper.getView(R.id.tv_pay_order).setOnClickListener(v -> showPayDialog(entity));
        // The presenter confirms on the server and reloads the list on success.
        helper.getView(R.id.tv_confirm).setOnClickListener(v -> getPresenter().confirmMdtInfo(entity));
        // The history upload screen gets the order number, disease name and patient name.
        helper.getView(R.id.tv_upload_file).setOnClickListener(v -> {
            Intent intent = new Intent(_mActivity, SubmitMedicalHistoryActivity.class);
            intent.putExtra("entity", entity.orderNum);
            intent.putExtra("mdt_disease", entity.mdtName);
            intent.putExtra("mdt_patient", entity.sickName);
            AppManager.get().startActivity(intent);

        });
        helper.getView(R.id.tv_look_mdt_report).setOnClickListener(v ->
                AppManager.get().startActivity(new Intent(_mActivity, LookReportActivity.class).putExtra("entity", entity.orderNum)));
        // Unlike the other actions this opens the detail with prescriptionOrderNum, not orderNum.
        helper.getView(R.id.tv_look_prescription).setOnClickListener(v -> {
            startActivity(new Intent(_mActivity, PrescriptionDetailActivity.class).putExtra("entity", entity.prescriptionOrderNum));
        });
    }

    /**
     * Opens a chat that uses the IM doctor number as both id and display name, tagged with the
     * MDT_MANAGE service type.
     */
    private void showConnectMdtManage(ConsultationOrderEntity entity) {

        ChatInfo info = ChatInfo.create(entity.imDoctorNumber, entity.imDoctorNumber);
        info.setServiceType("MDT_MANAGE");
        ChatActivity.startChatActivity(info);

    }

    /**
     * Needs camera and microphone permissions. The order of steps matters: TRTCMeeting login with
     * the IM id and signature, then TICManager login with the profile user id, then entering the
     * room.
     */
    @Permission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    private void showStartConsult(ConsultationOrderEntity item) {
        // Kept in a field so the nested login callback can reach the same instance.
        ticManager = TICManager.getInstance();
        TICManager.getInstance().init(App.getAppContext(), IM_SDK_APP_ID);
        TRTCMeeting mTRTCMeeting = TRTCMeeting.sharedInstance(App.getAppContext());
        String id = UserUtils.getInstance().getImId();
        final String sign = UserUtils.getInstance().getIMSign();
        mTRTCMeeting.login(IM_SDK_APP_ID, id, sign, new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Only code 0 continues; any other login result is dropped without a message.
                if (code == 0) {
                    final String userId = ProfileManager.getInstance().getUserModel().userId;
                    final String userSig = UserUtils.getInstance().getIMSign();
                    final String userAvata = UserUtils.getInstance().getUserInfo().headImg;
                    final String userName = UserUtils.getInstance().getUserInfo().nickName;
                    // mdtRoomId must hold a decimal integer string, otherwise parseInt throws
                    // inside this callback.
                    int roomId = Integer.parseInt(item.mdtRoomId);
                    ticManager.login(userId, userSig, new TICManager.TICCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            MeetingRoomActivity.enterRoom(App.getAppContext(), item.imDoctorNumber, roomId, userId, userName, userAvata, true, true, 1, 0);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // The toast shows the error code, the message and the IM id used for
                            // login.
                            RxToast.showToast("登录失败, err:" + errCode + "  msg: " + errMsg + " id:" + id);
                        }
                    });
                }
            }
        });
    }

    TICManager ticManager;

    /**
     * Saves order number, disease and patient into fields for onPaySuccess. They hold the last
     * order whose dialog was opened, even if it was then closed without paying.
     */
    private void showPayDialog(ConsultationOrderEntity item) {
        payOrderNumNext = item.orderNum;
        mdtName = item.mdtName;
        sickName = item.sickName;
        BaseDialog dialog = new BaseDialog.Builder(_mActivity)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .create();
        dialog.getView(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getView(R.id.tv_alipay).setOnClickListener(v -> {
            // The dialog is dismissed at once; the pay request keeps running and reports to
            // payCallback.
            getAlipayInfo(item);
            dialog.dismiss();
        });
        dialog.getView(R.id.tv_wechat_pay).setOnClickListener(v -> {
            wechatPay(item);
            dialog.dismiss();
        });
        dialog.show();
    }

    private void wechatPay(ConsultationOrderEntity item) {
        // payOrderNum is set only after the server returns pay parameters, which marks a payment
        // as pending for the check in onSupportVisible.
        Api.getInstanceService().getWeChatPayInfo(ReqPay.create(item.orderNum)).compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity entity) {
                        payOrderNum = item.orderNum;
                        WXPay wxPay = WXPay.getInstance(_mActivity, "YOUR_WECHAT_APP_ID");
                        wxPay.pay(_mActivity, entity.create(), payCallback);
                    }
                });
    }

    private void getAlipayInfo(ConsultationOrderEntity item) {
        Api.getInstanceService().getAlipayPayInfo(ReqPay.create(item.orderNum)).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                payOrderNum = item.orderNum;
                AliPay aliPay = new AliPay();
                AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
                // The order info string from the server is passed unchanged to the Alipay SDK.
                alipayInfo.setOrderInfo(data);
                aliPay.pay(_mActivity, alipayInfo, payCallback);
            }
        });
    }

    /**
     * Empty means no payment is pending; set when a pay SDK is launched and cleared in
     * onPaySuccess.
     */
    private String payOrderNum = "";
    /**
     * Order number saved when the pay dialog opens, later passed to the success screen.
     */
    private String payOrderNumNext;
    /**
     * Shared by both pay methods. Failure and cancel only show a toast and leave payOrderNum set,
     * so the next onSupportVisible asks the server again.
     */
    private IPayCallback payCallback = new IPayCallback() {
        @Override
        public void success() {
            onPaySuccess();
        }

        @Override
        public void failed() {
            RxToast.normal("支付失败");
        }

        @Override
        public void cancel() {
            RxToast.normal("支付取消");
        }
    };

    /**
     * Reached both from the SDK callback and from the server check. The guard on the current
     * activity stops a second success screen from opening when both report success.
     */
    public void onPaySuccess() {
        if (AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity) return;
        // Clearing this stops later visibility changes from checking the same order again.
        payOrderNum = "";
        Intent intent = new Intent(_mActivity, PaymentSuccessActivity.class);
        intent.putExtra("entity", "MDT");
        intent.putExtra("mdt_order_num", payOrderNumNext);
        intent.putExtra("mdt_disease", mdtName);
        intent.putExtra("mdt_patient", sickName);
        AppManager.get().startActivity(intent);
        // Every RxBus subscriber for String events, this fragment included, reloads its list.
        RxBus.getDefault().post(orderStatus);
    }


    private void showCancelDialog(ConsultationOrderEntity entity) {
        new TipsDialog.Builder(_mActivity).setTitle(R.string.cancel_order_title)
                .setContent(R.string.cancel_order_tips)
                .setConfirmBtn("确 认", v -> getPresenter().cancelConsultation(entity)).setCancelBtn("取 消").create().show();
    }

    /**
     * Disease and patient names captured in showPayDialog for the success screen.
     */
    private String mdtName;
    private String sickName;

    @Override
    protected void onItemClick(View view, ConsultationOrderEntity item) {
        // Opens the order detail screen, keyed by the order number.
        startActivity(new Intent(_mActivity, ConsultationOrderDetailActivity.class).putExtra("entity", item.orderNum));
    }

    @Override
    public ConsultationOrderPresenter createPresenter() {
        return new ConsultationOrderPresenter();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService().checkPayResult(ReqOrderDetail.create(payOrderNum)).compose(RxUtils.applySchedulers(this)).subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                @Override
                public void onSuccess(CheckPayStatus checkPayStatus) {
                    // If not paid, payOrderNum stays set and the check repeats on the next
                    // visibility change.
                    if (checkPayStatus.isPay()) onPaySuccess();
                }
            });
        }
        // Must come before requestData, since the presenter's loadData reads both the status and
        // the init flag.
        getPresenter().setOrderStatus(orderStatus);
        getPresenter().setInit(isInit);
        requestData();
    }

    @Override
    protected boolean isUseRxBus() {
        return true;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_common_pullrefresh_recycle;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_consultation_order;
    }
}
