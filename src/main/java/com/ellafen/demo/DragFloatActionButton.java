/*
 * Lets the button be dragged within its parent and snap to the nearer side on release. A touch
 * that stays within the touch slop still reaches FloatingActionButton as a normal press and click.
 * Once a move passes the slop, the touch counts as a drag, and its up or cancel is consumed so no
 * click fires.
 */
package com.ellafen.demo;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A floating button the user can drag anywhere inside its parent; on release it moves to the
 * nearer side. A touch that does not move is a click.
 */
public class DragFloatActionButton extends FloatingActionButton {
    private final int mTouchSlop;
    private float mDownRawX, mDownRawY;
    private float mStartX, mStartY;
    private boolean mDragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay stable while the view itself moves, unlike
                // view-relative ones.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Example: with a slop of 24 px, dx 15 and dy 20 give a distance of 25, so
                // dragging starts.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    // Clears the press state and any pending long press so neither fires for a
                    // drag.
                    setPressed(false);
                    cancelLongPress();
                }
                if (mDragging && parent != null) {
                    // Clamped so the button stays inside the parent: x runs from 0 to the parent's
                    // width minus the button's width.
                    setX(Math.max(0, Math.min(mStartX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(mStartY + dy, parent.getHeight() - getHeight())));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (parent != null) {
                        // Compares the button's centre with the parent's: in a parent 1080 wide, a
                        // button 150 wide at x 400 has its centre at 475, so it goes left.
                        boolean toLeft = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                        animate().x(toLeft ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
