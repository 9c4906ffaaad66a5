/*
 * Wires CommonTitleView's child views and clicks in ButterKnife's binder pattern. The constructor
 * looks each id up under the source view and casts the result into the target's package-visible
 * field. For five of the six views it also installs a debouncing click listener that forwards to
 * target.onClick. It keeps the target and the clickable views so that unbind can clear the
 * target's fields and remove every listener it added. CommonTitleView creates it through
 * ButterKnife.bind in initView.
 */
package com.ellafen.demo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.demo.R;

public class CommonTitleView_ViewBinding implements Unbinder {
  private CommonTitleView target;

  private View boundLeftView;

  private View boundTitleView;

  private View boundRightTextView;

  private View boundRightImgView;

  private View boundSubRightImgView;

  @UiThread
  public CommonTitleView_ViewBinding(CommonTitleView target) {
    // Views are searched under the target itself, which holds the inflated layout.
    this(target, target);
  }

  @UiThread
  public CommonTitleView_ViewBinding(final CommonTitleView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // missing. castView throws when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onClick'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    boundLeftView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread runs
    // its reset, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // headCenter gets no listener, so taps on the center image reach no callback.
    target.headCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'headCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_title, "field 'headTitle' and method 'onClick'");
    target.headTitle = Utils.castView(view, R.id.head_title, "field 'headTitle'", TextView.class);
    boundTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'headRightText' and method 'onClick'");
    target.headRightText = Utils.castView(view, R.id.head_right_text, "field 'headRightText'", TextView.class);
    boundRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_img, "field 'headRightImg' and method 'onClick'");
    target.headRightImg = Utils.castView(view, R.id.head_right_img, "field 'headRightImg'", ImageView.class);
    boundRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_sub_right_img, "field 'headSubRightImg' and method 'onClick'");
    target.headSubRightImg = Utils.castView(view, R.id.head_sub_right_img, "field 'headSubRightImg'", ImageView.class);
    boundSubRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleView target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the target's view fields are null. Title-view setters without a null
    // check would then throw.
    target.headLeft = null;
    target.headCenter = null;
    target.headTitle = null;
    target.headRightText = null;
    target.headRightImg = null;
    target.headSubRightImg = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference it.
    boundLeftView.setOnClickListener(null);
    boundLeftView = null;
    boundTitleView.setOnClickListener(null);
    boundTitleView = null;
    boundRightTextView.setOnClickListener(null);
    boundRightTextView = null;
    boundRightImgView.setOnClickListener(null);
    boundRightImgView = null;
    boundSubRightImgView.setOnClickListener(null);
    boundSubRightImgView = null;
  }
}
