package com.ellafen.demo.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.demo.DragFloatActionButton;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.BottomBar;

/**
 * Binds the bottom bar, the floating button and the tab title array into HomeAct.
 */
public class HomeAct_ViewBinding extends BaseMvpAct_ViewBinding {
  private HomeAct target;

  public HomeAct_ViewBinding(HomeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeAct_ViewBinding(HomeAct target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id in the layout throws during binding.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.fb = Utils.findRequiredViewAsType(source, R.id.fb, "field 'fb'", DragFloatActionButton.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The tab titles come from a string array resource, which must hold at least four entries
    // because initEvent reads indices 0 to 3.
    target.homeBottomTab = res.getStringArray(R.array.home_bottom_tab);
  }

  @Override
  public void unbind() {
    HomeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() throw instead of nulling fields twice.
    this.target = null;

    // homeBottomTab is left in place on unbind, as it is a plain resource array and holds no view.
    target.mBottomBar = null;
    target.fb = null;

    super.unbind();
  }
}
