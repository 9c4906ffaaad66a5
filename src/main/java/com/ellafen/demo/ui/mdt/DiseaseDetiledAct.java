/*
 * Shows one MDT item, identified by the "entity" extra, and offers two actions. requestData loads
 * the details through the presenter. setDetailInfo copies part of the result into a DiseaseEntity
 * and fills the intro text, the banner and the web view. Buy-now passes that entity to the inquiry
 * screen. The consultation action asks the presenter for an id, which getCustomerId uses to open a
 * customer-service chat.
 */
package com.ellafen.demo.ui.mdt;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellafen.banner.LMBanners;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.bean.DiseaseEntity;
import com.ellafen.demo.bean.MdtDetailEntity;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.ui.adapter.BannerAdapter;
import com.ellafen.demo.ui.inquiry.InquiryPersonActivity;
import com.ellafen.demo.utils.H;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class DiseaseDetiledAct extends BaseMvpAct<DiseaseDetiledView, DiseaseDetiledPresenter>
        implements DiseaseDetiledView {
    LMBanners mLBanners;
    WebView web_view;
    TextView tvMdtIntroduce;

    private String id;
    private MdtDetailEntity mdtDetailEntity;

    /**
     * Created up front so buy-now always passes a non-null entity. Its fields stay unset until
     * setDetailInfo has run.
     */
    private DiseaseEntity diseaseEntity = new DiseaseEntity();

    @Override
    protected void initEvent() {
        id = getIntent().getStringExtra("entity");
    }

    @Override
    public void requestData() {
        super.requestData();
        getPresenter().getMdtDetail(id);
    }

    @Override
    public DiseaseDetiledPresenter createPresenter() {
        return new DiseaseDetiledPresenter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The inquiry screen receives the copied entity and the order type "MDT" through the
            // shared AppManager.
            case R.id.rl_bay_now:
                Intent intent = new Intent(this, InquiryPersonActivity.class);
                intent.putExtra("entity", diseaseEntity);
                intent.putExtra("order_type", "MDT");
                AppManager.get().startActivity(intent);
                break;
            // The chat is not opened here. It opens later in getCustomerId, once the presenter's
            // request succeeds.
            case R.id.rl_go_for_a_consultation:
                getPresenter().getSystemMsg();
                break;
        }
    }

    @Override
    public void setDetailInfo(MdtDetailEntity mdtDetailEntity) {
        this.mdtDetailEntity = mdtDetailEntity;

        // Only id, icon, synopsis, name and total price are copied, which are the fields the
        // inquiry screen receives.
        diseaseEntity.id = mdtDetailEntity.id;
        diseaseEntity.iconImg = mdtDetailEntity.iconImg;
        diseaseEntity.mdtSynopsis = mdtDetailEntity.mdtSynopsis;
        diseaseEntity.name = mdtDetailEntity.name;
        diseaseEntity.totalPrice = mdtDetailEntity.totalPrice;

        tvMdtIntroduce.setText(mdtDetailEntity.mdtSynopsis);

        BannerAdapter bannersAdapter = new BannerAdapter();
        // A new BannerAdapter is built on each call and fed the banner list derived from the
        // detail entity.
        mLBanners.setAdapter(bannersAdapter, mdtDetailEntity.getBannerData());
        H.loadRichTextNoCss(mdtDetailEntity.content, web_view);
    }

    @Override
    public void getCustomerId(Object object) {
        // The presenter hands over its result untyped, and it must be a String. The same id is
        // used as both arguments to ChatInfo.create.
        String customerId = (String) object;
        ChatInfo chatInfo = ChatInfo.create(customerId, customerId);
        chatInfo.setServiceType("CUSTOMER");
        ChatActivity.startChatActivity(chatInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_disease_detiled;
    }
}
