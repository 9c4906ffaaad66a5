package com.ellafen.demo.ui.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.common.log.CDLog;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.DragFloatActionButton;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct;
import com.ellafen.demo.base.BaseMvpFragment;
import com.ellafen.demo.bean.RxEntity;
import com.ellafen.demo.bean.UserInfo;
import com.ellafen.demo.im.chat.ChatActivity;
import com.ellafen.demo.ui.SplashAct;
import com.ellafen.demo.ui.fragment.ExpertAdviceFrm;
import com.ellafen.demo.ui.fragment.RevisitFrm;
import com.ellafen.demo.ui.mine.MineFrm;
import com.ellafen.demo.utils.SPUtils;
import com.ellafen.demo.utils.UIUtils;
import com.ellafen.demo.utils.UserUtils;
import com.ellafen.demo.widget.BottomBar;
import com.ellafen.demo.widget.BottomBarTab;
import com.luck.picture.lib.rxbus2.RxBus;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Home screen: four bottom tabs over fragments, IM login and listeners, and a floating button that
 * fetches the customer-service id.
 */
public class HomeAct extends BaseMvpAct<HomeActView, HomePresenter> implements BottomBar.OnTabSelectedListener, HomeActView {
    public static final int HOME = 0;
    public static final int REVISIT = 1;
    public static final int ADVICE = 2;
    public static final int MINE = 3;
    BottomBar mBottomBar;

    /**
     * Indexed by the HOME..MINE constants, so only slots 0 to 3 are filled; slot 4 stays null.
     */
    private BaseMvpFragment[] mFragments = new BaseMvpFragment[5];

    /**
     * Starts at creation time, so a back press within 1.5 s of opening already counts as the
     * second press.
     */
    private long exitTimeMillis = System.currentTimeMillis();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A gap of exactly 0 ms is treated as a first press, as is any gap over 1500 ms;
            // returning false consumes neither press.
            if (currentTime - exitTimeMillis == 0 || currentTime - exitTimeMillis > 1500) {
                exitTimeMillis = System.currentTimeMillis();
                RxToast.showToast("再按一次退出程序");
                return false;
            } else {
                // Clears the shared splash id before finishing so it does not carry over to a
                // later launch.
                SplashAct.id = null;
                finish(); // 退出程序
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }


    String[] homeBottomTab;

