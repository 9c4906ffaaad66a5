/*
 * Shares a web link through the Umeng social SDK from the current activity. shareWithDialog keeps
 * the link, title and text in a static ShareInfo and shows a ShareDialog; shareLink builds a UMWeb
 * with the launcher icon as thumbnail and sends it to the platform held in ShareInfo.plaform.
 * Results go to one shared CustomShareListener, which shows toasts and, on success, notifies a
 * ShareUtilView if one is set.
 */
package com.ellafen.demo.utils;

import android.app.Activity;
import android.view.View;

import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseDialog;
import com.ellafen.demo.base.LoadingDialog;
import com.ellafen.demo.base.ShareDialog;
import com.ellafen.demo.bean.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/*
 * 友盟分享工具类
 */
public class ShareUtils {
	private static ShareInfo shareInfo;
	private static ShareDialog shareDialog;
	private static ShareUtilView shareUtilView;

	private static BaseDialog.OnClickListener onClickListener = new BaseDialog.OnClickListener() {
		@Override
		public void onClick(BaseDialog dialog, View view) {
			// Maps the tapped button to a platform; other ids leave plaform as it was, and
			// shareLink runs only once a platform is set.
			switch (view.getId()) {
				case R.id.tvQQ:
					shareInfo.plaform = SHARE_MEDIA.QQ;
					dialog.dismissNoAnimation();
					break;
				case R.id.tvWeChat:
					shareInfo.plaform = SHARE_MEDIA.WEIXIN;
					dialog.dismissNoAnimation();
					break;
			}
			if (shareInfo.plaform != null) {
				shareLink(shareInfo);
			}
		}
	};

	public static void shareWithDialog(boolean isNeedCall, String shareLink, String title, String content) {
		shareInfo = new ShareInfo(shareLink,title,content);
		shareInfo.isNeedCall = isNeedCall;
		shareTravel(isNeedCall);
	}

	/**
	 * The QQ and WeChat buttons each dismiss the dialog; the lambdas read the static field, which
	 * is assigned before any click.
	 */
	private static void shareTravel(boolean isNeedCall) {
		shareDialog = new ShareDialog.Builder(AppManager
				.get()
				.getCurrentActivity())
				.setQQBtn(view -> shareDialog.dismiss())
				.setWeChatBtn(view -> shareDialog.dismiss())
				.create();
		if (shareDialog != null) {
			shareDialog.show();
		}
	}

	/**
	 * 分享直接调用 自己可以写一个dialog选择好后 调用该方法
	 */
	public static void shareLink(ShareInfo shareInfo) {
		Activity context = AppManager.get().getCurrentActivity();
		// With no foreground activity there is nothing to share from, so it returns silently.
		if (context == null) {
			return;
		}
		UMImage image = new UMImage(context, R.mipmap.ic_launcher);
		UMWeb web = new UMWeb(shareInfo.url);
		web.setThumb(image);  //缩略图
		web.setDescription(shareInfo.content);//描述
		web.setTitle(shareInfo.title);//标题
		// The listener is a single static instance, so this flag holds for the most recent share.
		shareCallback.setNeedCall(shareInfo.isNeedCall);
		new ShareAction(context)
				.withMedia(web)
				.setPlatform(shareInfo.plaform)
				.setCallback(shareCallback)
				.share();
	}

	private static CustomShareListener shareCallback = new CustomShareListener() {
	};

	public static class CustomShareListener implements UMShareListener {

		private boolean isNeedCall;

		public void setNeedCall(boolean needCall) {
			isNeedCall = needCall;
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			RxToast.info("分享成功");
			if (shareUtilView != null) {
				shareUtilView.onShareSucess();
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			t.printStackTrace();
			// A message containing "2008" selects the not-installed toast and any other error gets
			// the generic one; either way the loading dialog is hidden.
			if (t.getMessage() != null && t.getMessage().contains("2008")) {
				RxToast.info("分享失败，应用未安装");
			} else {
				RxToast.info("分享失败");
			}
			LoadingDialog.get().hideLoading();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			RxToast.info("取消分享");
		}

		@Override
		public void onStart(SHARE_MEDIA arg0) {
		}
	}

	public interface ShareUtilView {
		void onShareSucess();
	}

}
