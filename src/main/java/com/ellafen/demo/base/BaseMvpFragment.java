package com.ellafen.demo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellafen.demo.lifecycle.FragmentLifecycleable;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.trello.rxlifecycle2.android.FragmentEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the fragments: creates and attaches the presenter, inflates and binds
 * getFragmentLayoutId() once (the view is kept and reused), then runs initEvent() once the
 * activity is created. Screens load their data in onSupportVisible through requestData().
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends SupportFragment
        implements MvpView, FragmentLifecycleable {

    /** The inflated layout, kept for the fragment's whole life. */
    protected View mView;

    protected PtrClassicFrameLayout ptrLayout;

    /** False during the first visible spell, so its first load shows no loading dialog. */
    protected boolean isInit;

    /**
     * Replays the latest event to late subscribers, as in BaseMvpAct.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private P presenter;
    private Unbinder unbinder;
    private boolean eventInitialised;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Created before any view exists, and attached to this fragment through an unchecked cast,
        // so a subclass must implement V.
        presenter = createPresenter();
        presenter.attachView((V) this);
        if (isUseRxBus()) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view survives onDestroyView. A re-created view returns the same instance, and
        // binding and initArguments run only the first time.
        if (mView == null) {
            mView = inflater.inflate(getFragmentLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, mView);
            initArguments();
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * initEvent runs before the visibility is dispatched, so the first onSupportVisible finds it
     * done.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs again each time the view is re-created. The flag keeps initEvent
        // to one run.
        if (!eventInitialised) {
            eventInitialised = true;
            initEvent();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (isUseRxBus()) {
            RxBus.getDefault().unregister(this);
        }
        // onCreate always sets presenter, so there is no null check here.
        presenter.detachView(false);
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared because the binding throws on a second unbind.
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stays true from the first hide on.
        isInit = true;
    }

    @Override
    public Subject<FragmentEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    protected abstract int getFragmentLayoutId();

    public abstract P createPresenter();

    protected abstract void initEvent();

    public P getPresenter() {
        return presenter;
    }

    /**
     * Reads the fragment's arguments; runs once, right after the layout is inflated.
     */
    protected void initArguments() {
    }

    protected void requestData() {
    }

    /**
     * True registers this fragment's @Subscribe methods on RxBus while it lives.
     */
    protected boolean isUseRxBus() {
        return false;
    }
}
