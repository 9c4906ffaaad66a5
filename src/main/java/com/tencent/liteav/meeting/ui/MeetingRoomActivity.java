/*
 * Runs one meeting room screen: it joins a TRTCMeeting audio/video room and a TIC classroom under
 * the same room id, shows a paged grid of member videos, a large main container, and a tabbed
 * pager with a discussion tab and a member tab. onCreate runs initData, initView, initListener and
 * startCreateOrEnterMeeting in that order, because each step reads state the one before it built.
 * Members are kept in parallel structures: mMemberEntityList with the local user at index 0, a map
 * by user id, userList for the member tab, and secondMemberEntityList as the grid adapter's data,
 * which leaves out the user whose id equals manageId. Meeting delegate callbacks and room text
 * messages change these structures, move a video view or the whiteboard render view into
 * mContainerFl, and then notify the adapter and the member fragment.
 */
package com.tencent.liteav.meeting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.model.TRTCMeetingDef;
import com.tencent.liteav.meeting.model.TRTCMeetingDelegate;
import com.tencent.liteav.meeting.ui.fragment.MemberListFragment;
import com.tencent.liteav.meeting.ui.fragment.MemberMessageFragment;
import com.tencent.liteav.meeting.ui.widget.TuikitSlidingTabLayout;
import com.tencent.liteav.meeting.ui.widget.feature.FeatureConfig;
import com.tencent.liteav.meeting.ui.widget.page.MeetingRoomPageLayoutManager;
import com.tencent.liteav.meeting.ui.widget.page.PagerSnapHelper;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.rtmp.TXLog;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.tic.core.TICClassroomOption;
import com.tencent.tic.core.TICManager;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives meeting events as the TRTCMeeting delegate, receives every toolbar click through one
 * onClick switch on view id, and receives member-row actions from MemberListFragment through
 * RemoteUserListCallback.
 */
public class MeetingRoomActivity extends AppCompatActivity implements TRTCMeetingDelegate, View.OnClickListener, MemberListFragment.RemoteUserListCallback {

    private static final String TAG               = MeetingRoomActivity.class.getName();

    private RecyclerView             mRcvList;
    private MeetingVideoView         mViewVideo;
    private MemberListAdapter        mMemberListAdapter;
    private TextView                 mTvRoomId;
    private ImageView                ivBackArrow;
    /**
     * Shared instance from TRTCMeeting.sharedInstance. The delegate is set to this activity in
     * startCreateOrEnterMeeting and cleared in onDestroy, so a later activity can take over the
     * same instance.
     */
    private TRTCMeeting              mTRTCMeeting;
    private int                      mRoomId;
    private String                   mUserId, mUserName, mUserAvatar;
    private boolean                  mOpenCamera, mOpenAudio;
    /**
     * Chooses between destroyMeeting and leaveMeeting in exitMeetingConfirm, and between the two
     * prompt texts in preExitMeeting. In the shown code it is only ever assigned false.
     */
    private boolean                  isCreating    = false;
    /**
     * Applied to each remote user who joins, both as the entity's mute flag and through
     * muteRemoteAudio, so a user who joins later starts with the same audio state.
     */
    private boolean                  mIsUserEnterMuteAudio = false;
    private boolean                  isFrontCamera         = true;
    private boolean                  isUseSpeaker          = true;
    private int                      mAudioQuality;
    private int                      mVideoQuality;
    /**
     * Backing list of the grid adapter. addMemberEntity adds each member whose id differs from
     * manageId, and the whiteboard and main-screen handlers insert or remove entries at index 0 or
     * 1. For that reason, grid positions do not match mMemberEntityList positions.
     */
    private List<MemberEntity>       secondMemberEntityList = new ArrayList<>();
    private AppCompatImageButton     mAudioImg, mVideoImg;
    private TextView                 tvWhiteBoard, tvShowVideo, mScreenShareImg;
    private LinearLayout             llBoardOption;
    private TextView                 tvPencil, tvEraser, tvCancel, tvClean, tvImage, tvVideo;
    private FrameLayout              mContainerFl;
    /**
     * Id of the member whose video currently sits in mContainerFl outside the grid; an empty
     * string means none. It is cleared when that user leaves, turns video off, or, for the local
     * user, toggles the camera.
     */
    private String                   mShowUserId       = "";
    /**
     * Read from the intent. The member with this id is kept out of the grid, and that member's
     * video is shown in mContainerFl. Because equals is called on it, the extra must be present.
     */
    private String manageId = "";
    /**
     * Lookup by user id into the same MemberEntity objects held in mMemberEntityList. A second
     * entity with the same id overwrites the first entry here.
     */
    private Map<String, MemberEntity> mStringMemberEntityMap;
    /**
     * Grid entries that were visible on the previous onItemVisible pass. processVideoPlay creates
     * it lazily, compares the new visible range against it, and then replaces it.
     */
    private List<MemberEntity>        mMemberEntityList, mVisibleVideoStreams;
    /**
     * MemberListEntity rows for the member tab, added in step with mMemberEntityList.
     * removeMemberEntity deletes from it by the index found in mMemberEntityList, so both lists
     * must keep the same order.
     */
    private List<MemberListEntity>         userList;
    /**
     * Overlay view shown while the screen is captured. It is null whenever no overlay is attached,
     * because hideFloatingWindow resets it.
     */
    private View                      mFloatingWindow;
    private TextView                  mStopScreenCaptureTv;
    private Group                     mScreenCaptureGroup;
    private Group                     mBottomToolBarGroup;
    /**
     * Set and cleared only by the screen-capture callbacks. While it is true, changeResolution
     * returns early, so member-count changes do not replace the screen-share encoding settings
     * with camera settings.
     */
    private boolean                   isScreenCapture;
    private TuikitSlidingTabLayout tabLayout;
    private ViewPager vpTab;
    private MemberListFragment memberListFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Registered in initView and unregistered in onDestroy through LocalBroadcastManager.
     */
    private BroadcastReceiver mAudioEvaluationReceiver;

    public static final int          VIDEO_QUALITY_FAST = 0;  //standard definition video, default video definition
    public static final int          VIDEO_QUALITY_HD   = 1;  //high definition video
    /**
     * Intent extra keys written by enterRoom and read back in initData.
     */
    public static final String KEY_MANAGE_ID = "manage_id";
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_AVATAR = "user_avatar";
    public static final String KEY_USER_SIGN = "user_sign";
    public static final String KEY_OPEN_CAMERA = "open_camera";
    public static final String KEY_OPEN_AUDIO = "open_audio";
    public static final String KEY_AUDIO_QUALITY = "audio_quality";
    public static final String KEY_VIDEO_QUALITY = "video_quality";

