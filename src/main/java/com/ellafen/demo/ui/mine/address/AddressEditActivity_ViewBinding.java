/*
 * Connects AddressEditActivity to its layout. The constructor finds each required input, the
 * region view and the default switch by id, and assigns them to the activity's fields. A tap on
 * the region view calls onViewClicked, which opens the area picker. unbind clears the fields and
 * that listener, then delegates to the parent, and it throws if called a second time.
 */
package com.ellafen.demo.ui.mine.address;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class AddressEditActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private AddressEditActivity target;

  private View areaClickView;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted description if the id is absent or the view has another type.
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", XEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Kept so unbind can detach the click listener.
    areaClickView = view;
    // DebouncingOnClickListener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", XEditText.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiver = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetailAddress = null;
    target.switchDefault = null;

    areaClickView.setOnClickListener(null);
    areaClickView = null;

    // The parent's unbind runs after this class has released its own views.
    super.unbind();
  }
}
