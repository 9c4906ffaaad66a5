/*
 * Connects AddressDetailActivity to its layout. The constructor finds the four key/value rows, the
 * default switch and the edit link by id, stores them in the activity's fields, and makes a tap on
 * the edit link call onViewClicked. unbind clears those fields and the link's listener, then
 * delegates to the parent. It throws if it is called again after the bindings have been cleared.
 */
package com.ellafen.demo.ui.mine.address;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class AddressDetailActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private AddressDetailActivity target;

  private View editAddressClickView;

  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // Searches from the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view is not the
    // expected type.
    target.kvUserName = Utils.findRequiredViewAsType(source, R.id.kv_user_name, "field 'kvUserName'", KeyValueView.class);
    target.kvUserPhone = Utils.findRequiredViewAsType(source, R.id.kv_user_phone, "field 'kvUserPhone'", KeyValueView.class);
    target.kvArea = Utils.findRequiredViewAsType(source, R.id.kv_area, "field 'kvArea'", KeyValueView.class);
    target.kvDetailAddress = Utils.findRequiredViewAsType(source, R.id.kv_detail_address, "field 'kvDetailAddress'", KeyValueView.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", Switch.class);
    // The edit link is both stored in tvEditAddress and given the click listener; the listener
    // keeps a reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress' and method 'onViewClicked'");
    target.tvEditAddress = Utils.castView(view, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    editAddressClickView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start the
    // editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressDetailActivity target = this.target;
    // target is nulled on the first call, so this check makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvUserName = null;
    target.kvUserPhone = null;
    target.kvArea = null;
    target.kvDetailAddress = null;
    target.switchDefault = null;
    target.tvEditAddress = null;

    // The listener is removed before the reference is dropped.
    editAddressClickView.setOnClickListener(null);
    editAddressClickView = null;

    super.unbind();
  }
}