    /**
     * Packs every room and user setting into extras and starts the activity. The new-task flag
     * lets a caller pass a non-Activity context, such as the application context.
     */
    public static void enterRoom(Context context, String manageId, int roomId, String userId, String userName, String userAvatar,
            boolean openCamera, boolean openAudio, int audioQuality, int videoQuality) {
        Intent intent = new Intent(context, MeetingRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_MANAGE_ID, manageId);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_USER_AVATAR, userAvatar);
        intent.putExtra(KEY_OPEN_CAMERA, openCamera);
        intent.putExtra(KEY_OPEN_AUDIO, openAudio);
        intent.putExtra(KEY_AUDIO_QUALITY, audioQuality);
        intent.putExtra(KEY_VIDEO_QUALITY, videoQuality);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);         //keep screen lighting
        // Window features must be requested before setContentView adds content; Android rejects
        // the request afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set the screen to full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_meeting_room);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        
        // The order matters here. initView reads mMemberEntityList.get(0) and passes ticManager to
        // a fragment, and both are set by initData. initListener needs the views found by
        // initView. startCreateOrEnterMeeting uses mViewVideo, which initView assigns.
        initData();
        initView();
        initListener();
        startCreateOrEnterMeeting();

        ProfileManager.getInstance().checkNeedShowSecurityTips(this);
    }

    /**
     * Configures feature flags, joins the room, and then applies the local media state from the
     * intent: the microphone is turned on or off, and the camera preview starts into the self
     * view's local preview only if the camera was requested.
     */
    private void startCreateOrEnterMeeting() {
        FeatureConfig.getInstance().setRecording(false);
        FeatureConfig.getInstance().setAudioVolumeEvaluation(true);

        // Set before enterMeeting so that callbacks caused by joining already reach this activity.
        mTRTCMeeting.setDelegate(this);
        mTRTCMeeting.setSelfProfile(mUserName, mUserAvatar, null);

        createMeeting();
        mTRTCMeeting.setAudioQuality(mAudioQuality);
        if (mOpenAudio) {
            mTRTCMeeting.startMicrophone();
        } else {
            mTRTCMeeting.stopMicrophone();
        }
        if (mOpenCamera) {
            mTRTCMeeting.startCameraPreview(isFrontCamera, mViewVideo.getLocalPreviewView());
        }
        mTRTCMeeting.setSpeaker(isUseSpeaker);
        mTRTCMeeting.enableAudioEvaluation(FeatureConfig.getInstance().isAudioVolumeEvaluation());
    }

    /**
     * Enters the meeting asynchronously. A non-zero result code shows the returned message and
     * finishes the activity. The callback then applies encoding settings for the current member
     * count and writes the room id into the title view.
     */
    private void createMeeting() {
        isCreating = false;
        mTRTCMeeting.enterMeeting(mRoomId, new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code != 0) {
                    ToastUtils.showShort(msg);
                    MeetingRoomActivity.this.finish();
                }
                changeResolution();
                mTvRoomId.setText("房间：" + String.valueOf(mRoomId));
            }
        });
    }

    /**
     * Loads the intent extras with these defaults: room 0, camera and audio on, the TRTC default
     * audio quality, and VIDEO_QUALITY_FAST. It then builds the local member in both entity forms
     * and joins the classroom.
     */
    private void initData() {
        mTRTCMeeting = TRTCMeeting.sharedInstance(MeetingRoomActivity.this);
        mStringMemberEntityMap = new HashMap<>();
        mMemberEntityList = new ArrayList<>();

        userList = new ArrayList<>();

        Intent intent = getIntent();
        manageId = intent.getStringExtra(KEY_MANAGE_ID);
        mRoomId = intent.getIntExtra(KEY_ROOM_ID, 0);
        mUserId = intent.getStringExtra(KEY_USER_ID);
        mUserName = intent.getStringExtra(KEY_USER_NAME);
        mUserAvatar = intent.getStringExtra(KEY_USER_AVATAR);
        mOpenCamera = intent.getBooleanExtra(KEY_OPEN_CAMERA, true);
        mOpenAudio = intent.getBooleanExtra(KEY_OPEN_AUDIO, true);
        mAudioQuality = intent.getIntExtra(KEY_AUDIO_QUALITY, TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        mVideoQuality = intent.getIntExtra(KEY_VIDEO_QUALITY, VIDEO_QUALITY_FAST);

        // The local member is the first entity added, so it becomes index 0 of mMemberEntityList
        // and userList. initView, onClick, the whiteboard code and the exit paths all read get(0)
        // as the local user.
        MemberEntity selfEntity = new MemberEntity();
        MeetingVideoView meetingVideoView = new MeetingVideoView(MeetingRoomActivity.this);
        meetingVideoView.setSelfView(true);
        meetingVideoView.setMeetingUserId(mUserId);
        meetingVideoView.setListener(mMeetingViewClick);
        meetingVideoView.setNeedAttach(true);
        selfEntity.setMeetingVideoView(meetingVideoView);
        selfEntity.setShowAudioEvaluation(FeatureConfig.getInstance().isAudioVolumeEvaluation());
        selfEntity.setAudioAvailable(mOpenAudio);
        selfEntity.setVideoAvailable(mOpenCamera);
        selfEntity.setMuteAudio(false);
        selfEntity.setMuteVideo(false);
        selfEntity.setUserId(mUserId);
        selfEntity.setUserName(mUserName);
        selfEntity.setUserAvatar(mUserAvatar);

        MemberListEntity memberListEntity = new MemberListEntity();
        memberListEntity.setShowAudioEvaluation(FeatureConfig.getInstance().isAudioVolumeEvaluation());
        memberListEntity.setAudioAvailable(mOpenAudio);
        memberListEntity.setVideoAvailable(mOpenCamera);
        memberListEntity.setMuteAudio(false);
        memberListEntity.setMuteVideo(false);
        memberListEntity.setUserId(mUserId);
        memberListEntity.setUserName(mUserName);
        memberListEntity.setUserAvatar(mUserAvatar);

        // If the local user is the manager, this adds the entity to the lists and the map but not
        // to the grid.
        addMemberEntity(selfEntity,memberListEntity);

        initTicData();
    }

    /**
     * TIC 白板和文字等相关
     */

    private TICManager ticManager;

    /**
     * Joins the TIC classroom with classId equal to the meeting room id, so the whiteboard and
     * group text messages share the meeting's number. The board parameters and
     * MeetingBoardCallback are passed in through TICClassroomOption.
     */
    private void initTicData() {
        ticManager = TICManager.getInstance();
        MeetingBoardCallback boardCallback = new MeetingBoardCallback();
        TEduBoardController.TEduBoardInitParam boardInitParam = new TEduBoardController.TEduBoardInitParam();
        boardInitParam.brushColor = new TEduBoardController.TEduBoardColor(0xff, 0x00, 0x00, 0xff);
        boardInitParam.smoothLevel = 0f;
        boardInitParam.toolType = 0;
        TICClassroomOption classOption = new TICClassroomOption();
        classOption.classId = mRoomId;
        classOption.boardCallback = boardCallback;
        classOption.boardInitPara = boardInitParam;
        ticManager.joinClassroom(classOption, new TICManager.TICCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Error code 10015 gets its own toast text; every other code gets a general
                // join-failure text. Both texts include the room id, the code and the message.
                // Success needs no action.
                if (errCode == 10015) {
                    ToastUtils.showLong("课堂不存在:" + mRoomId + " err:" + errCode + " msg:" + errMsg);
                } else {
                    ToastUtils.showLong("进入课堂失败:" + mRoomId + " err:" + errCode + " msg:" + errMsg);
                }
            }
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    /**
     * Builds the grid from secondMemberEntityList, finds all toolbar and whiteboard tool views,
     * creates the tab fragments, and puts the local video into the container when the local user
     * is the manager.
     */
    private void initView() {
        mRcvList = findViewById(R.id.rcv_list);
        // mViewVideo is the local member's view. stopScreenCapture later restarts the camera
        // preview into it.
        mViewVideo = mMemberEntityList.get(0).getMeetingVideoView();
        mContainerFl = findViewById(R.id.fl_container);

        mMemberListAdapter = new MemberListAdapter(this, mTRTCMeeting, secondMemberEntityList,
                new MemberListAdapter.ListCallback() {

            @Override
            public void onItemClick(final int position) {
            }

            @Override
            public void onItemDoubleClick(int position) {

            }
        });
        mRcvList.setHasFixedSize(true);
        // Snapping is done by the PagerSnapHelper below, and continuous scrolling is turned off.
        // onItemVisible reports each new inclusive range of visible positions, and that range
        // drives which remote streams play.
        MeetingRoomPageLayoutManager mLayoutManager = new MeetingRoomPageLayoutManager(1, 4, 1);
        mLayoutManager.setAllowContinuousScroll(false);
        mLayoutManager.setPageListener(new MeetingRoomPageLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {

            }

            @Override
            public void onItemVisible(int visibleStart, int visibleEnd) {
                Log.d(TAG, "onItemVisible: " + visibleStart + " to " + visibleEnd);

                // Position 0 is handled separately, because without a manager in the grid it holds
                // the local member, whose view shows the camera preview instead of a remote
                // stream. Only positions from 1 onward are compared as remote streams.
                if (visibleStart == 0) {
                    processSelfVideoPlay();
                    processVideoPlay(1, visibleEnd);
                } else {
                    processVideoPlay(visibleStart, visibleEnd);
                }
            }
        });
        mRcvList.setLayoutManager(mLayoutManager);
        mRcvList.setAdapter(mMemberListAdapter);
        mRcvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        });
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRcvList);

        mTvRoomId = findViewById(R.id.tv_room_id);
        ivBackArrow = findViewById(R.id.iv_back_arrow);
        mAudioImg = findViewById(R.id.audio_img);
        mVideoImg = findViewById(R.id.img_video);
        // The selected state reflects the starting media flags. onClick flips it together with
        // mOpenAudio or mOpenCamera.
        mVideoImg.setSelected(mOpenCamera);
        mAudioImg.setSelected(mOpenAudio);
        mScreenShareImg = findViewById(R.id.tv_share_screen);
        tvWhiteBoard = findViewById(R.id.tv_white_board);
        tvShowVideo = findViewById(R.id.tv_show_video);

        llBoardOption = findViewById(R.id.ll_board_option);
        tvPencil = findViewById(R.id.tv_pencil);
        tvEraser = findViewById(R.id.tv_eraser);
        tvCancel = findViewById(R.id.tv_cancel);
        tvClean = findViewById(R.id.tv_clean);
        tvImage = findViewById(R.id.tv_image);
        tvVideo = findViewById(R.id.tv_video);


        mScreenCaptureGroup = findViewById(R.id.group_screen_capture);
        mBottomToolBarGroup = findViewById(R.id.group_bottom_tool_bar);
        mStopScreenCaptureTv = findViewById(R.id.tv_stop_screen_capture);

        tabLayout = findViewById(R.id.tab_layout);
        vpTab = findViewById(R.id.vp_tab);
        initTabFragment();

        // A local user who is the manager has no grid tile, so the local view is moved straight
        // into the main container.
        if (manageId.equals(mMemberEntityList.get(0).getUserId())){
            MeetingVideoView videoView = mMemberEntityList.get(0).getMeetingVideoView();
            videoView.refreshParent();
            mContainerFl.setVisibility(View.VISIBLE);
            videoView.addViewToViewGroup(mContainerFl);
        }
        // When another screen sends the local broadcast "AUDIO_EVALUATION_CHANGED", this reads the
        // current flag again, copies it to every entity, and rebinds rows with the "volume_show"
        // payload so the adapter can do a partial update.
        IntentFilter filter = new IntentFilter("AUDIO_EVALUATION_CHANGED");
        mAudioEvaluationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isAudioVolumeEvaluation = FeatureConfig.getInstance().isAudioVolumeEvaluation();
                for (MemberEntity mMemberEntity: mMemberEntityList) {
                    mMemberEntity.setShowAudioEvaluation(isAudioVolumeEvaluation);
                }
                mMemberListAdapter.notifyItemRangeChanged(0, mMemberEntityList.size(), "volume_show");
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mAudioEvaluationReceiver, filter);
    }

    /**
     * The first tab is the discussion fragment, which is given the classroom manager; the second
     * is the member list, built on userList. The pager opens on the discussion tab. Registering
     * this activity as the callback routes member-row actions to onRequestWhiteBoard and the mute
     * handlers.
     */
    private void initTabFragment() {
        memberListFragment = MemberListFragment.newInstance(userList);
        MemberMessageFragment memberMessageFragment = new MemberMessageFragment();
        memberMessageFragment.setTicManager(ticManager);
        fragments.add(memberMessageFragment);
        fragments.add(memberListFragment);
        String[] tabNames = {"讨论", "成员"};
        tabLayout.setViewPager(vpTab, tabNames, this, fragments);
        vpTab.setCurrentItem(0);
        memberListFragment.setRemoteUserListCallback(this);
    }


    /**
     * All these views share this activity's onClick, which switches on the view id.
     */
    private void initListener() {
        ivBackArrow.setOnClickListener(this);
        mAudioImg.setOnClickListener(this);
        mVideoImg.setOnClickListener(this);
        mScreenShareImg.setOnClickListener(this);
        tvWhiteBoard.setOnClickListener(this);
        tvShowVideo.setOnClickListener(this);

        tvPencil.setOnClickListener(this);
        tvEraser.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        tvImage.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
    }

    /**
     * Skips the grid head when its entity is shown outside the grid, in the container. Otherwise
     * it calls refreshParent on that entity's view when the first page becomes visible.
     */
    private void processSelfVideoPlay() {
        if (secondMemberEntityList.get(0).isShowOutSide())
            return;
        secondMemberEntityList.get(0).getMeetingVideoView().refreshParent();
    }

    /**
     * Compares the grid positions now visible with the previous pass. For example, if A, B and C
     * were visible and positions now give C, D and E: D and E start only if their video is
     * available and not muted, C stays as it is unless its video went away while still playing,
     * and A and B are stopped at the end.
     */
    private void processVideoPlay(int firstVisiblePosition, int lastVisiblePosition) {
        List<String> currentVisibleUserIds = new ArrayList<>();
        List<MemberEntity> currentVisibleUserList = new ArrayList<>();
        List<String> nolongerVisibleUserIds = new ArrayList<>();
        List<String> previouslyVisibleUserIds = new ArrayList<>();
        if (mVisibleVideoStreams == null) {
            mVisibleVideoStreams = new ArrayList<>();
        }
        // Both bounds are inclusive and index secondMemberEntityList directly, so
        // lastVisiblePosition must be less than its size.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            currentVisibleUserIds.add(secondMemberEntityList.get(i).getUserId());
            currentVisibleUserList.add(secondMemberEntityList.get(i));
        }
        // Records every previously visible id and collects those that left the range; they are
        // stopped after the loop below.
        for (MemberEntity entity : mVisibleVideoStreams) {
            previouslyVisibleUserIds.add(entity.getUserId());
            if (!currentVisibleUserIds.contains(entity.getUserId())) { // 可见性变更
                nolongerVisibleUserIds.add(entity.getUserId());
            }
        }

        //开启第一个可视的流，停止不可见的流
        for (MemberEntity entity : currentVisibleUserList) {
            if (entity.isShowOutSide()){
                continue;
            }
            MeetingVideoView meetingVideoView = entity.getMeetingVideoView();
            meetingVideoView.refreshParent();
            // needFresh is set by onUserVideoAvailable. It forces one new decision even for an
            // entry that was already visible, then is cleared, so the next pass falls back to the
            // normal comparison. In this branch startRemoteView is called again even if the view
            // is already playing.
            if (entity.isNeedFresh()) {
                entity.setNeedFresh(false);
                if (!entity.isMuteVideo() && entity.isVideoAvailable()) {
                    meetingVideoView.setPlaying(true);
                    mTRTCMeeting.startRemoteView(entity.getUserId(), entity.getMeetingVideoView().getPlayVideoView(), null);
                } else {
                    if (meetingVideoView.isPlaying()) {
                        meetingVideoView.setPlaying(false);
                        mTRTCMeeting.stopRemoteView(entity.getUserId(), null);
                    }
                }
            } else {
                // An entry that just came into view starts or stops only when its playing state
                // differs from what its video flags require, which avoids duplicate start or stop
                // calls.
                if (!previouslyVisibleUserIds.contains(entity.getUserId())) {
                    if (!entity.isMuteVideo() && entity.isVideoAvailable()) {
                        if (!meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(true);
                            mTRTCMeeting.startRemoteView(entity.getUserId(), entity.getMeetingVideoView().getPlayVideoView(), null);
                            meetingVideoView.refreshParent();
                        }
                    } else {
                        if (meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(false);
                            mTRTCMeeting.stopRemoteView(entity.getUserId(), null);
                        }
                    }
                } else {
                    // && binds tighter than ||. An entry already visible is left alone when its
                    // video is wanted, or when it is not playing. It is stopped only when it is
                    // still playing but its video is muted or unavailable.
                    if (!entity.isMuteVideo() && entity.isVideoAvailable() || !meetingVideoView.isPlaying()) {
                        continue;
                    }
                    meetingVideoView.setPlaying(false);
                    mTRTCMeeting.stopRemoteView(entity.getUserId(), null);
                }
            }
        }
        //停不可见的流
        for (String userId : nolongerVisibleUserIds) {
            MemberEntity entity = mStringMemberEntityMap.get(userId);
            if (entity != null) {
                entity.getMeetingVideoView().setPlayingWithoutSetVisible(false);
            }
            mTRTCMeeting.stopRemoteView(userId, null);
        }

        // Keeps a reference to the new list as the baseline for the next onItemVisible call.
        mVisibleVideoStreams = currentVisibleUserList;
    }

    /**
     * Adds the pair to the entity list, the member-tab list and the map in one step, which keeps
     * the lists' indexes aligned. The manager goes into everything except the grid.
     */
    private void addMemberEntity(MemberEntity memberEntity,MemberListEntity memberListEntity) {
        mMemberEntityList.add(memberEntity);
        userList.add(memberListEntity);
        mStringMemberEntityMap.put(memberEntity.getUserId(), memberEntity);

        if (manageId.equals(memberEntity.getUserId())){
            return;
        }

        secondMemberEntityList.add(memberEntity);
    }

    /**
     * Returns the entity's grid position before removal, or -1 if the id is unknown. It also
     * returns -1 for the manager, since indexOf finds no grid entry, and callers use this to skip
     * notifyItemRemoved. userList is cut by the position found in mMemberEntityList, because the
     * two lists are kept in step.
     */
    private int removeMemberEntity(String userId) {
        MemberEntity memberEntity = mStringMemberEntityMap.remove(userId);
        if (memberEntity == null) return -1;
        int position = secondMemberEntityList.indexOf(memberEntity);
        int position2 = mMemberEntityList.indexOf(memberEntity);
        mMemberEntityList.remove(memberEntity);
        secondMemberEntityList.remove(memberEntity);
        userList.remove(position2);

        return position;
    }

    /**
     * Code -1308 shows a toast saying screen recording failed to start and stops the capture,
     * while the meeting continues. Any other code shows the code and message, then leaves or
     * destroys the meeting and finishes.
     */
    @Override
    public void onError(int errCode, String errMsg) {
        if (errCode == -1308) {
            ToastUtils.showLong("启动录屏失败" );
            stopScreenCapture();
        } else {
            ToastUtils.showLong("出现错误[" + errCode + "]:" + errMsg);
            exitMeetingConfirm();
            finish();
        }
    }

    /**
     * The int room id is turned into a string before comparing, because the callback passes a
     * string. A match shows a toast saying the creator ended the meeting and closes the screen.
     */
    @Override
    public void onRoomDestroy(String roomId) {
        if (String.valueOf(mRoomId).equals(roomId)) {
            ToastUtils.showShort("创建者已结束会议");
            finish();
        }
    }

    /**
     * The first quality value belongs to the local user, looked up by mUserId. Each entry in the
     * list carries its own userId, and matchQuality skips ids with no entity.
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, List<TRTCCloudDef.TRTCQuality> arrayList){
        matchQuality(trtcQuality, mStringMemberEntityMap.get(mUserId));
        for (TRTCCloudDef.TRTCQuality quality : arrayList) {
                matchQuality(quality, mStringMemberEntityMap.get(quality.userId));
        }
    }

    /**
     * A null userId is read as the local user. Updates are dropped while volume evaluation is off,
     * and the row is rebound with the "volume" payload.
     */
    @Override
    public void onUserVolumeUpdate(String userId, int volume) {
        if (!FeatureConfig.getInstance().isAudioVolumeEvaluation()) {
            return;
        }
        if (userId == null) {
            userId = mUserId;
        }
        MemberEntity entity = mStringMemberEntityMap.get(userId);
        if (entity != null) {
            entity.setAudioVolume(volume);
            mMemberListAdapter.notifyItemChanged(mMemberEntityList.indexOf(entity), "volume");
        }
    }

    /**
     * Builds a remote member with video and audio marked unavailable until the availability
     * callbacks arrive. The name and avatar are blank until getUserInfo returns.
     */
    @Override
    public void onUserEnterRoom(final String userId) {
        // Read before adding, so it equals the index the new entity takes at the end of the grid.
        // It is used only when the newcomer is not the manager.
        int position = secondMemberEntityList.size();
        MemberEntity memberEntity = new MemberEntity();
        MeetingVideoView meetingVideoView = new MeetingVideoView(MeetingRoomActivity.this);
        meetingVideoView.setMeetingUserId(userId);
        meetingVideoView.setNeedAttach(false);
        meetingVideoView.setListener(mMeetingViewClick);
        memberEntity.setUserId(userId);
        memberEntity.setMeetingVideoView(meetingVideoView);
        memberEntity.setMuteAudio(mIsUserEnterMuteAudio);
        memberEntity.setMuteVideo(false);
        memberEntity.setVideoAvailable(false);
        memberEntity.setAudioAvailable(false);
        memberEntity.setShowAudioEvaluation(FeatureConfig.getInstance().isAudioVolumeEvaluation());

        MemberListEntity memberListEntity = new MemberListEntity();
        memberListEntity.setUserId(userId);
        memberListEntity.setMuteAudio(mIsUserEnterMuteAudio);
        memberListEntity.setMuteVideo(false);
        memberListEntity.setVideoAvailable(false);
        memberListEntity.setAudioAvailable(false);
        memberListEntity.setShowAudioEvaluation(FeatureConfig.getInstance().isAudioVolumeEvaluation());

        addMemberEntity(memberEntity,memberListEntity);
        // The member count has changed, so the encoding settings are chosen again. For example, in
        // HD mode a third person joining moves the local stream from 960x540 at 1300 kbps to
        // 640x360 at 800 kbps.
        changeResolution();
        if (!manageId.equals(userId)){
            mMemberListAdapter.notifyItemInserted(position);
        }

        if (memberListFragment != null){
            memberListFragment.setNewListData(userList);
        }

        mTRTCMeeting.muteRemoteAudio(userId, mIsUserEnterMuteAudio);
        // Fills in the name and avatar asynchronously. A failed or empty result leaves the entity
        // nameless. Row positions are looked up again inside the callback, because members may
        // have joined or left in the meantime.
        mTRTCMeeting.getUserInfo(userId, new TRTCMeetingCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCMeetingDef.UserInfo> list) {
                if (code != 0) {
                    return;
                }
                if (list == null || list.size() == 0) {
                    return;
                }
                memberEntity.setUserName(list.get(0).userName);
                memberEntity.setUserAvatar(list.get(0).userAvatar);
                mMemberListAdapter.notifyItemChanged(secondMemberEntityList.indexOf(memberEntity));
                memberListEntity.setUserName(list.get(0).userName);
                memberListEntity.setUserAvatar(list.get(0).userAvatar);
                memberListFragment.mRemoteUserListAdapter.notifyItemChanged(userList.indexOf(memberListEntity));
            }
        });

    }

    /**
     * If the leaving user's video is in the container, the container is emptied and hidden first.
     * Then the entity is removed, the encoding settings are chosen again for the smaller count,
     * and the grid row is removed only when the user had one.
     */
    @Override
    public void onUserLeaveRoom(final String userId) {
        if (mShowUserId.equals(userId)){
            mShowUserId = "";
            mContainerFl.removeAllViews();
            mContainerFl.setVisibility(View.GONE);
        }
        int position = removeMemberEntity(userId);
        changeResolution();
        if (position >= 0) {
            mMemberListAdapter.notifyItemRemoved(position);
        }
        if (memberListFragment != null){
            memberListFragment.setNewListData(userList);
        }
    }

    /**
     * The manager's video is shown only in the container: when it becomes available, the view is
     * moved there and the remote stream is started on the whole MeetingVideoView. A user shown in
     * the container who loses video is taken back out.
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        final MemberEntity entity = mStringMemberEntityMap.get(userId);

        if (manageId.equals(userId)){
            if (available){
                entity.getMeetingVideoView().refreshParent();
                mContainerFl.setVisibility(View.VISIBLE);
                entity.getMeetingVideoView().addViewToViewGroup(mContainerFl);
                mTRTCMeeting.startRemoteView(userId, entity.getMeetingVideoView(), null);
            }else {
                mTRTCMeeting.stopRemoteView(userId,null);
            }
        }
        if (!available && mShowUserId.equals(userId)){
            mShowUserId = "";
            mContainerFl.removeAllViews();
            mContainerFl.setVisibility(View.GONE);
            entity.setShowOutSide(false);
        }

        // Marks the entity so that the next processVideoPlay pass starts or stops its stream
        // whatever its previous visibility was, and rebinds its grid row.
        if (entity != null) {
            entity.setNeedFresh(true);
            entity.setVideoAvailable(available);
            entity.getMeetingVideoView().setNeedAttach(available);
            mMemberListAdapter.notifyItemChanged(secondMemberEntityList.indexOf(entity));
        }
    }

    /**
     * Only records the flag on the entity; no view is rebound.
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        final MemberEntity entity = mStringMemberEntityMap.get(userId);

        if (entity != null) {
            entity.setAudioAvailable(available);
        }
    }

    /**
     * Room text messages carry whiteboard control. It is either the plain notice
     * "OPEN_WHITEBOARD_NOTIFY_MSG" or "OPERATION/targetUserId", and a targeted operation acts only
     * when the target is the local user.
     */
    @Override
    public void onRecvRoomTextMsg(String message, TRTCMeetingDef.UserInfo userInfo) {

        // The iswhiteBoard guard makes repeated notices do nothing, so the board is mounted and
        // the sender inserted only once. The sender's entity goes into grid index 1 while the
        // board takes the container.
        if ("OPEN_WHITEBOARD_NOTIFY_MSG".equals(message)) {//有人打开白板了！
            if (iswhiteBoard) {
                return;
            }
            iswhiteBoard = true;
            mBoard = ticManager.getBoardController();
            // 获取视图
            View boardView = mBoard.getBoardRenderView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mContainerFl.removeAllViews();
            mContainerFl.addView(boardView, layoutParams);
            MemberEntity entity = mStringMemberEntityMap.get(userInfo.userId);
            secondMemberEntityList.add(1,entity);
            mMemberListAdapter.notifyDataSetChanged();
        } else {
            // For example, "ALLOW_MAIN_SCREEN/u42" gives the operation "ALLOW_MAIN_SCREEN" and the
            // target "u42". A message with no slash has a null target, mUserId.equals(null) is
            // false, and nothing happens.
            String[] strArray = message.split("/");
            String operation = strArray[0];
            String targetUserId = strArray.length > 1 ? strArray[1] : null;
            // Shows the board tool bar and enables drawing for the local user only.
            if ("ALLOW_WHITEBOARD_INTERACTION".equals(operation)) {//允许交互
                if (mUserId.equals(targetUserId)) {
                    llBoardOption.setVisibility(View.VISIBLE);
                    mBoard = ticManager.getBoardController();
                    mBoard.setDrawEnable(true);
                }
            } else if ("ALLOW_MAIN_SCREEN".equals(operation)) {//允许上主画布
                // Puts the local video into the container and drops grid index 0. Without a board,
                // the sender's entity takes index 0 instead.
                if (mUserId.equals(targetUserId)) {
                    //如果是白板，挂到第二，如果是视频，挂到第一
                    final MeetingVideoView videoView = mMemberEntityList.get(0).getMeetingVideoView();
                    videoView.detach();
                    mContainerFl.removeAllViews();
                    mContainerFl.setVisibility(View.VISIBLE);
                    videoView.addViewToViewGroup(mContainerFl);
                    MemberEntity entity = mStringMemberEntityMap.get(userInfo.userId);
                    secondMemberEntityList.remove(0);
                    if (!iswhiteBoard){
                        secondMemberEntityList.add(0,entity);
                    }

                    mMemberListAdapter.notifyDataSetChanged();
                }
            } else if ("CLOSE_MAIN_SCREEN".equals(operation)) {//踢下主画布
                if (mUserId.equals(targetUserId)) {
                    if (iswhiteBoard){//有白板
                        // 获取视图
                        View boardView = mBoard.getBoardRenderView();
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        mContainerFl.removeAllViews();
                        mContainerFl.addView(boardView, layoutParams);
                        MemberEntity entity = mMemberEntityList.get(0);
                        secondMemberEntityList.add(0,entity);
                        mMemberListAdapter.notifyDataSetChanged();
                    }else {//没白板，有可能有两个第一了
                        final MeetingVideoView videoView = secondMemberEntityList.get(0).getMeetingVideoView();
                        videoView.detach();
                        mContainerFl.removeAllViews();
                        mContainerFl.setVisibility(View.VISIBLE);
                        videoView.addViewToViewGroup(mContainerFl);
                        MemberEntity entity = mMemberEntityList.get(0);
                        secondMemberEntityList.add(0,entity);

                        mMemberListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Custom messages are ignored; all whiteboard control arrives as text messages.
     */
    @Override
    public void onRecvRoomCustomMsg(String cmdID, String message, TRTCMeetingDef.UserInfo userInfo) {

    }

    /**
     * Only the flag changes here; the encoding settings were already given to startScreenCapture.
     */
    @Override
    public void onScreenCaptureStarted() {
        isScreenCapture = true;
    }

    @Override
    public void onScreenCapturePaused() {

    }

    @Override
    public void onScreenCaptureResumed() {

    }

    /**
     * Camera encoding was skipped while capturing, so the settings are applied again for the
     * current member count.
     */
    @Override
    public void onScreenCaptureStopped(int reason) {
        isScreenCapture = false;
        changeResolution();
    }

    /**
     * Folds six TRTC quality levels into three: Excellent or Good becomes 3, Poor or Bad becomes
     * 2, Vbad or Down becomes 1, and any other value becomes 2. The row is rebound with the
     * "quality" payload only when the value actually changes, so repeated identical reports cause
     * no redraw.
     */
    private void matchQuality(TRTCCloudDef.TRTCQuality trtcQuality, MemberEntity entity) {
        if (entity == null) {
            return;
        }
        int oldQuality = entity.getQuality();
        switch (trtcQuality.quality) {
            case TRTCCloudDef.TRTC_QUALITY_Excellent:
            case TRTCCloudDef.TRTC_QUALITY_Good:
                entity.setQuality(3);
                break;
            case TRTCCloudDef.TRTC_QUALITY_Poor:
            case TRTCCloudDef.TRTC_QUALITY_Bad:
                entity.setQuality(2);
                break;
            case TRTCCloudDef.TRTC_QUALITY_Vbad:
            case TRTCCloudDef.TRTC_QUALITY_Down:
                entity.setQuality(1);
                break;
            default:
                entity.setQuality(2);
                break;
        }
        if (oldQuality != entity.getQuality()) {
            mMemberListAdapter.notifyItemChanged(mMemberEntityList.indexOf(entity), "quality");
        }
    }

    /**
     * The count includes the local user. HD mode: 2 or fewer use 960x540 at 1300 kbps, 3 uses
     * 640x360 at 800 kbps, 4 or more use 480x270 at 400 kbps. Standard mode: fewer than 5 use
     * 640x360 at 700 kbps, 5 or more use 480x270 at 350 kbps. All cases use 15 fps.
     */
    private void changeResolution() {
        if (isScreenCapture) {
            return;
        }
        if (mVideoQuality == VIDEO_QUALITY_HD) {
            TRTCCloudDef.TRTCNetworkQosParam params = new TRTCCloudDef.TRTCNetworkQosParam();
            params.preference = 2; // 拥塞控制偏向清晰
            mTRTCMeeting.setNetworkQosParam(params);
            if (mMemberEntityList.size() <= 2) {// 两个人时
                mTRTCMeeting.setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540);
                mTRTCMeeting.setVideoFps(15);
                mTRTCMeeting.setVideoBitrate(1300);
            } else if (mMemberEntityList.size() < 4) {
                mTRTCMeeting.setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360);
                mTRTCMeeting.setVideoFps(15);
                mTRTCMeeting.setVideoBitrate(800);
            } else {
                mTRTCMeeting.setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270);
                mTRTCMeeting.setVideoFps(15);
                mTRTCMeeting.setVideoBitrate(400);
            }
        } else {
            TRTCCloudDef.TRTCNetworkQosParam params = new TRTCCloudDef.TRTCNetworkQosParam();
            params.preference = 1; // 拥塞控制偏向流畅
            mTRTCMeeting.setNetworkQosParam(params);
            if (mMemberEntityList.size() < 5) {
                mTRTCMeeting.setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360);
                mTRTCMeeting.setVideoFps(15);
                mTRTCMeeting.setVideoBitrate(700);
            } else {
                mTRTCMeeting.setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270);
                mTRTCMeeting.setVideoFps(15);
                mTRTCMeeting.setVideoBitrate(350);
            }
        }
    }

    /**
     * Sends "APPLY_MAIN_SCREEN/<userId>" to the classroom group. The position indexes
     * mMemberEntityList, which works because the member tab shows userList, whose order matches.
     * Send failures are only logged.
     */
    @Override
    public void onRequestWhiteBoard(int position) {
        String message = "APPLY_MAIN_SCREEN/"+mMemberEntityList.get(position).getUserId();
        ticManager.sendGroupTextMessage(message, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String module, int code, String desc) {
                Log.i(TAG, "sendGroupMessage##onError##" + desc);
            }
        });
    }

    @Override
    public void onMuteAudioClick(int position) {

    }

    @Override
    public void onMuteVideoClick(int position) {

    }

    // 点和点击
    private MeetingVideoView.Listener mMeetingViewClick = new MeetingVideoView.Listener() {
        // Both handlers of this shared listener, which is set on every MeetingVideoView built
        // here, are empty, so taps on video tiles have no effect.
        @Override
        public void onSingleClick(View view) {
        }
        @Override
        public void onDoubleClick(View view) {
        }
    };

    /**
     * Back asks for confirmation through the exit dialog instead of finishing straight away.
     */
    @Override
    public void onBackPressed() {
        preExitMeeting();
    }

    /**
     * The overlay is removed first because a view added to WindowManager stays on screen until it
     * is removed. The delegate is cleared so the shared TRTCMeeting instance stops calling into
     * this activity. Then capture and preview stop and the classroom is left.
     */
    @Override
    protected void onDestroy() {
        hideFloatingWindow();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAudioEvaluationReceiver);
        mTRTCMeeting.setDelegate(null);
        mTRTCMeeting.stopScreenCapture();
        mTRTCMeeting.stopCameraPreview();
        ticManager.quitClassroom(false, null);
        super.onDestroy();
    }

    /**
     * The creator sees a warning that leaving ends the meeting; everyone else sees a plain leave
     * confirmation.
     */
    private void preExitMeeting() {
        showExitInfoDialog(isCreating ? "您是会议创建者，退出后会议将结束!" : "确认退出会议?", false);
    }

    /**
     * Called by the dialog's confirm button and by onError.
     */
    private void exitMeetingConfirm() {
        if (isCreating) {
            mTRTCMeeting.destroyMeeting(mRoomId, null);
        } else {
            mTRTCMeeting.leaveMeeting(null);
        }
    }

    /**
     * When isForced is false, confirming leaves the meeting and finishes, and cancelling only
     * dismisses. When it is true, a single button only dismisses. isForced must be non-null
     * because it is unboxed. Touching outside does not close the dialog, but the back key still
     * does because the dialog is cancelable.
     */
    public void showExitInfoDialog(String content, Boolean isForced) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MeetingRoomActivity.this);
        builder.setCancelable(true);
        builder.setTitle(content);
        // 添加取消
        if (!isForced) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exitMeetingConfirm();
                    MeetingRoomActivity.this.finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back_arrow) {
            preExitMeeting();
        } else if (viewId == R.id.audio_img) {
            // mOpenAudio is the only record of the microphone state; the button and the field flip
            // together after the SDK call.
            boolean isOpenAudio = mOpenAudio;
            if (isOpenAudio) {
                mTRTCMeeting.stopMicrophone();
            } else {
                mTRTCMeeting.startMicrophone();
            }
            mAudioImg.setSelected(!isOpenAudio);
            mOpenAudio = !isOpenAudio;
        } else if (viewId == R.id.img_video) {
            boolean isOpenCamera = mOpenCamera;
            MemberEntity entity = mMemberEntityList.get(0);
            // If the local video is in the container, it is taken out before the camera toggles,
            // so the container never keeps a preview that is about to stop.
            if (mShowUserId.equals(mUserId)){
                mShowUserId = "";
                mStringMemberEntityMap.get(mUserId).setShowOutSide(false);
                mContainerFl.removeAllViews();
                mContainerFl.setVisibility(View.GONE);
            }
            if (isOpenCamera) {
                mTRTCMeeting.stopCameraPreview();
            } else {
                MeetingVideoView videoView = entity.getMeetingVideoView();
                mTRTCMeeting.startCameraPreview(isFrontCamera, videoView.getLocalPreviewView());
            }
            entity.setVideoAvailable(!isOpenCamera);
            mVideoImg.setSelected(!isOpenCamera);
            mOpenCamera = !isOpenCamera;
            mMemberListAdapter.notifyItemChanged(0);
        } else if (viewId == R.id.tv_share_screen) { // 录屏
            // On API 23 and above, the overlay permission must be granted before capturing,
            // because startScreenCapture shows a floating window. If it is missing, the code asks
            // for it and starts capturing only once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.isGrantedDrawOverlays()) {
                    ToastUtils.showLong("需要打开悬浮窗权限");
                    PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startScreenCapture();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showLong("需要打开悬浮窗权限");
                        }
                    });
                } else {
                    startScreenCapture();
                }
            } else {
                startScreenCapture();
            }

        }else if (viewId == R.id.tv_show_video){
            // Switches the container from the board back to the local video. It removes the grid
            // index 0 entry that startWhiteBoard inserted and swaps which of the two buttons is
            // shown.
            tvShowVideo.setVisibility(View.GONE);
            tvWhiteBoard.setVisibility(View.VISIBLE);

            mContainerFl.removeAllViews();

            MeetingVideoView videoView = mMemberEntityList.get(0).getMeetingVideoView();
            videoView.detach();
            mContainerFl.setVisibility(View.VISIBLE);
            videoView.addViewToViewGroup(mContainerFl);
            secondMemberEntityList.remove(0);
            mMemberListAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.tv_white_board) {
            startWhiteBoard();
            tvWhiteBoard.setVisibility(View.GONE);
            tvShowVideo.setVisibility(View.VISIBLE);
        }else if (viewId == R.id.tv_pencil){
            // The tool buttons use mBoard, which is set only by startWhiteBoard or by the
            // whiteboard text messages, so the board must have been opened before these are used.
            mBoard.setToolType(TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN);
            mBoard.setDrawEnable(true);
        }else if (viewId == R.id.tv_eraser){
            mBoard.setToolType(TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_ERASER);
        }else if (viewId == R.id.tv_cancel){
            mBoard.undo();
        }else if (viewId == R.id.tv_clean){
            mBoard.clear(true);
        }else if (viewId == R.id.tv_image){

        }else if (viewId == R.id.tv_video){
            // Loads a web page as the board background.
            mBoard.setBackgroundH5("http://viewer.example/?accNo=EXAMPLE_ACC_NO");
        }
    }
    
    /**
     * Moves the board render view into the container and inserts the local member at grid index 0,
     * so the local video appears in the grid while the board takes the main area.
     */
    private void startWhiteBoard() {
        mBoard = ticManager.getBoardController();
        View boardView = mBoard.getBoardRenderView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainerFl.removeAllViews();
        mContainerFl.setVisibility(View.VISIBLE);
        mContainerFl.addView(boardView, layoutParams);
        secondMemberEntityList.add(0,mMemberEntityList.get(0));
        mMemberListAdapter.notifyDataSetChanged();
    }

    //维护一个全局变量
    private boolean iswhiteBoard = false;
    /**
     * Board controller taken from the classroom manager when the board is first shown. It is
     * paired with iswhiteBoard, which only the OPEN_WHITEBOARD_NOTIFY_MSG handler sets.
     */
    private TEduBoardController mBoard;

    /**
     * Hides the bottom tool bar, shows the capture controls, and encodes the screen at 1280x720
     * portrait, 10 fps, 1500 kbps, with resolution adjustment off.
     */
    private void startScreenCapture() {
        mScreenCaptureGroup.setVisibility(View.VISIBLE);
        mBottomToolBarGroup.setVisibility(View.GONE);
        mStopScreenCaptureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopScreenCapture();
            }
        });
        int videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        int videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        int               videoFps        = 10;
        int               videoBitrate    = 1500;
        boolean           enableAdjustRes = false;
        TRTCCloudDef.TRTCVideoEncParam encParam =
                new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = videoResolution;
        encParam.videoResolutionMode = videoResolutionMode;
        encParam.videoFps = videoFps;
        encParam.enableAdjustRes = enableAdjustRes;
        encParam.videoBitrate = videoBitrate;
        TRTCCloudDef.TRTCScreenShareParams params =
                new TRTCCloudDef.TRTCScreenShareParams();

        // The camera preview stops before screen capture starts; stopScreenCapture restarts it if
        // mOpenCamera is still set.
        mTRTCMeeting.stopCameraPreview();
        mTRTCMeeting.startScreenCapture(encParam, params);

        // 显示悬浮窗
        if (mFloatingWindow == null) {
            // Inflated again after every hide, because hideFloatingWindow sets the field back to
            // null. Its click handler only logs.
            mFloatingWindow = LayoutInflater.from(this)
                    .inflate(R.layout.meeting_screen_capture_floating_window, null, false);
            mFloatingWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClick: 悬浮窗");
                }
            });
        }
        showFloatingWindow();
    }

    /**
     * Undoes startScreenCapture's UI changes and restarts the camera preview into the self view
     * when the camera flag is on. isScreenCapture is cleared later by onScreenCaptureStopped, not
     * here.
     */
    private void stopScreenCapture() {
        hideFloatingWindow();
        mScreenCaptureGroup.setVisibility(View.GONE);
        mBottomToolBarGroup.setVisibility(View.VISIBLE);

        mTRTCMeeting.stopScreenCapture();
        if (mOpenCamera) {
            mTRTCMeeting.startCameraPreview(isFrontCamera, mViewVideo.getLocalPreviewView());
        }
    }

    /**
     * Adds the overlay at the right edge, sized to its content. It is not focusable, so key input
     * keeps going to the activity.
     */
    private void showFloatingWindow() {
        if (mFloatingWindow == null) return;

        WindowManager wm = (WindowManager) mFloatingWindow.getContext().getSystemService(WINDOW_SERVICE);
        if (wm == null) return;

        // The window type follows the API level: API 26 and above use TYPE_APPLICATION_OVERLAY,
        // API 25 uses TYPE_PHONE, and API 24 or lower uses TYPE_TOAST.
        int type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(type);
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        lp.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.format = PixelFormat.TRANSLUCENT;

        lp.gravity = Gravity.RIGHT;

        wm.addView(mFloatingWindow, lp);
    }

    /**
     * Removes the overlay at once. Clearing the field makes a second call do nothing, which
     * matters because both onDestroy and stopScreenCapture call this.
     */
    private void hideFloatingWindow() {
        if (mFloatingWindow == null) return;

        WindowManager wm =
                (WindowManager) mFloatingWindow.getContext().getSystemService(WINDOW_SERVICE);
        if (wm != null) {
            wm.removeViewImmediate(mFloatingWindow);
        }
        mFloatingWindow = null;
    }

    /**
     * Receives whiteboard events for the classroom. Only initialization and errors lead to any
     * action; every other event is ignored.
     */
    private class MeetingBoardCallback implements TEduBoardController.TEduBoardCallback {

        /**
         * If mBoard is already set when the board finishes initializing, its render view is
         * mounted again, filling the container. If mBoard is still null, mounting is left to
         * startWhiteBoard or the text-message handlers.
         */
        @Override
        public void onTEBInit() {
            if (mBoard != null) {
                // 获取视图
                View boardView = mBoard.getBoardRenderView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

                mContainerFl.removeAllViews();
                mContainerFl.addView(boardView,layoutParams);
            }
        }

        @Override
        public void onTEBRectSelected() {

        }

        @Override
        public void onTEBImageStatusChanged(String file, String url, int code) {

        }

        @Override
        public void onTEBVideoStatusChanged(String file, int status, float currentTime, float duration) {

        }

        @Override
        public void onTEBUndoStatusChanged(boolean status) {

        }

        @Override
        public void onTEBRedoStatusChanged(boolean status) {

        }

        @Override
        public void onTEBSetBackgroundImage(String file) {

        }

        @Override
        public void onTEBError(int code, String msg) {
            // Board errors are only logged, through TXLog.
            TXLog.i(TAG,"onTEBError:"+code+"|"+msg);
        }

        @Override
        public void onTEBWarning(int code, String msg) {

        }

        @Override
        public void onTEBSnapshot(String file, int code, String url) {

        }

        @Override
        public void onTEBGotoBoard(String fileId, String board) {

        }

        @Override
        public void onTEBGotoStep(int totalStep, int currentStep) {

        }

        @Override
        public void onTEBAddBoard(List<String> boardList, String fileId) {

        }

        @Override
        public void onTEBDeleteBoard(List<String> boardList, String fileId) {

        }

        @Override
        public void onTEBSwitchFile(String fileId) {

        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {

        }

        @Override
        public void onTEBAddImageElement(String file) {

        }

        @Override
        public void onTEBSyncData(String data) {

        }

        @Override
        public void onTEBAddTranscodeFile(String file) {

        }

        @Override
        public void onTEBDeleteFile(String file) {

        }

        @Override
        public void onTEBAddElement(String element, String file) {

        }

        @Override
        public void onTEBFileUploadProgress(String fileName, int totalBytes, int uploadPercent, int uploadBytes, float uploadSpeed) {

        }

        @Override
        public void onTEBFileUploadStatus(String file, int uploadStatus, int code, String url) {

        }

        @Override
        public void onTEBFileTranscodeProgress(String file, String boardAddr, String theFirstPageUrl, TEduBoardController.TEduBoardTranscodeFileResult result) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int code, String message, String file) {

        }

        @Override
        public void onTEBAddImagesFile(String file) {

        }

        @Override
        public void onTEBRefresh() {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String file, String url, int code) {

        }

        @Override
        public void onTEBH5FileStatusChanged(String file, int code) {

        }
    }
}
