/*
 * Settings screen that shows the current cache size and offers third-party binding, account
 * removal, cache clearing and logout. Clearing and logout each go through a TipsDialog, and only
 * the dialog's confirm action does the work. The cache label is recomputed on every resume and
 * right after a clear.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;

import com.ellafen.common.utils.RxFileUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.api.Api;
import com.ellafen.demo.api.ResponseBoxSubscriber;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseAct;
import com.ellafen.demo.lifecycle.RxUtils;
import com.ellafen.demo.utils.DataUtils;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.widget.KeyValueView;
import com.ellafen.demo.widget.TipsDialog;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设置页
 */
public class SettingActivity extends BaseAct {

    @BindView(R.id.kv_clear_cache)
    KeyValueView kvClearCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on each resume so the size is current after returning from other screens.
        kvClearCache.setValueText(DataUtils.byte2FitSize(RxFileUtils.getCacheSize(this)));
    }

    /**
     * Third-party binding and account removal open their screens through AppManager. Clear cache
     * and logout open confirmation dialogs first.
     */
    @OnClick({R.id.btn_logout, R.id.kv_clear_cache,
            R.id.kv_destroy_id, R.id.kv_third_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kv_third_bind:
                AppManager.get().startActivity(ThirdBindActivity.class);
                break;
            case R.id.kv_destroy_id:
                AppManager.get().startActivity(DestoryIdActivity.class);
                break;
            case R.id.kv_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.btn_logout:
                new TipsDialog.Builder(this)
                        .setTitle("系统提醒")
                        .setContent("是否退出当前帐号")
                        .setCancelBtn("取 消")
                        .setConfirmBtn("确 认", v -> loginOut())
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Calls the server logout and opens the login screen only on success; on failure no navigation
     * happens here.
     */
    private void loginOut() {
        Api.getInstanceService().loginOut()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(new ResponseBoxSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        UIUtils.startLoginActivity();
                    }
                });

    }


    /**
     * Only a negative size from getCacheSize shows the confirm-only notice. A size of zero or more
     * shows the clearing dialog.
     */
    private void showClearCacheDialog() {
        if (RxFileUtils.getCacheSize(this) < 0) {
            new TipsDialog.Builder(this)
                    .setTitle(R.string.clear_cache_title)
                    .setContent(R.string.clear_cache_tips_already)
                    .setConfirmBtn(getResources().getString(R.string.confirm))
                    .create()
                    .show();
        } else {
            new TipsDialog.Builder(this)
                    .setTitle(R.string.clear_cache_title)
                    .setContent(R.string.clear_cache_tips)
                    .setCancelBtn(R.string.cancel)
                    .setConfirmBtn(R.string.confirm, v -> {
                        // Clears the external cache and then the internal cache, then recomputes
                        // the label so it shows what remains.
                        RxFileUtils.cleanExternalCache(this);
                        RxFileUtils.cleanInternalCache(this);
                        RxToast.success("清除成功");
                        kvClearCache.setValueText(DataUtils.byte2FitSize(RxFileUtils.getCacheSize(this)));
                    })
                    .create()
                    .show();
        }
    }
}
