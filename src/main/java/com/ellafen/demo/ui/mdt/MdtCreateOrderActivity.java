/*
 * Lets a patient place and pay for an MDT consultation with either a single doctor or a team.
 * initEvent reads the team flag and entity from the intent and fills in the price and doctor area,
 * and the patient comes back from a picker through onActivityResult. Tapping pay creates an order
 * once and stores its number in payOrderNum, then asks the server for WeChat or Alipay payment
 * data and starts that payment. payOrderNum is reused for retries and checked again in onResume
 * after the user leaves for the payment app. It is cleared on success or when the patient changes.
 */
package com.ellafen.demo.ui.mdt;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqCreateMdtOrder;
import com.ellafen.demo.api.request.ReqOrderDetail;
import com.ellafen.demo.api.request.ReqPay;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.CheckPayStatus;
import com.ellafen.demo.bean.CreateMdtOrderEntity;
import com.ellafen.demo.bean.InquiryPersonEntity;
import com.ellafen.demo.bean.MdtDoctorDetailEntity;
import com.ellafen.demo.bean.MdtTeamDetailEntity;
import com.ellafen.demo.bean.WXPayEntity;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.adapter.MdtOrderDoctorAdapter;
import com.ellafen.demo.ui.inquiry.InquiryPersonActivity;
import com.ellafen.demo.ui.inquiry.PaymentSuccessActivity;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.PingFangScMediumTextView;
import com.ellafen.paywithoutunio.easypay.alipay.AliPay;
import com.ellafen.paywithoutunio.easypay.alipay.AlipayInfoImpli;
import com.ellafen.paywithoutunio.easypay.callback.IPayCallback;
import com.ellafen.paywithoutunio.easypay.wxpay.WXPay;

/**
 * 创建会诊单
 */
public class MdtCreateOrderActivity extends BaseMvpAct<MdtCreateOrderView, MdtCreateOrderPresenter> {


    CheckBox cbOne;
    TextView tvMdtAgreement;
    TextView tvName;
    TextView tvAge;
    TextView tvSex;
    TextView tvNoPatient;
    LinearLayout llPatientInfo;
    KeyValueView kvMoney;
    LinearLayout llSelectPatient;
    ImageView ivRightArrow;
    KeyValueView kvPhone;
    RadioButton rbWeixin;
    RadioButton rbAlipay;
    TextView tvPayNow;
    RecyclerView rcvTeamDoctor;
    CircleImageView civDoctorPhoto;
    KeyValueView tvDoctorName;
    PingFangScMediumTextView tvHospital;
    KeyValueView kvPrice;
    LinearLayout llDoctorInfo;

    private MdtDoctorDetailEntity mdtDoctorDetailEntity;
    /**
     * The chosen payment channel; WeChat is the default until the Alipay button is tapped.
     */
    private boolean isWxPay = true;

    private String payOrderNum = "";//创建会诊单返回的会诊单号，再次支付时复用，支付成功后清空
    /**
     * Unlike payOrderNum, this keeps the order number after a successful payment, so the success
     * screen still receives it.
     */
    private String payOrderNumNext = "";//创建会诊单返回的会诊单号
    /**
     * True while a create-order request is in flight, so repeated taps do not send another one.
     */
    private boolean creatingOrder = false;

    /**
     * Shared by both payment channels. Only success moves on; failure and cancel just show a toast
     * and leave payOrderNum set, so the same order can be paid again.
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
    private boolean isTeam = false;
    private MdtTeamDetailEntity mdtTeamDetailEntity;
    private MdtOrderDoctorAdapter mdtOrderDoctorAdapter;
    /**
     * Filled in stages: the price in setData, the patient id in onActivityResult, and the team and
     * admin ids just before sending.
     */
    private ReqCreateMdtOrder reqCreateMdtOrder = new ReqCreateMdtOrder();
    private String teamID;
    private InquiryPersonEntity personEntity;
    private String mdtName;
    private String sickName;//就医人姓名，用于提交支付成功后的交互！
    private String adminId = "";

    @Override
    protected void initEvent() {
        // All extras are read before setData, which relies on isTeam to know which entity type was
        // passed; an entity that does not match the flag makes the cast fail.
        isTeam = getIntent().getBooleanExtra("mdt_is_team", false);
        teamID = getIntent().getStringExtra("mdt_team_id");
        adminId = getIntent().getStringExtra("adminId");
        if (isTeam) {
            mdtTeamDetailEntity = (MdtTeamDetailEntity) getIntent().getSerializableExtra("entity");
        } else {
            mdtDoctorDetailEntity = (MdtDoctorDetailEntity) getIntent().getSerializableExtra("entity");
        }
        setData();
    }

