// Stand-in for the Tencent TIC classroom SDK (com.tencent.tic.core.TICManager): in-process sign-in, classroom, board and group text; no IM or whiteboard service.
package com.tencent.tic.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMMessage;
import com.tencent.teduboard.TEduBoardController;

public class TICManager {

    private static final String MODULE = "TIC";

    /** Result of a call. */
    public interface TICCallback {
        void onSuccess(Object data);

        void onError(String module, int errCode, String errMsg);
    }

    /** Messages from other members. */
    public interface TICMessageListener {
        void onTICRecvTextMessage(String fromUserId, String text);

        void onTICRecvCustomMessage(String fromUserId, byte[] data);

        void onTICRecvGroupTextMessage(String fromUserId, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, byte[] data);

        void onTICRecvMessage(TIMMessage message);
    }

    private static TICManager sInstance;

    private final Handler      mainHandler = new Handler(Looper.getMainLooper());
    private Context            context;
    private String             userId;
    private TICClassroomOption classroom;
    private TEduBoardController board;

    public static synchronized TICManager getInstance() {
        if (sInstance == null) {
            sInstance = new TICManager();
        }
        return sInstance;
    }

    public void init(Context context, int sdkAppId) {
        this.context = context.getApplicationContext();
    }

    public void login(String userId, String userSig, TICCallback callback) {
        if (context == null) {
            answer(callback, -1, "TICManager not initialized", null);
        } else if (TextUtils.isEmpty(userId)) {
            answer(callback, -1, "userId is empty", null);
        } else {
            this.userId = userId;
            answer(callback, 0, null, null);
        }
    }

    public void joinClassroom(TICClassroomOption option, TICCallback callback) {
        if (userId == null) {
            answer(callback, -1, "not logged in", null);
            return;
        }
        classroom = option;
        board = null;
        answer(callback, 0, null, null);
    }

    /** Leaves the classroom; its board goes with it. */
    public void quitClassroom(boolean clearBoard, TICCallback callback) {
        classroom = null;
        board = null;
    }

    /** The classroom's board, made ready on first use. */
    public TEduBoardController getBoardController() {
        if (board == null && classroom != null) {
            board = new TEduBoardController(context, classroom.boardCallback);
        }
        return board;
    }

    /** Sends to the classroom group; the sender hears only the result (no other member is in process). */
    public void sendGroupTextMessage(String text, TICCallback callback) {
        if (classroom == null) {
            answer(callback, -1, "not in a classroom", null);
        } else {
            answer(callback, 0, null, text);
        }
    }

    /** No other member sends messages in process, so listeners are never called. */
    public void addIMMessageListener(TICMessageListener listener) {
    }

    public void removeIMMessageListener(TICMessageListener listener) {
    }

    private void answer(final TICCallback callback, final int code, final String msg, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(MODULE, code, msg);
                }
            }
        });
    }
}
