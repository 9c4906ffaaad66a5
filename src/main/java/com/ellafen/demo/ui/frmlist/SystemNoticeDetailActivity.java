/*
 * Shows one system notice: its title in a text view and its rich-text content in a web view. The
 * notice is read from shared preferences, where the notification list stores it as JSON before
 * opening this screen.
 */
package com.ellafen.demo.ui.frmlist;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.bean.SystemNotiBean;
import com.ellafen.demo.utils.H;
import com.ellafen.demo.utils.JSONUtils;
import com.ellafen.demo.utils.SPUtils;

/**
 * 系统通知详情
 */

public class SystemNoticeDetailActivity extends BaseAct {


	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.web_view)
	WebView webView;
	private SystemNotiBean systemNotiBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_notice_detail;
	}


	@Override
	protected void initEvent() {
		super.initEvent();
		// Depends on SystemNotificationActivity having saved the tapped notice under the "comment"
		// key.
		systemNotiBean = JSONUtils.fromJson(SPUtils.getString("comment"), SystemNotiBean.class);
		tvTitle.setText(systemNotiBean.title);
		H.loadRichText(systemNotiBean.content,webView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
