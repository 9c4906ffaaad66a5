/*
 * Binds the form's three KeyValueViews and the commit button, and sends every click to
 * onViewClicked(View) with the clicked view, so the activity can switch on its id. Each bound view
 * is also kept in a field of this class, so unbind can remove the listeners after the activity's
 * fields are nulled. The constructor runs the base binding first, and unbind releases it last. A
 * second unbind throws IllegalStateException.
 */
package com.ellafen.demo.ui.followup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;
import com.ellafen.demo.base.BaseMvpAct_ViewBinding;
import com.ellafen.demo.widget.KeyValueView;

public class FirstVisitInfoActivity_ViewBinding extends BaseMvpAct_ViewBinding {
  private FirstVisitInfoActivity target;

  /**
   * One kept view per click target, each used only by unbind to remove its listener.
   */
  private View kvChooseHospitalView;

  private View kvChooseDepartmentView;

  private View kvChooseDiseaseView;

  private View tvCommitView;

  @UiThread
  public FirstVisitInfoActivity_ViewBinding(FirstVisitInfoActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstVisitInfoActivity_ViewBinding(final FirstVisitInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // The same local is reused for each of the four lookups.
    View view;
    // Throws if the id is absent, so the layout must define all four.
    view = Utils.findRequiredView(source, R.id.kv_choose_hospital, "field 'kvChooseHospital' and method 'onViewClicked'");
    target.kvChooseHospital = Utils.castView(view, R.id.kv_choose_hospital, "field 'kvChooseHospital'", KeyValueView.class);
    kvChooseHospitalView = view;
    // The debouncing listener drops a fast repeat tap, so a double tap starts one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the activity's switch tell the four views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_choose_department, "field 'kvChooseDepartment' and method 'onViewClicked'");
    target.kvChooseDepartment = Utils.castView(view, R.id.kv_choose_department, "field 'kvChooseDepartment'", KeyValueView.class);
    kvChooseDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv_choose_disease, "field 'kvChooseDisease' and method 'onViewClicked'");
    target.kvChooseDisease = Utils.castView(view, R.id.kv_choose_disease, "field 'kvChooseDisease'", KeyValueView.class);
    kvChooseDiseaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The commit button uses the same listener as the three choice rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstVisitInfoActivity target = this.target;
    // Guards against a second unbind; the target is nulled right after, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled before the listeners are removed.
    target.kvChooseHospital = null;
    target.kvChooseDepartment = null;
    target.kvChooseDisease = null;
    target.tvCommit = null;

    // Each listener is removed through the kept view, since the activity's field is already null.
    kvChooseHospitalView.setOnClickListener(null);
    kvChooseHospitalView = null;
    kvChooseDepartmentView.setOnClickListener(null);
    kvChooseDepartmentView = null;
    kvChooseDiseaseView.setOnClickListener(null);
    kvChooseDiseaseView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    // The base bindings are released last, mirroring the constructor.
    super.unbind();
  }
}
