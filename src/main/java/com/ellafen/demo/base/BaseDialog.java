/*
 * Shows a dialog-like overlay inside the current activity by adding a full-size frame layer to the
 * activity's content view, rather than opening a window. A Builder collects the content view,
 * margins, gravity, colors, animation side and click options. Constructing from the Builder reads
 * those settings, may offset the layer below a title view, and then sets layout params, focus, key
 * handling and the enter and exit animations. show attaches the layer, plays the enter animation
 * and wires the click callback into the content's children, while dismiss plays the exit animation
 * and removes the layer in a posted task. Whether the dialog is showing depends only on whether
 * the layer has a parent, and an isDismissing flag blocks re-entry while the exit animation runs.
 */
package com.ellafen.demo.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.InputMethodUtils;
import com.ellafen.demo.R;
import com.ellafen.demo.widget.WindowInsetsFrameLayout;

public class BaseDialog {

    private Context context;
    public View contentView;
    protected Builder builder;
    private OnClickListener onClickListener;
    protected ViewGroup decorView;
    private boolean isRootCanClick;
    protected Animation dialogInAnim;
    protected Animation dialogOutAnim;
    /**
     * When false, the back key on the content is left unconsumed so the activity handles it. When
     * true, back dismisses only if isCancelable also holds.
     */
    public boolean backCancelable;
    /**
     * Full-size layer added to the content frame. It holds contentView and paints the dim
     * background, and having a parent is exactly what isShowing tests.
     */
    private WindowInsetsFrameLayout rootView;
    /**
     * Copied from the builder's outside-cancelable flag in initParams, and it gates both outside
     * taps and back-key dismissal.
     */
    public boolean isCancelable;

