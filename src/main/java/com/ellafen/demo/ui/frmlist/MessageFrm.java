/*
 * Shows the message centre's two rows, the newest system notice and the newest order message, each
 * with an unread dot. Each time the fragment becomes visible, and on each "jpush" event from the
 * RxBus, it redraws the dots from SPUtils flags and asks MessagePresenter for the newest messages,
 * which come back through setLastMsg. Tapping a row clears that row's flag before opening its
 * list, so the dot is gone on return. The fragment also clears "tab_circle", the flag HomeFrm
 * reads for its own message dot.
 */
package com.ellafen.demo.ui.frmlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellafen.demo.R;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.base.BaseMvpFragment;
import com.ellafen.demo.bean.RxEntity;
import com.ellafen.demo.bean.SystemNotiBean;
import com.ellafen.demo.utils.SPUtils;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.List;

/**
 * Message centre rows: the newest system notice and order message, each with a red dot until
 * its list is opened.
 */
public class MessageFrm extends BaseMvpFragment<MessageView, MessagePresenter> implements MessageView {
    TextView textSysMsgTitle;
    TextView textSysContent;
    TextView textSysTime;
    RelativeLayout layoutSystemMsg;
    TextView textOrderTitle;
    TextView textOrderContent;
    TextView textOrderTime;
    RelativeLayout layoutOrderMsg;
    View viewSysCircle;
    View viewOrderCircle;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected boolean isUseRxBus() {
        return true;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Opening the message centre counts as having seen the home dot.
        SPUtils.putBoolean("tab_circle", false);
        // This runs on every visit, so coming back from a list redraws the dots and reloads the
        // messages.
        requestData();
    }

    @Override
    protected void requestData() {
        // The dots are drawn before the request so they reflect the flags at once, without waiting
        // for the network.
        showCircles();
        getPresenter().getLastMsg();
    }

    /**
     * The null check on viewSysCircle drops events that arrive before the views are bound, since
     * requestData uses them directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxEntity entity) {
        if ("jpush".equals(entity.from) && viewSysCircle != null) {
            requestData();
        }
    }

    private void showCircles() {
        // A key that was never written reads as false, so it shows no dot.
        viewSysCircle.setVisibility(SPUtils.getBoolean("system_circle", false) ? View.VISIBLE : View.GONE);
        viewOrderCircle.setVisibility(SPUtils.getBoolean("order_circle", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLastMsg(List<SystemNotiBean> data) {
        // Only the last SYSTEM item in list order is kept, and any other noticeType counts as an
        // order message; e.g. [SYSTEM a, ORDER b, SYSTEM c] shows c and b.
        SystemNotiBean system = null;
        SystemNotiBean order = null;
        if (data != null) {
            for (SystemNotiBean bean : data) {
                if ("SYSTEM".equals(bean.noticeType)) {
                    system = bean;
                } else {
                    order = bean;
                }
            }
        }
        // A side with no item, which includes a null or empty list, shows "暂无消息" and a blank time.
        textSysContent.setText(system == null ? "暂无消息" : system.title);
        textSysTime.setText(system == null ? "" : system.setTime);
        textOrderContent.setText(order == null ? "暂无消息" : order.title);
        textOrderTime.setText(order == null ? "" : order.setTime);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_system_msg:
                // The flag is cleared before the list opens, so onSupportVisible hides the dot
                // when the user comes back.
                SPUtils.putBoolean("system_circle", false);
                AppManager.get().startActivity(SystemNotificationActivity.class);
                break;
            case R.id.layout_order_msg:
                SPUtils.putBoolean("order_circle", false);
                AppManager.get().startActivity(ServiceReminderActivity.class);
                break;
            default:
                break;
        }
    }
}