    @Override
    protected void initEvent() {
        // Tab order must match the HOME, REVISIT, ADVICE, MINE indices, since onTabSelected uses
        // the position to index mFragments.
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_home, homeBottomTab[0]));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_revisit, homeBottomTab[1]));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_advice, homeBottomTab[2]));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_mine, homeBottomTab[3]));

        mBottomBar.setOnTabSelectedListener(this);
        HomeFrm homeFragment = findFragment(HomeFrm.class);
        boolean isRestored = false;
        // A HomeFrm already present means the fragments were restored by the fragment manager, so
        // the existing ones are reused instead of stacking new copies.
        if (homeFragment != null) {
            isRestored = true;
        } else {
            isRestored = false;
        }
        mFragments[HOME] = isRestored ? homeFragment : new HomeFrm();
        mFragments[REVISIT] = isRestored ? findFragment(RevisitFrm.class) : new RevisitFrm();
        mFragments[ADVICE] = isRestored ? findFragment(ExpertAdviceFrm.class) : new ExpertAdviceFrm();
        mFragments[MINE] = isRestored ? findFragment(MineFrm.class) : new MineFrm();

        // Only freshly created fragments are loaded into the container; restored ones are already
        // attached.
        if (!isRestored) {
            loadMultipleRootFragment(R.id.tab_container, HOME,
                    mFragments[HOME],
                    mFragments[REVISIT],
                    mFragments[ADVICE],
                    mFragments[MINE]);
        }
        mBottomBar.setCurrentItem(HOME);

        String imId = UserUtils.getInstance().getImId();
        String sign = UserUtils.getInstance().getIMSign();
        // The user profile is pushed to the IM service only after login succeeds; a login error
        // does nothing visible.
        TUIKit.login(imId, sign, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                HomeAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                updateLoginUserInfo();
            }
        });

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().getSystemMsg();
            }
        });


        CDLog.d("JPush", "registrationID: " + JPushInterface.getRegistrationID(this));

        // The push alias is the user id, so pushes can be addressed per user.
        JPushInterface.setAlias(this, 0, UserUtils.getInstance().getUserId());

        initTIM();
    }

    /**
     * Only non-empty avatar and nickname are sent, so blank local values do not overwrite what the
     * IM server holds.
     */
    private void updateLoginUserInfo() {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        final UserInfo userInfo = UserUtils.getInstance().getUserInfo();
        // 在现实场景中，可以根据自己的账号系统，选择部分信息进行设置
        if (!TextUtils.isEmpty(userInfo.headImg)) {
            v2TIMUserFullInfo.setFaceUrl(userInfo.headImg);
        }
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            v2TIMUserFullInfo.setNickname(userInfo.nickName);
        }

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //通知更新信息
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(userInfo.headImg);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(userInfo.nickName);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }
        });
    }


    private void initTIM() {
        IMEventListener imEventListener = new IMEventListener() {
            @Override
            public void onForceOffline() {
                // Being logged out elsewhere sends the user back to the login screen.
                super.onForceOffline();
                RxToast.showToast(R.string.login_out_tips);
                UIUtils.startLoginActivity();
                CDLog.d("TUIKit", "TIM onForceOffline");
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                CDLog.d("TUIKit", "TIM onUserSigExpired");
            }

            @Override
            public void onConnected() {
                super.onConnected();
                CDLog.d("TUIKit", "TIM onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                super.onDisconnected(code, desc);
                CDLog.d("TUIKit", "TIM onDisconnected => code: " + code + ", desc: " + desc);
            }

            @Override
            public void onWifiNeedAuth(String name) {
                super.onWifiNeedAuth(name);
                CDLog.d("TUIKit", "TIM onWifiNeedAuth => name: " + name);
            }

            @Override
            public void onNewMessage(V2TIMMessage msg) {
                super.onNewMessage(msg);
            }

            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                CDLog.d("TUIKit", "TIM onConnected");

                // 在回调中遍历所有信息，结合自身业务逻辑，对消息数进行汇总
                int totalUnreadCount = 0;
                for (V2TIMConversation conversation : conversations) {
                    totalUnreadCount = totalUnreadCount + conversation.getUnreadCount();
                }

                if (totalUnreadCount != 0) {
                    // Sets the persisted tab badge flag and notifies subscribers through the bus
                    // with the "jpush" event.
                    SPUtils.putBoolean("tab_circle", true);
                    RxBus.getDefault().post(RxEntity.create("jpush"));
                }
            }
        };
        TUIKit.addIMEventListener(imEventListener);
    }

    @Override
    public void onTabSelected(final int position, final int prePosition) {
        // The floating button is hidden on every tab switch; the home tab shows it again when it
        // becomes visible.
        goneFloatBtn();
        showHideFragment(mFragments[position], mFragments[prePosition]);
    }

    @Override
    protected void onDestroy() {
        TUIKit.removeIMEventListener(null);
        super.onDestroy();
    }

    @Override
    public void onTabUnselected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }

    /**
     * Opens a customer-service chat where the received id is used as both the chat id and the
     * title.
     */
    @Override
    public void getCustomerId(Object s) {
        // The presenter is expected to deliver a String; any other type makes this cast throw.
        String id = (String) s;
        ChatInfo info = ChatInfo.create(id, id);
        info.setServiceType("CUSTOMER");
        ChatActivity.startChatActivity(info);
    }


    DragFloatActionButton fb;

    public void goneFloatBtn() {
        fb.setVisibility(View.GONE);
    }

    public void visibleFloatBtn() {
        fb.setVisibility(View.VISIBLE);
    }

}
