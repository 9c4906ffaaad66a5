/*
 * The "mine" tab, with a profile header and menu rows. Each time the tab becomes visible it
 * fetches user info, fills the header, and saves the result through UserUtils, where
 * DestoryIdActivity later reads the phone number. The verified badge and the sex/age row appear
 * only when isAuthPass is true. Row clicks map by view id to target activities, except customer
 * service, which dials the number shown in that row.
 */
package com.ellafen.demo.ui.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseFragment;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.ui.mine.aboutus.AboutUsActivity;
import com.ellafen.demo.ui.mine.address.AddressListActivity;
import com.ellafen.demo.ui.mine.order.ConsultationOrderActivity;
import com.ellafen.demo.ui.mine.order.DrugOrderActivity;
import com.ellafen.demo.ui.mine.order.FollowUpListOrderActivity;
import com.ellafen.demo.ui.mine.order.InquiryOrderActivity;
import com.ellafen.demo.ui.mine.order.PrescriptionOrderActivity;
import com.ellafen.demo.ui.mine.patient.PatientListActivity;
import com.ellafen.demo.utils.GlideUtils;
import com.ellafen.demo.utils.H;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.TextWithExtraView;

/**
 * 我的
 */
public class MineFrm extends BaseFragment {

    CircleImageView civHead;
    TextView tvUsername;
    TextView tvAge;
    TextView tvFemale;
    LinearLayout llSexAge;
    TextWithExtraView tvInquiry;
    TextWithExtraView tvConsultation;
    TextWithExtraView tvPrescription;
    TextWithExtraView tvDrug;
    TextWithExtraView tvFollowUp;
    TextWithExtraView tvHealthManager;
    TextView tvUserInfo;
    KeyValueView kvMyPatients;
    KeyValueView kvMyAddress;
    KeyValueView kvCustomer;
    KeyValueView kvFeedback;
    KeyValueView kvAboutUs;
    KeyValueView kvSetting;

    /**
     * The arguments bundle is empty, but attaching it means getArguments returns non-null.
     */
    public static MineFrm newInstance() {
        Bundle args = new Bundle();
        MineFrm fragment = new MineFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_mine;
    }

    /**
     * All data loading happens in onSupportVisible instead.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Api.getInstanceService()
                .getUserInfo()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // The header is filled before the profile is cached; both use the same
                        // response object.
                        setData(data);
                        UserUtils.getInstance().saveUser(data);
                    }
                });
    }

    private void setData(UserInfo user) {
        GlideUtils.setUpAHeadDefaultImage(civHead, user.headImg);
        tvUsername.setText(user.nickName);
        if (user.isAuthPass()) {
            // setBounds is required because setCompoundDrawables draws with the drawable's own
            // bounds; without them the icon would have zero size.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_real_auth);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Argument order is left, top, right, bottom, so the badge sits to the right of the
            // name.
            tvUsername.setCompoundDrawables(null, null, drawable, null);
            llSexAge.setVisibility(View.VISIBLE);
            tvFemale.setText(user.getFemale());
            tvAge.setText(user.age);
        } else {
            // GONE also removes the row's space from the layout.
            llSexAge.setVisibility(View.GONE);
        }
    }

    /**
     * Click dispatcher keyed on view id; any id without a case falls to default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //个人信息
            case R.id.tv_user_info:
                AppManager.get().startActivity(PersonalCenterActivity.class);
                break;
            //设置
            case R.id.kv_setting:
                AppManager.get().startActivity(SettingActivity.class);
                break;
            //我的患者
            case R.id.kv_my_patients:
                AppManager.get().startActivity(PatientListActivity.class);
                break;
            //地址管理
            case R.id.kv_my_address:
                AppManager.get().startActivity(AddressListActivity.class);
                break;
            //客服中心
            case R.id.kv_customer:
                // Dials the value text displayed in the customer row, so changing that row's text
                // changes the number called.
                H.callPhone(kvCustomer.getValueText(), true, _mActivity);
                break;
            //意见反馈
            case R.id.kv_feedback:
                AppManager.get().startActivity(FeedbackActivity.class);
                break;
            //关于我们
            case R.id.kv_about_us:
                AppManager.get().startActivity(AboutUsActivity.class);
                break;
            //复诊/问诊订单
            case R.id.tv_inquiry:
                AppManager.get().startActivity(InquiryOrderActivity.class);
                break;
            //图文咨询订单
            case R.id.tv_consultation:
                AppManager.get().startActivity(ConsultationOrderActivity.class);
                break;
            //处方订单
            case R.id.tv_prescription:
                AppManager.get().startActivity(PrescriptionOrderActivity.class);
                break;
            //药品订单
            case R.id.tv_drug:
                AppManager.get().startActivity(DrugOrderActivity.class);
                break;
            //随访订单
            case R.id.tv_follow_up:
                AppManager.get().startActivity(FollowUpListOrderActivity.class);
                break;
            // Opens the document list, whose entries lead to PdfActivity.
            case R.id.kv_information_publicity:
                AppManager.get().startActivity(InformationPublicityActivity.class);
                break;
            default:
                break;
        }
    }
}
