/*
 * Shows one consultation order and the actions its state allows. requestData asks the presenter
 * for the detail by the order number from the launching intent. setData then sets each section and
 * button from the entity's flags, and setOrderStatus picks the tip text; a waiting order also gets
 * a countdown whose end triggers another fetch. Payment goes through WeChat or Alipay. payOrderNum
 * is set once a pay request succeeds, so onResume can ask the server whether the order was paid
 * and open the success page. Starting a consultation passes through a permission aspect before
 * logging in to the meeting and IM services and entering the room.
 */
package com.ellafen.demo.ui.mine.order;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.App;
import com.ellafen.demo.R;
import com.ellafen.demo.annotation.Permission;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.aspect.SysPermissionAspect;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.ConsultationOrderDetailEntity;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.adapter.MdtDetailOrderDoctorAdapter;
import com.ellafen.demo.ui.inquiry.InquiryPersonActivity;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.ui.mdt.LookReportActivity;
import com.ellafen.demo.ui.mdt.im.SubmitMedicalHistoryActivity;
import com.ellafen.demo.ui.prescription.PrescriptionDetailActivity;
import com.ellafen.demo.utils.OrderCountdownTimer;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.KeyValueView;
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

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 会诊订单详情页面
 */
public class ConsultationOrderDetailActivity extends BaseMvpAct<ConsultationOrderDetailView, ConsultationOrderDetailPresenter> implements ConsultationOrderDetailView, OrderCountdownTimer.OrderTimer {
    // Tencent SDKAppID placeholder, replace with the real value
    private static final int TRTC_SDK_APP_ID = 0;
    // WeChat app id placeholder, replace with the real value
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Cached Permission annotation of showStartConsultDialog, looked up by reflection on the first
     * call and reused on later calls.
     */
    private static Annotation permissionAnnotation;
    /**
     * Static description of the showStartConsultDialog execution join point, built once in
     * preClinit and used each time a join point is made.
     */
    private static JoinPoint.StaticPart showStartConsultDialogPart;

    /**
     * setData, onViewClicked and onActivityResult use each view field without a null check, so all
     * of them must be bound before those methods run.
     */
    ImageView ivRightArrow;
    TextView tvName;
    TextView tvSex;
    TextView tvAge;
    KeyValueView kvPhone;
    RecyclerView rcvTeamDoctor;
    KeyValueView kvOrderNum;
    KeyValueView kvOrderStatus;
    KeyValueView kvCreateTime;
    KeyValueView kvPayTime;
    KeyValueView kvAppointmentTime;
    KeyValueView kvEndTime;
    KeyValueView kvAmount;
    KeyValueView kvOrderPrice;
    LinearLayout llPayType;
    RadioButton rbAlipay;
    RadioButton rbWeixin;
    LinearLayout layoutPayOrder;
    LinearLayout layoutBottomOrderFinish;
    KeyValueView tvMedicalRecord;
    View viewLineRecord;
    TextView tvConsultationReport;
    TextView tvLookPrescription;
    TextView tvUploadFile;
    TextView tvConfirmInfo;
    TextView tvStartConsult;
    TextView tvConnectMdt;
    TextView tvCancelPayOrder;
    TextView tvPayOrder;
    View viewLine;
    LinearLayout llDoctorInfo;
    LinearLayout llOrderMsg;
    TextView tvTips;
    /**
     * Order number read from the "entity" extra; it is the key for every detail fetch.
     */
    private String orderNum;
    private MdtDetailOrderDoctorAdapter mdtOrderDoctorAdapter;
    /**
     * Holds a value only between a successful pay-info request and the next success handling or
     * destroy; onResume uses it to decide whether to query the pay result.
     */
    private String payOrderNum = "";
    /**
     * Selected payment channel: true means WeChat, the default, and the two radio buttons switch
     * it.
     */
    private boolean isWxPay = true;
    /**
     * Patient picked in InquiryPersonActivity; only its display fields are shown, while
     * detailEntity keeps the fetched patient.
     */
    private InquiryPersonEntity personEntity;
    /**
     * Last fetched detail; it is null until setData runs, and most click handlers dereference it.
     */
    ConsultationOrderDetailEntity detailEntity;
    /**
     * At most one timer is kept; showCountdownTimer stops the old one before replacing or clearing
     * it.
     */
    private OrderCountdownTimer countdownTimer;

    static {
        // Builds the join point part once, when the class loads, so it exists before any call to
        // showStartConsultDialog.
        preClinit();
    }

