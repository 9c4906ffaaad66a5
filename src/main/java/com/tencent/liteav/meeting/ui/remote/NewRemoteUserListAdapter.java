/*
 * Binds a list of MemberListEntity items to rows in a RecyclerView and treats the row at position
 * 0 as the signed-in user. That row gets the "(自己)" suffix and the whiteboard request button, with
 * no media controls. Every other row gets audio and video buttons whose selected state is the
 * inverse of the member's mute flags. Taps are reported through OnItemClickListener with the
 * holder's layout position, and the owner handles the actual muting or request.
 */
package com.tencent.liteav.meeting.ui.remote;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.liteav.meeting.ui.MemberListEntity;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;

public class NewRemoteUserListAdapter extends RecyclerView.Adapter<NewRemoteUserListAdapter.ViewHolder> {
    private static final String                           TAG = NewRemoteUserListAdapter.class.getSimpleName();
    private Context                                       context;
    private List<MemberListEntity>                        list;
    private OnItemClickListener                           onItemClickListener;

    public NewRemoteUserListAdapter(Context context, OnItemClickListener listener) {
        super();
        this.context = context;
        onItemClickListener = listener;
    }

    /**
     * The list is kept by reference, and every row is redrawn. This must run before the adapter is
     * first asked for its item count, since getItemCount dereferences list.
     */
    public void setMemberList(List<MemberListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public NewRemoteUserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_remote_user_list_new, parent, false);
        return new NewRemoteUserListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MemberListEntity memberListEntity = list.get(position);
        // Only position 0 counts as the current account, so the caller must put the local user
        // first.
        holder.bind(memberListEntity, position == 0, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds one row's views. findViewById runs once per holder, and bind reapplies visibility,
     * text and listeners because holders are recycled between positions.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView                     mHeadImg;       //头像
        private TextView                            mUserNameTv;    //用户昵称
        private TextView                            mTvRequestBoard;    //申请白板
        private AppCompatImageButton                mAudioImg;      //音频管理
        private AppCompatImageButton                mVideoImg;      //视频管理

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mHeadImg = itemView.findViewById(R.id.img_head);
            mUserNameTv = itemView.findViewById(R.id.tv_user_name);
            mTvRequestBoard = itemView.findViewById(R.id.tv_request_white_board);
            mAudioImg = itemView.findViewById(R.id.img_audio);
            mVideoImg = itemView.findViewById(R.id.img_video);
        }

        public void bind(MemberListEntity memberListEntity, boolean isCurrentAccount, OnItemClickListener onItemLickListener) {
            //设置头像
            if (!TextUtils.isEmpty(memberListEntity.getUserAvatar())) {
                Picasso.with(TUIKit.getAppContext()).load(memberListEntity.getUserAvatar()).into(mHeadImg);
            } else {
                mHeadImg.setImageResource(R.drawable.default_head);
            }
            if (isCurrentAccount) {
                //用户名
                mUserNameTv.setText(memberListEntity.getUserName() + "(自己)");
                mAudioImg.setVisibility(View.GONE);
                mVideoImg.setVisibility(View.GONE);
                mTvRequestBoard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition is read at click time instead of capturing the bound
                        // position, so the reported index follows the holder after it is rebound.
                        onItemLickListener.onRequestBoard(getLayoutPosition());
                    }
                });
            }else {
                //用户名
                mUserNameTv.setText(memberListEntity.getUserName());
                mAudioImg.setVisibility(View.VISIBLE);
                mVideoImg.setVisibility(View.VISIBLE);
                //音频
                mAudioImg.setSelected(!memberListEntity.isMuteAudio());
                //视频
                mVideoImg.setSelected(!memberListEntity.isMuteVideo());
                mAudioImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemLickListener.onMuteAudioClick(getLayoutPosition());
                    }
                });
                mVideoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemLickListener.onMuteVideoClick(getLayoutPosition());
                    }
                });
            }
            // Set on both branches so that a recycled holder that last showed the current user
            // hides the request button on other members' rows.
            mTvRequestBoard.setVisibility(isCurrentAccount?View.VISIBLE:View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onMuteAudioClick(int position);

        void onMuteVideoClick(int position);

        void onRequestBoard(int position);
    }
}