    /**
     * Attached to the root layer only when root clicks are enabled. Taps reach it only outside the
     * content, because contentView is made clickable and consumes its own touches.
     */
    private View.OnClickListener rootOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isCancelable) {
                dismiss();
            }
        }
    };

    /**
     * Set on contentView, so it fires only while the content holds focus; this is why initParams
     * and onAttached both request focus.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting on ACTION_UP only means one back press dismisses once, not on both down and
            // up.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                //不允许点击back关闭
                if (!backCancelable) {
                    // Returning false lets the back press continue to the activity.
                    return false;
                }
                if (isCancelable) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    private OnDialogDismissListener listener;

    /**
     * Leaves builder, views and animations unset; only the Builder constructor prepares them.
     */
    public BaseDialog(Context context) {
        this.context = context;
    }

    public BaseDialog(Builder builder) {
        this.builder = builder;
        this.context = builder.getContext();
        initBuilderDialog();
    }


    protected void initBuilderDialog() {
        // The builder context must be an Activity, because its android.R.id.content frame becomes
        // the parent of the overlay.
        Activity rootActivity = (Activity) builder.getContext();
        onClickListener = builder.getOnClickListener();
        isRootCanClick = builder.isRootCanClick();
        backCancelable = builder.isBackCancelable();
        decorView = (ViewGroup) rootActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = builder.getContentView();
        rootView = new WindowInsetsFrameLayout(context);
        // If the activity has a title view and the dialog is not full screen, the layer's top
        // margin is set to the title's bottom so the overlay starts below it. For example, a title
        // whose bottom is at 144 px gives a 144 px top margin.
        View view = decorView.findViewById(R.id.title_view);
        if (null != view && !builder.isFullScreen()) {
            final View finalView = view;
            // A bottom of 0 means the title has not been laid out yet, so the margin and
            // initParams wait for the next global layout pass.
            if (finalView.getBottom() == 0) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so this runs once, not on every later
                        // layout pass.
                        finalView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        builder.setOutMarginTop(finalView.getBottom());
                        // initParams must run after setOutMarginTop, because getRootLayoutParams
                        // copies the margins at the moment it is called.
                        initParams();
                    }
                });
            } else {
                builder.setOutMarginTop(finalView.getBottom());
                initParams();
            }
        } else {
            initParams();
        }
    }


    private void initParams() {
        rootView.setLayoutParams(builder.getRootLayoutParams());

        // Resolves the builder's color resource into a color value.
        rootView.setBackgroundColor(builder.getBackGroundColor());
        rootView.setId(R.id.dialog_root);
        // Focus is needed for keyListener to receive the back key.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        isCancelable = builder.isOutSideCancelable();
        contentView.setOnKeyListener(keyListener);
        if (isRootCanClick) {
            rootView.setOnClickListener(rootOnClick);
        }
        // This is the builder's shared params object, not a copy.
        contentView.setLayoutParams(builder.getContentLayoutParams());
        rootView.addView(contentView);
        contentView.requestFocus();
        // Clickable content consumes its taps so they do not fall through to rootOnClick. It also
        // means that, outside force mode, click wiring skips contentView itself.
        contentView.setClickable(true);
        // The side comes from getAnimationGravity. Any unmatched value, including the default 0,
        // falls to the center animations, and RIGHT and END share the slide-from-right pair.
        if (Gravity.BOTTOM == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else if (Gravity.CENTER == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        } else if (Gravity.END == builder.getAnimationGravity()
                || Gravity.RIGHT == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.right_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.right_out);
        } else {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
    }

    public Context getContext() {
        return context;
    }


    /**
     * Only toggles the clickability of an existing layer; the root tap listener itself is attached
     * once, in initParams.
     */
    public void setRootCanClick(boolean isRootCanClick) {
        this.isRootCanClick = isRootCanClick;
        if (rootView != null) {
            rootView.setClickable(isRootCanClick);
        }
    }

    /**
     * 配置显示内容布局：如果添加到根布局要实现相关点击事件的透传，则实际的布局会默认添加点击监听，所以在实际的布局View里面要消耗事件，无需事件
     * 处理可直接消耗;在根View消耗点击事件就可设置setRootCanClick(false)
     *
     * @param contentView 内容布局
     */
    public void setContentView(View contentView) {
        // Replaces the reference and applies the builder's shared content params; the view is not
        // added to the layer here.
        this.contentView = contentView;
        this.contentView.setLayoutParams(builder.getContentLayoutParams());
    }

    public void setContentViewRes(@LayoutRes int layoutId) {
        // Inflates without a parent and, unlike setContentView, applies no layout params.
        this.contentView = View.inflate(context, layoutId, null);
    }


    /**
     * 递归遍历所有子视图
     *
     * @param view
     */
    private void assignClickListenerRecursively(View view) {
        // Nothing is wired when no click callback was given.
        if (null == onClickListener || null == view) {
            return;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int childCount = group.getChildCount();
            // Children are visited last to first, each before its parent, so a whole subtree is
            // handled before the group itself.
            for (int i = childCount - 1; i >= 0; --i) {
                final View child = group.getChildAt(i);
                assignClickListenerRecursively(child);
            }
        }
        setClickListener(view);
    }

    private void setClickListener(View view) {
        // Only contentView and views with an id get the callback; views without an id are left as
        // they are.
        if (view != contentView && view.getId() == View.NO_ID) {
            return;
        }
        // AdapterView throws if setOnClickListener is called on it, so it is skipped.
        if (view instanceof AdapterView) {
            return;
        }
        // In force mode any existing listener is replaced. Otherwise only views that are not
        // already clickable are wired, so buttons keep their own listeners. Because
        // setOnClickListener makes a view clickable, a later show outside force mode skips views
        // wired earlier.
        if(builder.isForce()){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener == null) {
                        return;
                    }
                    onClickListener.onClick(BaseDialog.this, v);
                }
            });
        }else{
            if(!view.isClickable()){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener == null) {
                            return;
                        }
                        onClickListener.onClick(BaseDialog.this, v);
                    }
                });
            }
        }

    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Attaches and animates before hiding the keyboard. Hiding needs the context as an
        // Activity, and any exception it throws is printed and ignored.
        onAttached(rootView);
        try {
            InputMethodUtils.hideSoftInput((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // True from onAttached until the posted removal runs, including during the exit animation.
        return rootView.getParent() != null;
    }

    public void dismissNoAnimation() {
        // Removal is posted, so isShowing stays true until the task runs, and the dismiss callback
        // fires after removal.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
                isDismissing = false;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Set while the exit animation runs; it makes further dismiss and toggle calls return early
     * until the posted removal clears it.
     */
    private boolean isDismissing;

    public void dismiss() {
        if (isDismissing) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        if (null != dialogOutAnim) {
            // Cancels a still-running enter animation before the exit one starts.
            contentView.clearAnimation();
            // The listener is set again on every dismiss because the same animation object is
            // reused.
            dialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted rather than done inside the animation callback, so the
                    // view tree changes on a later message-loop turn.
                    decorView.post(() -> {
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Set before starting, so a second dismiss during the animation returns early.
            isDismissing = true;
            contentView.startAnimation(dialogOutAnim);
        } else {
            // Without an exit animation the layer is removed at once and the callback fires
            // synchronously.
            decorView.removeView(rootView);
            isDismissing = false;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    protected void onAttached(View view) {
        // Added as the last child of the content frame, so the layer draws above the activity's
        // views.
        decorView.addView(view);
        if (null != dialogInAnim) {
            contentView.startAnimation(dialogInAnim);

        }
        // Click wiring runs on every show, not at construction.
        assignClickListenerRecursively(contentView);
        // Focus is requested again once the content is attached, so the back key reaches
        // keyListener.
        contentView.requestFocus();
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Ignored during the exit animation, so rapid taps cannot reattach a layer that is still being
     * removed.
     */
    public void toggle() {
        if (isDismissing) {
            return;
        }
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public BaseDialog setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Works as a toggle: a call while showing dismisses. Otherwise the layer's top margin becomes
     * the anchor's bottom on screen, editing the params in place. For example, an anchor at y 300
     * with height 96 gives 396 px.
     */
    public void showAsDropDown(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        params.topMargin = position[1] + anchor.getHeight();
        rootView.setLayoutParams(params);
        show();
    }

    public void showAsDropDown(View anchor, int margin) {
        if (isShowing()) {
            dismiss();
            return;
        }
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // margin is in dp and raises the layer. For example, with the anchor at 300, height 96 and
        // a margin converting to 24 px, the top margin is 372.
        params.topMargin = position[1] + anchor.getHeight() - DeviceUtils.dipToPX(margin);
        rootView.setLayoutParams(params);
        show();
    }

    public interface OnDialogDismissListener {
        void onDismiss();

        void onShow();
    }

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View clickedView);
    }


    public <T extends View> T getView(final int id) {
        // Unchecked cast: the caller's target type must match the view with that id, or a
        // ClassCastException is thrown at the assignment.
        return (T) contentView.findViewById(id);

    }

    /**
     * Keeps two separate layouts: outMostMargin for the full-size root layer and params for the
     * content view inside it.
     */
    public static class Builder {
        private boolean outSideCancelable = true;
        /**
         * A color resource id, resolved in getBackGroundColor, so setBackGroundColor must be given
         * a resource id rather than a color value.
         */
        protected int backGroundColor = R.color.color_black_60;
        private int gravity = Gravity.CENTER;
        protected Context context;
        /**
         * Margins of the root layer in px, in the order left, top, right, bottom.
         */
        private final int[] outMostMargin = new int[]{0, 0, 0, 0};
        protected View contentView;
        /**
         * Must stay declared after gravity, because this initializer reads it; the default content
         * is full width, wraps its height and is centered.
         */
        private FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        private BaseDialog.OnClickListener listener;
        private boolean rootCanClick = true;
        private boolean backCancelable = true;
        private int animationGravity;
        private boolean isFullScreen;
        private boolean force;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }


        public boolean isOutSideCancelable() {
            return outSideCancelable;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setBackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        /**
         * 内容视图位置
         *
         * @param gravity
         * @return
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            // Keeps the gravity field and the content params in step; a later setParams replaces
            // the params and drops this gravity.
            params.gravity = gravity;
            return this;
        }

        /**
         * 内容视图高度
         *
         * @param height
         * @return
         */
        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public FrameLayout.LayoutParams getRootLayoutParams() {
            // Built anew on each call, so it reflects the margins at that moment.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(outMostMargin[0], outMostMargin[1], outMostMargin[2], outMostMargin[3]);
            return params;
        }

        public FrameLayout.LayoutParams getContentLayoutParams() {
            return this.params;
        }

        /**
         * 设置内容与外部距离
         *
         * @param left
         * @param top
         * @param right
         * @param bottom
         * @return
         */
        public Builder setOutMargin(int left, int top, int right, int bottom) {
            outMostMargin[0] = left;
            outMostMargin[1] = top;
            outMostMargin[2] = right;
            outMostMargin[3] = bottom;
            return this;
        }

        public Builder setOutMarginTop(int top) {
            outMostMargin[1] = top;
            return this;
        }

        /**
         * 设置内部间距
         *
         * @param left
         * @param top
         * @param right
         * @param bottom
         * @return
         */
        public Builder setInnerMargin(int left, int top, int right, int bottom) {
            // Arguments are in dp and converted to px, unlike setInnerMarginPx.
            int lp = DeviceUtils.dipToPX(left);
            int tp = DeviceUtils.dipToPX(top);
            int rp = DeviceUtils.dipToPX(right);
            int bp = DeviceUtils.dipToPX(bottom);
            params.setMargins(lp, tp, rp, bp);
            return this;
        }

        /**
         * 设置内部间距
         *
         * @param left
         * @param top
         * @param right
         * @param bottom
         * @return
         */
        public Builder setInnerMarginPx(int left, int top, int right, int bottom) {
            params.setMargins(left, top, right, bottom);
            return this;
        }


        public Builder setContentRes(@LayoutRes int layoutId) {
            this.contentView = View.inflate(getContext(), layoutId, null);
            return this;
        }

        public Builder setParams(FrameLayout.LayoutParams params) {
            // Replaces the content params, so margins, height or gravity set earlier are lost;
            // call this first.
            this.params = params;
            return this;
        }

        public int getBackGroundColor() {
            return ContextCompat.getColor(getContext(), backGroundColor);
        }

        public Builder setBackGroundColor(int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }


        public BaseDialog.OnClickListener getOnClickListener() {
            return listener;
        }

        /**
         * Leaves the force flag unchanged.
         */
        public Builder setOnClickListener(BaseDialog.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public boolean isRootCanClick() {
            return rootCanClick;
        }

        public Builder setRootCanClick(boolean rootCanClick) {
            this.rootCanClick = rootCanClick;
            return this;
        }


        public boolean isBackCancelable() {
            return backCancelable;
        }


        public Builder setAnimationGravity(int gravity) {
            this.animationGravity = gravity;
            return this;
        }


        public int getAnimationGravity() {
            // Falls back to the content gravity only when -1 was set; otherwise it returns the
            // stored value, which is 0 if never set.
            return animationGravity == -1 ? getGravity() : animationGravity;
        }

        public boolean isFullScreen() {
            return isFullScreen;
        }

        public Builder setMatchParent() {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            // True clears the top margin and makes the dialog skip the title-view offset, though a
            // later setOutMargin can still set a top margin.
            isFullScreen = fullScreen;
            if (fullScreen) {
                outMostMargin[1] = 0;
            }
            return this;
        }

        /**
         * With force true, setClickListener replaces existing listeners in the content instead of
         * skipping clickable views.
         */
        public Builder setOnClickListener(OnClickListener listener, boolean force) {
            this.listener = listener;
            this.force = force;
            return this;
        }

        public boolean isForce() {
            return force;
        }

        public Builder setContentMatch() {
            // Same effect as setMatchParent.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }
    }
}