    private void setData() {
        // Starts with no patient shown; onActivityResult flips these once a patient is picked.
        tvNoPatient.setVisibility(View.VISIBLE);
        llPatientInfo.setVisibility(View.GONE);
        ivRightArrow.setVisibility(View.GONE);
        rcvTeamDoctor.setVisibility(isTeam ? View.VISIBLE : View.GONE);
        llDoctorInfo.setVisibility(!isTeam ? View.VISIBLE : View.GONE);
        if (isTeam) {
            // The total price of the team or doctor is copied into the request here, so the order
            // carries the same price that is displayed.
            reqCreateMdtOrder.totalPrice = mdtTeamDetailEntity.totalPrice;
            kvMoney.setValueText(String.format(getString(R.string.format_money), mdtTeamDetailEntity.totalPrice));
            kvPrice.setValueText(mdtTeamDetailEntity.totalPrice);
            rcvTeamDoctor.setLayoutManager(new LinearLayoutManager(this));
            mdtOrderDoctorAdapter = new MdtOrderDoctorAdapter();
            mdtOrderDoctorAdapter.bindToRecyclerView(rcvTeamDoctor);
            mdtOrderDoctorAdapter.setNewData(mdtTeamDetailEntity.team);
            mdtName = mdtTeamDetailEntity.mdtName;
        } else {
            reqCreateMdtOrder.totalPrice = mdtDoctorDetailEntity.totalPrice;
            kvMoney.setValueText(String.format(getString(R.string.format_money), mdtDoctorDetailEntity.totalPrice));
            kvPrice.setValueText(mdtDoctorDetailEntity.totalPrice);
            GlideUtils.setUpAHeadDefaultImage(civDoctorPhoto, mdtDoctorDetailEntity.doctor.headImg);
            tvDoctorName.setKeyText(mdtDoctorDetailEntity.doctor.name);
            tvDoctorName.setValueText(mdtDoctorDetailEntity.doctor.officeHolderName + " " + mdtDoctorDetailEntity.doctor.departName);
            tvHospital.setText(mdtDoctorDetailEntity.doctor.hospitalName);
            mdtName = mdtDoctorDetailEntity.mdtName;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored order number means a payment was started but not yet confirmed. Returning from
        // the payment app lands here, so the server is asked whether the order is paid; for
        // example, a paid status after leaving the WeChat app leads to onPaySuccess.
        if (!TextUtils.isEmpty(payOrderNum)) {
            //恢复在这里进行支付状态检测。
            Api.getInstanceService().checkPayResult(ReqOrderDetail.create(payOrderNum))
                    .compose(RxUtils.applySchedulers(this))
                    .subscribe(new ResponseBoxSubscriber<CheckPayStatus>() {
                        @Override
                        public void onSuccess(CheckPayStatus status) {
                            // An unpaid status does nothing and keeps the order number, so the
                            // user can retry.
                            if (status.isPay()) {
                                onPaySuccess();
                            }
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mdt_create_order;
    }

    @Override
    public MdtCreateOrderPresenter createPresenter() {
        return new MdtCreateOrderPresenter();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_patient:
                // Request code 101 is matched in onActivityResult to read the chosen patient.
                startActivityForResult(new Intent(this, InquiryPersonActivity.class), 101);
                break;
            case R.id.rb_weixin:
                // The flag and both buttons are set by hand so that exactly one channel stays
                // checked.
                isWxPay = true;
                rbWeixin.setChecked(true);
                rbAlipay.setChecked(false);
                break;
            case R.id.rb_alipay:
                isWxPay = false;
                rbWeixin.setChecked(false);
                rbAlipay.setChecked(true);
                break;
            case R.id.tv_mdt_agreement:
                UIUtils.startWebActivity("患者知情同意书", "https://manage.clinic.example/#/move/?type=PATIENT_AUTHORIZE_SECURITY");
                break;
            case R.id.tv_pay_now:

                showPayNow();
                break;
        }
    }

    private void showPayNow() {
        // An existing unpaid order is paid again instead of a second one being created, using
        // whichever channel is selected now.
        if (!TextUtils.isEmpty(payOrderNum)) {
            if (isWxPay) {
                wechatPay(payOrderNum);
            } else {
                getAlipayInfo(payOrderNum);
            }

        } else if (!creatingOrder) {
            createMdtOrder();
        }

    }

    private void createMdtOrder() {


        // Both a chosen patient and the agreement checkbox are required; if either is missing, a
        // toast is shown and nothing is sent.
        if (DataUtils.isEmpty(personEntity)) {
            RxToast.showToast("请选择就诊人");
            return;
        }
        if (!cbOne.isChecked()) {
            RxToast.showToast(R.string.mdt_pay_tips);
            return;
        }
        reqCreateMdtOrder.teamId = teamID;
        reqCreateMdtOrder.adminId = adminId;
        // Set before the request and cleared by doOnTerminate when the request completes or
        // errors, so a failed creation lets the user tap again.
        creatingOrder = true;
        Api.getInstanceService().createMdtOrder(reqCreateMdtOrder)
                .compose(RxUtils.applySchedulers(this))
                .doOnTerminate(() -> creatingOrder = false)
                .subscribe(new ResponseBoxSubscriber<CreateMdtOrderEntity>() {
                    @Override
                    public void onSuccess(CreateMdtOrderEntity entity) {
                        // Both numbers are stored before payment starts, so a later retry or
                        // onResume check uses this order.
                        payOrderNum = entity.orderNum;
                        payOrderNumNext = entity.orderNum;
                        if (isWxPay) {
                            wechatPay(entity.orderNum);
                        } else {
                            getAlipayInfo(entity.orderNum);
                        }
                    }
                });
    }


    /**
     * Fetches the WeChat payment parameters for the order from the server and passes them, with
     * payCallback, to the WeChat payment flow.
     */
    private void wechatPay(String orderNum) {
        Api.getInstanceService().getWeChatPayInfo(ReqPay.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<WXPayEntity>() {
                    @Override
                    public void onSuccess(WXPayEntity wxPayEntity) {
                        WXPay.getInstance(MdtCreateOrderActivity.this, "YOUR_WECHAT_APP_ID").pay(MdtCreateOrderActivity.this,
                                wxPayEntity.create(),
                                payCallback);
                    }
                });
    }

    /**
     * The server returns the Alipay order string, which is handed as order info to the Alipay flow
     * with the same callback.
     */
    private void getAlipayInfo(String orderNum) {
        Api.getInstanceService().getAlipayPayInfo(ReqPay.create(orderNum))
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        AliPay pay = new AliPay();
                        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
                        alipayInfoImpli.setOrderInfo(s);
                        pay.pay(MdtCreateOrderActivity.this, alipayInfoImpli, payCallback);
                    }
                });
    }

    /**
     * 支付成功后的回调
     */
    public void onPaySuccess() {
        // Both the payment callback and the onResume check can call this. If the success screen is
        // already current, nothing happens, so the screen is not opened twice.
        if (AppManager.get().getCurrentActivity() instanceof PaymentSuccessActivity) {
            //如果当前页面依然是 支付成功的页面。
        } else {
            // Cleared first so onResume no longer re-checks this order; payOrderNumNext still
            // carries the number to the success screen.
            payOrderNum = "";
            Intent intent = new Intent(this, PaymentSuccessActivity.class);
            intent.putExtra("entity", "MDT");
            intent.putExtra("mdt_order_num", payOrderNumNext);
            intent.putExtra("mdt_disease", mdtName);
            intent.putExtra("mdt_patient", sickName);
            AppManager.get().startActivity(intent);
            // The doctor and team detail screens are closed so that going back from the success
            // screen skips them.
            AppManager.get().killActivity(MdtDoctorDetailActivity.class);
            AppManager.get().killActivity(MdtTeamDetailActivity.class);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick for request 101 updates the patient; a cancelled pick keeps the
        // previous choice.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            tvNoPatient.setVisibility(View.GONE);
            llPatientInfo.setVisibility(View.VISIBLE);
            ivRightArrow.setVisibility(View.VISIBLE);
            personEntity = (InquiryPersonEntity) data.getSerializableExtra("res_result");
            tvName.setText(personEntity.name);
            tvSex.setText(personEntity.getFemale());
            tvAge.setText(personEntity.getAge());
            kvPhone.setValueText(personEntity.getHidePhone());
            reqCreateMdtOrder.hosSickId = personEntity.id;
            sickName = personEntity.name;
            // Changing the patient drops the pending order, so the next pay tap creates a new
            // order for this patient.
            payOrderNum = "";
        }
    }
}
