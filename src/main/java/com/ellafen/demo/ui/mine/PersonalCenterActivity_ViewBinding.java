/*
 * Binds PersonalCenterActivity to its layout. Each required view is found by ID, and the avatar,
 * nickname, phone and badge views are stored in the activity's fields. The four clickable views
 * are wired to onViewClicked through debouncing listeners. References to those clickable views are
 * kept here so unbind can remove their listeners, then unbind clears the activity fields and hands
 * off to the base binding.
 */
package com.ellafen.demo.ui.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.CircleImageView;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class PersonalCenterActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null means unbinding has already happened.
   */
  private PersonalCenterActivity target;

  private View viewKvUserNick;

  private View viewKvUserPhone;

  private View viewLlUpdateHead;

  private View viewContainerAuth;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Without an explicit root view, lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    super(target, source);
    this.target = target;

    // The findRequired lookups throw if the layout lacks the ID, naming the field or method in the
    // message.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.kv_user_nick, "field 'kvUserNick' and method 'onViewClicked'");
    target.kvUserNick = Utils.castView(view, R.id.kv_user_nick, "field 'kvUserNick'", KeyValueView.class);
    viewKvUserNick = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_user_phone, "field 'kvUserPhone' and method 'onViewClicked'");
    target.kvUserPhone = Utils.castView(view, R.id.kv_user_phone, "field 'kvUserPhone'", KeyValueView.class);
    viewKvUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_auth_status, "field 'ivAuthStatus'", ImageView.class);
    // The head row and the auth container have no activity field; they are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_update_head, "method 'onViewClicked'");
    viewLlUpdateHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_auth, "method 'onViewClicked'");
    viewContainerAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.kvUserNick = null;
    target.kvUserPhone = null;
    target.ivAuthStatus = null;

    viewKvUserNick.setOnClickListener(null);
    viewKvUserNick = null;
    viewKvUserPhone.setOnClickListener(null);
    viewKvUserPhone = null;
    viewLlUpdateHead.setOnClickListener(null);
    viewLlUpdateHead = null;
    viewContainerAuth.setOnClickListener(null);
    viewContainerAuth = null;

    super.unbind();
  }
}
