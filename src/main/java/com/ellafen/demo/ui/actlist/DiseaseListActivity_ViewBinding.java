/*
 * ButterKnife binding that injects the disease RecyclerView and the search XEditText into
 * DiseaseListActivity, and nulls both fields on unbind. Both views are required, so a missing id
 * or wrong view type throws during construction. The one-argument constructor searches the decor
 * view, and calling unbind twice throws.
 */
package com.ellafen.demo.ui.actlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;

public class DiseaseListActivity_ViewBinding extends BaseMvpAct_ViewBinding {

  private DiseaseListActivity target;

  public DiseaseListActivity_ViewBinding(DiseaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseListActivity_ViewBinding(DiseaseListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcvDisease = Utils.findRequiredViewAsType(source, R.id.rcv_disease, "field 'rcvDisease'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", XEditText.class);
  }

  @Override
  public void unbind() {
    DiseaseListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.rcvDisease = null;
    target.edtSearch = null;

    super.unbind();
  }
}
