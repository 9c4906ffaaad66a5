/*
 * Binds each MemberEntity in the shared list to a grid cell. A full bind also moves the member's
 * MeetingVideoView into the cell's video frame, while a payload bind only redraws the name, volume
 * bar and quality dot through bindState. Placement goes through the video view's setWaitBindGroup
 * and refreshParent, so a view the entity marks as shown outside stays where it is, and one
 * without video is not put in. Taps and double taps on a cell reach the ListCallback with the
 * cell's current adapter position.
 */
package com.tencent.liteav.meeting.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

/**
 * The video grid: one cell per member with their video, name, volume and network quality. The
 * list is held by reference; payloads "volume", "quality" and "volume_show" refresh only the
 * state, not the video. Streams are started and stopped by the room screen.
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MemberEntity> mList;
    private final ListCallback mCallback;

    public MemberListAdapter(Context context, TRTCMeeting meeting, List<MemberEntity> list, ListCallback callback) {
        mContext = context;
        mList = list;
        mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_meeting_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberEntity entity = mList.get(position);
        holder.bindState(entity);
        MeetingVideoView videoView = entity.getMeetingVideoView();
        // A recycled cell may still hold another member's video.
        for (int i = holder.flVideo.getChildCount() - 1; i >= 0; i--) {
            if (holder.flVideo.getChildAt(i) != videoView) {
                holder.flVideo.removeViewAt(i);
            }
        }
        // A member shown in the large area keeps its view there and gets no home in this cell, so
        // after the loop above the cell's frame holds no video at all.
        if (!entity.isShowOutSide()) {
            videoView.setWaitBindGroup(holder.flVideo);
            // refreshParent attaches only while the view needs attaching; otherwise it takes the
            // view out of this cell if it sat here, leaving the frame empty.
            videoView.refreshParent();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full change, so the video is placed again; any non-empty
        // list, whatever its values, refreshes only the state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindState(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout flVideo;
        final TextView tvUserName;
        final ProgressBar pbVolume;
        final View viewQuality;

        ViewHolder(View itemView) {
            super(itemView);
            flVideo = itemView.findViewById(R.id.fl_video);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            pbVolume = itemView.findViewById(R.id.pb_volume);
            viewQuality = itemView.findViewById(R.id.view_quality);
            GestureDetector detector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // getAdapterPosition is NO_POSITION while the cell is being removed or before
                    // the layout has caught up, and the tap is dropped then rather than reporting
                    // a stale index.
                    if (mCallback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mCallback.onItemClick(getAdapterPosition());
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (mCallback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mCallback.onItemDoubleClick(getAdapterPosition());
                    }
                    return true;
                }
            });
            // The detector's onDown returns true, so this listener keeps receiving the rest of
            // each gesture and the cell consumes its touches.
            itemView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }

        /** Name, volume bar (empty while muted) and quality dot: green good, orange poor, red bad. */
        void bindState(MemberEntity entity) {
            // A null or empty name falls back to the user id.
            tvUserName.setText(TextUtils.isEmpty(entity.getUserName()) ? entity.getUserId() : entity.getUserName());
            pbVolume.setVisibility(entity.isShowAudioEvaluation() ? View.VISIBLE : View.GONE);
            boolean hearing = entity.isAudioAvailable() && !entity.isMuteAudio();
            // The bar drops to 0 when the member has no audio or is muted, so a stale level is not
            // left showing.
            pbVolume.setProgress(hearing ? entity.getAudioVolume() : 0);
            int quality = entity.getQuality();
            // Any value of 3 or more counts as good, and 0 or a negative value leaves the dot
            // transparent; for example, quality 2 paints 0xFFFF9F1A.
            viewQuality.setBackgroundColor(quality >= 3 ? 0xFF2BC25F : quality == 2 ? 0xFFFF9F1A : quality == 1 ? 0xFFF04848 : 0x00000000);
        }
    }

    public interface ListCallback {
        void onItemClick(int position);

        void onItemDoubleClick(int position);
    }
}