    // join point setup for the permission aspect around showStartConsultDialog
    private static void preClinit() {
        // The factory records the source file name and the declaring class for the join point
        // signature.
        Factory factory = new Factory("ConsultationOrderDetailActivity.java", ConsultationOrderDetailActivity.class);
        showStartConsultDialogPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showStartConsultDialog",
                        "com.ellafen.demo.ui.mine.order.ConsultationOrderDetailActivity", "", "", "", "void"), 376);
    }

    /**
     * Any String posted on the RxBus reloads the order, such as the status posted by onPaySuccess;
     * the value itself is ignored. Delivery runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusChange(String entity) {
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_order_detail;
    }

    @Override
    protected void initEvent() {
        // The order number arrives under the key "entity"; if it is absent, null is passed on to
        // the presenter as is.
        orderNum = getIntent().getStringExtra("entity");
        rcvTeamDoctor.setLayoutManager(new LinearLayoutManager(this));
        mdtOrderDoctorAdapter = new MdtDetailOrderDoctorAdapter();
        // The adapter is bound once here; setData only replaces its data.
        mdtOrderDoctorAdapter.bindToRecyclerView(rcvTeamDoctor);
    }

    @Override
    public void requestData() {
        super.requestData();
        // The result comes back through setData.
        getPresenter().getConsultationOrderDetail(orderNum);
    }

    @Override
    public ConsultationOrderDetailPresenter createPresenter() {
        return new ConsultationOrderDetailPresenter();
    }

    @Override
    public void setData(ConsultationOrderDetailEntity entity) {
        // Keeps the entity for the click handlers and setOrderStatus.
        this.detailEntity = entity;
        // The patient-selection arrow, the pay-type choice and the pay bar show only while the
        // order awaits payment.
        ivRightArrow.setVisibility(detailEntity.isWaitPay() ? View.VISIBLE : View.GONE);
        llPayType.setVisibility(detailEntity.isWaitPay() ? View.VISIBLE : View.GONE);
        layoutPayOrder.setVisibility(detailEntity.isWaitPay() ? View.VISIBLE : View.GONE);
        // These flags are inverted: doctor info and the record divider hide when isShowMdtInfo is
        // true, and the medical record row hides when isShowMedicalHistory is true.
        llDoctorInfo.setVisibility(detailEntity.isShowMdtInfo() ? View.GONE : View.VISIBLE);
        tvMedicalRecord.setVisibility(detailEntity.isShowMedicalHistory() ? View.GONE : View.VISIBLE);
        viewLineRecord.setVisibility(detailEntity.isShowMdtInfo() ? View.GONE : View.VISIBLE);
        // Each action button follows its own flag in buttons, so buttons must not be null.
        tvConsultationReport.setVisibility(detailEntity.buttons.isLookMdtBtn() ? View.VISIBLE : View.GONE);
        tvLookPrescription.setVisibility(detailEntity.buttons.isPrescribedBtn() ? View.VISIBLE : View.GONE);
        tvUploadFile.setVisibility(detailEntity.buttons.isUploadBtn() ? View.VISIBLE : View.GONE);
        tvConfirmInfo.setVisibility(detailEntity.buttons.isConfirmBtn() ? View.VISIBLE : View.GONE);
        tvStartConsult.setVisibility(detailEntity.buttons.isStartConsult() ? View.VISIBLE : View.GONE);
        tvConnectMdt.setVisibility(detailEntity.buttons.isConnectMdt() ? View.VISIBLE : View.GONE);
        // This cancel button shows only when the order is not waiting for payment and the cancel
        // flag is set.
        tvCancelPayOrder.setVisibility(!detailEntity.isWaitPay() && detailEntity.buttons.isCancelBtn() ? View.VISIBLE : View.GONE);
        // The divider hides only when the order is not waiting and none of the six action buttons
        // shows. For example, a paid order that shows only the report button keeps the divider
        // visible. The cancel flag plays no part in this test.
        viewLine.setVisibility(!detailEntity.isWaitPay() && !detailEntity.buttons.isLookMdtBtn() && !detailEntity.buttons.isPrescribedBtn() && !detailEntity.buttons.isUploadBtn() && !detailEntity.buttons.isConfirmBtn()
                && !detailEntity.buttons.isStartConsult() && !detailEntity.buttons.isConnectMdt() ? View.GONE : View.VISIBLE);

        kvOrderStatus.setKeyText(entity.statusName);
        tvName.setText(entity.sickName);
        tvSex.setText(entity.getFemale());
        tvAge.setText(entity.age);
        // The phone number is shown in its masked form.
        kvPhone.setValueText(entity.getHidePhone());
        mdtOrderDoctorAdapter.setNewData(entity.consultationDoctor);

        kvOrderNum.setValueText(entity.orderNum);
        kvCreateTime.setValueText(entity.createTime);
        kvPayTime.setValueText(entity.payTime);
        kvEndTime.setValueText(entity.mdtEndTime);

        // Pay time and the priced total appear only once a pay time exists; the end time appears
        // only once the consultation has one.
        kvPayTime.setVisibility(TextUtils.isEmpty(entity.payTime) ? View.GONE : View.VISIBLE);
        kvOrderPrice.setVisibility(TextUtils.isEmpty(entity.payTime) ? View.GONE : View.VISIBLE);
        kvEndTime.setVisibility(TextUtils.isEmpty(entity.mdtEndTime) ? View.GONE : View.VISIBLE);

        // kvOrderPrice gets the total with a yuan suffix, while kvAmount below gets the raw
        // string.
        kvOrderPrice.setValueText(entity.totalPrice + "元");
        kvAppointmentTime.setValueText(entity.mdtStartTime);
        kvAmount.setValueText(entity.totalPrice);
        // Runs after the status key text is set, because the countdown writes its value into the
        // same status row.
        setOrderStatus();
    }

    /**
     * Maps the status code to a tip; any code not listed hides the tip, and only WAIT starts a
     * countdown.
     */
    private void setOrderStatus() {
        tvTips.setVisibility(View.VISIBLE);
        // A switch on a String throws NullPointerException if status is null.
        switch (detailEntity.status) {
            case "WAIT"://待支付
                // mills is the remaining time as a decimal string; showCountdownTimer handles it.
                showCountdownTimer(detailEntity.mills);
                tvTips.setText("30分钟内未完成支付，订单自动取消");
                break;
            case "PAY"://待接单
                tvTips.setText("24小时内无管理员接单，系统自动取消订单");
                break;
            case "HAVE"://待上传病历
                tvTips.setText("请按照要求上传病史资料");
                break;
            case "ILLNESS_EXAMINE"://病例审核中
                tvTips.setText("已提交会诊医生审核，请耐心等待");
                break;
            case "ILLNESS_EXAMINE_PASS"://审核通过(待确定安排)
                tvTips.setText("病史资料已通过审核，请确认会诊安排，等待接诊");
                break;
            case "CONSULTATION_CONFIRM"://已安排，待接诊
                tvTips.setText("病史资料已通过审核，等待接诊");
                break;
            case "CONSULTATION"://接诊中
                tvTips.setText("当前订单正在接诊中");
                break;
            case "CONSULTATION_END"://已结束
                tvTips.setText("当前订单已完成");
                break;
            default:
                tvTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Parses mills as an int, so a non-numeric or out-of-range value throws NumberFormatException.
     * For example, "1800" stops any running timer and starts a new one on kvOrderStatus. "0" or
     * "-5" stops it and clears the status value, and empty or null only stops it.
     */
    private void showCountdownTimer(String mills) {
        if (!TextUtils.isEmpty(mills)) {
            int countdown = Integer.parseInt(mills);
            if (countdown > 0) {
                // Each positive value stops the previous timer and starts a new one.
                if (countdownTimer != null) {
                    countdownTimer.stopCountdownTimer();
                }
                countdownTimer = new OrderCountdownTimer(countdown, kvOrderStatus);
                // This activity is the timer's callback, so endRefreshData runs when the countdown
                // ends.
                countdownTimer.setCountdownTimer(this);
            } else {
                if (countdownTimer != null) {
                    countdownTimer.stopCountdownTimer();
                }
                kvOrderStatus.setValueText("");
            }

        } else {
            if (countdownTimer != null) {
                countdownTimer.stopCountdownTimer();
            }
        }
    }

    /**
     * 计时器结束
     */
    @Override
    public void endRefreshData() {
        // Fetching again after expiry lets the server's new status drive the screen.
        requestData();
    }

    /**
     * Dispatches clicks by view id; the handlers assume detailEntity has already been loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order://取消订单
            case R.id.tv_cancel_pay_order://取消订单
                showCancelDialog();
                break;
            case R.id.tv_pay_order:
                // Uses the channel last chosen with the radio buttons, WeChat by default.
                if (isWxPay) {
                    wechatPay();
                } else {
                    getAlipayInfo();
                }
                break;
            case R.id.tv_start_consult://开始会诊
                // Goes through the permission wrapper rather than straight to the consultation
                // start.
                showStartConsultDialog();
                break;
            case R.id.tv_connect_mdt://联系团队管理员
                showConnectMdtManage();
                break;
            case R.id.tv_look_prescription://查看处方
                startActivity(new Intent(this, PrescriptionDetailActivity.class)
                        .putExtra("entity", detailEntity.prescriptionOrderNum));
                break;
            case R.id.rb_weixin:
                // The two radio buttons are kept exclusive by hand here, with the flag set first.
                isWxPay = true;
                rbWeixin.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.rb_alipay:
                isWxPay = false;
                rbWeixin.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            case R.id.ll_select_patient://选择患者
                // The patient can be changed only while the order awaits payment; the pick returns
                // in onActivityResult under request code 101.
                if (detailEntity.isWaitPay()) {
                    startActivityForResult(new Intent(this, InquiryPersonActivity.class), 101);
                }
                break;
            case R.id.tv_medical_record://病历信息
                Intent intent = new Intent(this, ConsultationMedicalHistoryActivity.class);
                // Passes the whole entity, which must be Serializable or Parcelable for putExtra
                // to accept it.
                intent.putExtra("entity", detailEntity);
                AppManager.get().startActivity(intent);
                break;
            case R.id.tv_consultation_report://查看报告
                AppManager.get().startActivity(new Intent(this, LookReportActivity.class)
                        .putExtra("entity", detailEntity.orderNum));
                break;
            case R.id.tv_upload_file:
                Intent intent2 = new Intent(this, SubmitMedicalHistoryActivity.class);
                intent2.putExtra("entity", detailEntity.orderNum);
                intent2.putExtra("mdt_disease", detailEntity.mdtName);
                intent2.putExtra("mdt_patient", detailEntity.sickName);
                AppManager.get().startActivity(intent2);
                break;
            case R.id.tv_confirm_info:
                // Confirmation is delegated to the presenter with the current entity.
                getPresenter().confirmMdtInfo(detailEntity);
                break;
            default:
                break;

        }
    }

    /**
     * Set by showStartConsultDialogImpl and read from its login callback.
     */
    TICManager ticManager;

    /**
     * 开始会诊，经权限切面检查后执行
     */
    @Permission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    private void showStartConsultDialog() {
        try {
            // Builds a join point for this call, then wraps the real body in a closure that holds
            // this activity and that join point.
            JoinPoint joinPoint = Factory.makeJP(showStartConsultDialogPart, this, this);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ShowStartConsultDialogClosure(args)
                    .linkClosureAndJoinPoint(69648);
            // Looks up the Permission annotation by reflection only once and caches it in the
            // static field for later calls.
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                annotation = ConsultationOrderDetailActivity.class.getDeclaredMethod("showStartConsultDialog")
                        .getAnnotation(Permission.class);
                permissionAnnotation = annotation;
            }
            // The aspect's around advice receives the closure and the required permissions; the
            // body runs only if the advice proceeds through the closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked or not, unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Real body of the consultation start. The steps run in this order: initialise the TIC
     * manager, log in to the meeting service, then, only on code 0, log in to TIC and enter the
     * room. A nonzero meeting login code gets no response.
     */
    static final void showStartConsultDialogImpl(ConsultationOrderDetailActivity activity, JoinPoint joinPoint) {
        activity.ticManager = TICManager.getInstance();
        activity.ticManager.init(App.getAppContext(), TRTC_SDK_APP_ID);

        TRTCMeeting meeting = TRTCMeeting.sharedInstance(App.getAppContext());

        TRTCMeetingCallback.ActionCallback actionCallback = new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    String imUserId = ProfileManager.getInstance().getUserModel().userId;
                    String headImage = UserUtils.getInstance().getUserInfo().headImg;
                    String nickName = UserUtils.getInstance().getUserInfo().nickName;
                    // mdtRoomId must be a decimal integer string; anything else throws
                    // NumberFormatException inside the callback.
                    int roomId = Integer.parseInt(activity.detailEntity.mdtRoomId);
                    String sign = UserUtils.getInstance().getIMSign();

                    // The TIC login uses the user id from ProfileManager and the same IM signature
                    // as the meeting login.
                    activity.ticManager.login(imUserId, sign, new TICManager.TICCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            //登录成功
                            MeetingRoomActivity.enterRoom(App.getAppContext(), activity.detailEntity.imDoctorNumber, roomId, imUserId,
                                    nickName, headImage, true, true, 1, 0);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            RxToast.showToast("登录失败, err:" + errCode + "  msg: " + errMsg);
                        }
                    });
                }
            }
        };

        // The meeting login takes its id from UserUtils, whereas the TIC login above takes its id
        // from ProfileManager.
        meeting.login(TRTC_SDK_APP_ID, UserUtils.getInstance().getImId(), UserUtils.getInstance().getIMSign(), actionCallback);
    }

    /**
     * 联系管理员
     */
    private void showConnectMdtManage() {
        // The chat target uses imDoctorNumber as both its id and its title.
        ChatInfo chatInfo = ChatInfo.create(detailEntity.imDoctorNumber, detailEntity.imDoctorNumber);
        chatInfo.setServiceType("MDT_MANAGE");
        ChatActivity.startChatActivity(chatInfo);
    }

    /**
     * 取消订单弹窗
     */
    private void showCancelDialog() {
        // Cancels only on confirm, passing the current entity to the presenter.
        new TipsDialog.Builder(this)
                .setTitle(R.string.cancel_order_title)
                .setContent(R.string.cancel_order_tips)
                .setConfirmBtn("确 认", view -> getPresenter().cancelConsultation(detailEntity))
                .setCancelBtn("取 消")
                .create().show();
    }

    /**
     * 支付弹窗
     */
    private void showPayDialog() {
        // Bottom sheet offering both channels; each choice starts its pay flow and closes the
        // dialog.
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentRes(R.layout.dialog_payment)
                .setAnimationGravity(Gravity.BOTTOM)
                .setGravity(Gravity.BOTTOM)
                .create();

        dialog.getView(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        //支付宝支付
        dialog.getView(R.id.tv_alipay).setOnClickListener(v -> {
            getAlipayInfo();
            dialog.dismiss();
        });
        //微信支付
        dialog.getView(R.id.tv_wechat_pay).setOnClickListener(v -> {
            wechatPay();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 微信支付
     */
    private void wechatPay() {
        // Requests WeChat pay parameters for the order; payOrderNum is set and the WeChat client
        // launched only when the request succeeds.
        Api.getInstanceService().getWeChatPayInfo(ReqPay.create(detailEntity.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity result) {
                        // Marks the order as pending, so onResume checks the result when the user
                        // returns from WeChat.
                        payOrderNum = detailEntity.orderNum;
                        WXPay mWXPay = WXPay.getInstance(ConsultationOrderDetailActivity.this, WX_APP_ID);
                        mWXPay.pay(ConsultationOrderDetailActivity.this, result.create(), payCallback);
                    }
                });
    }

    /**
     * 获取支付宝支付信息
     */
    private void getAlipayInfo() {
        // The server returns the Alipay order string, which is handed straight to AliPay.
        Api.getInstanceService().getAlipayPayInfo(ReqPay.create(detailEntity.orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        payOrderNum = detailEntity.orderNum;
                        AliPay mAlipay = new AliPay();
                        AlipayInfoImpli aliPayInfo = new AlipayInfoImpli();
                        aliPayInfo.setOrderInfo(result);
                        mAlipay.pay(ConsultationOrderDetailActivity.this, aliPayInfo, payCallback);
                    }
                });
    }

    /**
     * Shared by both channels. Only success leads on; failure and cancel just show a toast and
     * leave payOrderNum set, so the next resume still checks.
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
     * 支付后跳转到支付成功的页面
     */
    public void onPaySuccess() {
        // Both the pay callback and onResume's check can report success; skipping when
        // PaymentSuccessActivity is already current stops the success page from opening twice.
        if (!(AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity)) {
            // Clearing this first stops later resumes from checking again.
            payOrderNum = "";
            Intent intent = new Intent(this, PaymentSuccessActivity.class);
            intent.putExtra("entity", "MDT");
            intent.putExtra("mdt_order_num", detailEntity.orderNum);
            intent.putExtra("mdt_disease", detailEntity.mdtName);
            intent.putExtra("mdt_patient", detailEntity.sickName);
            AppManager.get().startActivity(intent);
            // Posting the status on RxBus triggers onOrderStatusChange, which reloads this screen.
            RxBus.getDefault().post(detailEntity.status);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //支付结果查验
        if (!TextUtils.isEmpty(payOrderNum)) {
            Api.getInstanceService()
                    .checkPayResult(ReqOrderDetail.create(payOrderNum))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                        @Override
                        public void onSuccess(CheckPayStatus result) {
                            if (result.isPay()) {
                                onPaySuccess();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payOrderNum = "";
    }


    @Override
    public boolean isUseRxBus() {
        // Returns true so this screen takes part in RxBus and its @Subscribe method can receive
        // status posts.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the patient-picker request, and a cancelled pick changes nothing. The picked
        // patient updates only the displayed fields.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            personEntity = (InquiryPersonEntity) data.getSerializableExtra("res_result");
            tvName.setText(personEntity.name);
            tvSex.setText(personEntity.getFemale());
            tvAge.setText(personEntity.getAge());
            kvPhone.setValueText(personEntity.getHidePhone());
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause. The method
        // never returns normally, so callers write throw rethrow(...).
        throw (T) thrown;
    }
}
