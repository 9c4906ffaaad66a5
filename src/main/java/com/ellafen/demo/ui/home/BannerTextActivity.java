package com.ellafen.demo.ui.home;

import android.webkit.WebView;

import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.BannerTextEntity;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.api.request.ReqId;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.H;

/**
 * Screen that shows one banner's title and rich-text body, loaded by the id passed in the "entity"
 * intent extra.
 */
public class BannerTextActivity extends BaseAct {

	WebView webView;

	private String id;

	@Override
	public void requestData() {
		super.requestData();
		Api.getInstanceService().getBannerTextDetail(ReqId.create(id))
				.compose(RxUtils.applySchedulers(this))
				.subscribe(new ResponseBoxSubscriber<BannerTextEntity>() {
					@Override
					public void onSuccess(BannerTextEntity bannerTextEntity) {
						setData(bannerTextEntity);
					}
				});
	}

	private void setData(BannerTextEntity bannerTextEntity) {
		getTitleView().setTitle(bannerTextEntity.title);
		H.loadRichText(bannerTextEntity.content, webView);
	}

	@Override
	protected void initEvent() {
		// The id is read before super.initEvent() so it is already set if the base class triggers
		// requestData() from there.
		id = getIntent().getStringExtra("entity");
		super.initEvent();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_banner_textarea;
	}
}
