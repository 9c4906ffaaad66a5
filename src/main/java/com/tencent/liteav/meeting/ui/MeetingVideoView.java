package com.tencent.liteav.meeting.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One member's video: a surface the meeting SDK draws the camera preview or the remote stream
 * into. The view has a home (a grid cell or the large area) it is put back into by
 * {@link #refreshParent()} while it has video to show; once put in the large area it stays there
 * until taken out of it.
 */
public class MeetingVideoView extends FrameLayout {
    private final View mRenderView;
    private final GestureDetector mDetector;
    private Listener mListener;
    private ViewGroup mWaitBindGroup;
    private ViewGroup mLargeGroup;
    private boolean mNeedAttach;
    private boolean mPlaying;
    private boolean mSelfView;

    public MeetingVideoView(Context context) {
        super(context);
        // The black background shows whenever setPlaying(false) hides the surface.
        setBackgroundColor(0xFF000000);
        mRenderView = new FrameLayout(context);
        addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting the down event keeps the rest of the gesture coming; without it no tap
                // callbacks fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // mListener is set here, because onTouchEvent feeds the detector only while a
                // listener exists.
                mListener.onSingleClick(MeetingVideoView.this);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mListener.onDoubleClick(MeetingVideoView.this);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches get the default handling and can reach a parent, such as the
        // grid cell.
        return mListener != null ? mDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setSelfView(boolean selfView) {
        mSelfView = selfView;
    }

    /** Labels the view with its member, for accessibility and tests. */
    public void setMeetingUserId(String userId) {
        // setSelfView must be called first for the "(自己)" suffix to apply.
        setContentDescription(mSelfView ? userId + "(自己)" : userId);
    }

    /** Whether the view should sit in its home; false while the member has no video. */
    public void setNeedAttach(boolean needAttach) {
        mNeedAttach = needAttach;
    }

    /** The surface for the local camera preview. */
    public View getLocalPreviewView() {
        return mRenderView;
    }

    /** The surface a remote stream is played into. */
    public View getPlayVideoView() {
        // This is the same surface as the local preview, so preview and playback share one view.
        return mRenderView;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Marks the stream as playing and shows or hides its surface. */
    public void setPlaying(boolean playing) {
        mPlaying = playing;
        mRenderView.setVisibility(playing ? VISIBLE : GONE);
    }

    /**
     * For callers that manage the surface's visibility themselves.
     */
    public void setPlayingWithoutSetVisible(boolean playing) {
        mPlaying = playing;
    }

    /** Makes the group this view's home and shows the view there. */
    public void addViewToViewGroup(ViewGroup group) {
        // While the view sits in this group, refreshParent returns early, so grid rebinds do not
        // pull it back.
        mLargeGroup = group;
        mWaitBindGroup = group;
        attachTo(group);
    }

    /** Makes a grid cell this view's home; shown there on the next {@link #refreshParent()}. */
    void setWaitBindGroup(ViewGroup group) {
        mWaitBindGroup = group;
    }

    /** Puts the view back into its home when it should be shown, or takes it out of it. */
    public void refreshParent() {
        // && binds tighter than ||: the check returns when there is no home, or when the view is
        // in the large group.
        if (mWaitBindGroup == null || getParent() != null && getParent() == mLargeGroup) {
            return;
        }
        if (mNeedAttach) {
            attachTo(mWaitBindGroup);
        } else if (getParent() == mWaitBindGroup) {
            detach();
        }
    }

    /** Takes the view out of whatever group holds it. */
    public void detach() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void attachTo(ViewGroup group) {
        // Already in place: skip the remove and add.
        if (getParent() == group) {
            return;
        }
        // A view can have only one parent; addView would throw IllegalStateException otherwise.
        detach();
        group.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface Listener {
        void onSingleClick(View view);

        void onDoubleClick(View view);
    }
}
