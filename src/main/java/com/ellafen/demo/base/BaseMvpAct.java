package com.ellafen.demo.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.demo.lifecycle.ActivityLifecycleable;
import com.ellafen.demo.utils.MPermissionUtils;
import com.ellafen.demo.widget.CommonTitleView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Base of the activities: lays out getLayoutId(), binds views, creates and attaches the presenter,
 * then runs initEvent() and requestData() (on every resume when isRequestDataOnResume()). Emits
 * the lifecycle events that RxUtils binds requests to.
 */
public abstract class BaseMvpAct<V extends MvpView, P extends MvpPresenter<V>> extends BaseImageChooseAct
        implements MvpView, ActivityLifecycleable {

    /**
     * The simple name of the concrete subclass, not of this base.
     */
    protected final String TAG = getClass().getSimpleName();

    /** The layout's CommonTitleView (id title_view), or null. */
    protected CommonTitleView mTitleView;

    /** Pull-to-refresh header the list screens complete when a refresh arrives. */
    protected PtrClassicFrameLayout ptrLayout;

    /**
     * A BehaviorSubject replays the latest event, so a request bound late still learns the current
     * state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private P presenter;
    private Unbinder unbinder;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emitted before the layout and presenter exist, so requests started from initEvent or
        // requestData are bound from the start.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(getLayoutId());
        // Must follow setContentView. The binding fills mTitleView, which stays null when the
        // layout has no title_view.
        unbinder = ButterKnife.bind(this);
        if (mTitleView != null) {
            mTitleView.setOnTitleItemClickListener(new CommonTitleView.SimpleOnTitleItemClickListener() {
                @Override
                public void onLeftClick() {
                    onBackPressed();
                }

                @Override
                public void onRightClick(View v) {
                    BaseMvpAct.this.onRightClick(v);
                }
            });
        }
        // Attached before initEvent and requestData, which may reach the presenter through
        // getPresenter.
        presenter = createPresenter();
        presenter.attachView(getMvpView());
        if (isUseRxBus()) {
            RxBus.getDefault().register(this);
        }
        initEvent();
        // requestData runs once here or on every resume, never both.
        if (!isRequestDataOnResume()) {
            requestData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (isRequestDataOnResume()) {
            requestData();
        }
    }

    @Override
    protected void onPause() {
        // On the way down the event goes out before super, mirroring super-then-event on the way
        // up.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Set first so anything reacting to DESTROY or detachView gets null from getMvpView.
        destroyed = true;
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (isUseRxBus()) {
            RxBus.getDefault().unregister(this);
        }
        // Null when onCreate failed before createPresenter.
        if (presenter != null) {
            presenter.detachView(false);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Hands permission answers to MPermissionUtils, which asked for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    protected abstract int getLayoutId();

    public abstract P createPresenter();

    protected abstract void initEvent();

    public P getPresenter() {
        return presenter;
    }

    /**
     * This screen as its view, or null once it is destroyed.
     */
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // Unchecked. A subclass must implement V itself.
        return destroyed ? null : (V) this;
    }

    /**
     * Loads the screen's data; runs once after initEvent, or on every resume.
     */
    protected void requestData() {
    }

    protected boolean isRequestDataOnResume() {
        return false;
    }

    /**
     * True registers this screen's @Subscribe methods on RxBus while it lives.
     */
    protected boolean isUseRxBus() {
        return false;
    }

    protected CommonTitleView getTitleView() {
        return mTitleView;
    }

    /**
     * Click on the title bar's right text or image.
     */
    public void onRightClick(View v) {
    }

    /**
     * True from onDestroy on, or as soon as finish() was called.
     */
    public boolean isFinished() {
        return destroyed || isFinishing();
    }
}
