/*
 * Shows a vertical list of meeting members and passes each row's audio, video and
 * whiteboard-request taps on to a callback supplied by the caller. The list arrives as a
 * serialized fragment argument through newInstance. It is read back once the view exists and
 * handed to NewRemoteUserListAdapter, and setNewListData replaces it later. Click positions pass
 * through unchanged, so the callback indexes into the same list the adapter shows.
 */
package com.tencent.liteav.meeting.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.liteav.meeting.ui.MemberListEntity;
import com.tencent.liteav.meeting.ui.remote.NewRemoteUserListAdapter;
import com.tencent.qcloud.tim.uikit.R;

import java.io.Serializable;
import java.util.List;

public class MemberListFragment extends Fragment {

    private RecyclerView                      mUserListRv;
    private List<MemberListEntity>            mMemberEntityList;
    public  NewRemoteUserListAdapter          mRemoteUserListAdapter;
    private RemoteUserListCallback            mRemoteUserListCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_list, container, false);
    }

    /**
     * The cast requires the list passed in to be Serializable, such as an ArrayList; any other
     * List implementation throws ClassCastException here.
     */
    public static MemberListFragment newInstance(List<MemberListEntity> entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", (Serializable) entity);
        MemberListFragment fragment = new MemberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read first, because initView hands mMemberEntityList to the
        // adapter.
        initEvent();
        initView(view);
    }

    private void initEvent() {
        mMemberEntityList = (List<MemberListEntity>) getArguments().getSerializable("entity");
    }

    private void initView(View view) {
        mUserListRv = view.findViewById(R.id.rv_user_list);
        mUserListRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRemoteUserListAdapter = new NewRemoteUserListAdapter(getActivity(), new NewRemoteUserListAdapter.OnItemClickListener() {
            @Override
            public void onMuteAudioClick(int position) {
                // Taps that arrive before setRemoteUserListCallback has been called are dropped
                // rather than forwarded.
                if (mRemoteUserListCallback != null) {
                    mRemoteUserListCallback.onMuteAudioClick(position);
                }
            }

            @Override
            public void onMuteVideoClick(int position) {
                if (mRemoteUserListCallback != null) {
                    mRemoteUserListCallback.onMuteVideoClick(position);
                }
            }

            @Override
            public void onRequestBoard(int position) {
                if (mRemoteUserListCallback != null) {
                    mRemoteUserListCallback.onRequestWhiteBoard(position);
                }
            }
        });
        mRemoteUserListAdapter.setMemberList(mMemberEntityList);
        mUserListRv.setAdapter(mRemoteUserListAdapter);
    }

    /**
     * Valid only after onViewCreated, since mRemoteUserListAdapter is created in initView and is
     * null until then.
     */
    public void setNewListData(List<MemberListEntity> memberList) {
        mMemberEntityList = memberList;
        mRemoteUserListAdapter.setMemberList(memberList);
    }

    public void setRemoteUserListCallback(RemoteUserListCallback callback) {
        mRemoteUserListCallback = callback;
    }

    /**
     * Positions are adapter layout positions. onRequestWhiteBoard is fired from the row at
     * position 0, which the adapter treats as the current user.
     */
    public interface RemoteUserListCallback {
        void onMuteAudioClick(int position);

        void onMuteVideoClick(int position);

        void onRequestWhiteBoard(int position);
    }
}
