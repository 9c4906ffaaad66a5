// Stand-in for the Tencent TEduBoard whiteboard SDK (com.tencent.teduboard.TEduBoardController): a blank board view that accepts the drawing calls; no whiteboard service or renderer.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class TEduBoardController {

    /** Drawing tools. */
    public static class TEduBoardToolType {
        public static final int TEDU_BOARD_TOOL_TYPE_PEN    = 1;
        public static final int TEDU_BOARD_TOOL_TYPE_ERASER = 2;
    }

    /** An RGBA colour. */
    public static class TEduBoardColor {
        public int red, green, blue, alpha;

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    /** Initial drawing settings of a board. */
    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor;
        public float          smoothLevel;
        public int            toolType;
    }

    /** Result of a file transcode. */
    public static class TEduBoardTranscodeFileResult {
    }

    /** Board events. */
    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBSetBackgroundImage(String url);

        void onTEBAddImageElement(String url);

        void onTEBAddElement(String elementId, String url);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBAddBoard(List<String> boardList, String fileId);

        void onTEBDeleteBoard(List<String> boardList, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBRectSelected();

        void onTEBRefresh();

        void onTEBSnapshot(String path, int code, String msg);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int code, String statusMsg);

        void onTEBFileTranscodeProgress(String file, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBH5FileStatusChanged(String fileId, int status);

        void onTEBH5PPTStatusChanged(int statusCode, String fid, String describeMsg);
    }

    private final View renderView;

    /** Creates the board; its callback hears onTEBInit once the board is ready. */
    public TEduBoardController(Context context, final TEduBoardCallback callback) {
        // The board view is a plain white View that never draws, while the SDK's view renders the
        // whiteboard itself.
        renderView = new View(context);
        renderView.setBackgroundColor(Color.WHITE);
        // onTEBInit is posted to the main looper right away, with no loading or sign-in step, and
        // no other callback is ever called here. The real SDK reports onTEBInit only once its
        // board has loaded, and it reports failures through onTEBError.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTEBInit();
            }
        });
    }

    public View getBoardRenderView() {
        return renderView;
    }

    // Drawing calls are accepted; the stand-in renders no strokes.

    public void setToolType(int type) {
    }

    public void setDrawEnable(boolean enable) {
    }

    public void undo() {
    }

    public void clear(boolean clearBackground) {
    }

    public void setBackgroundH5(String url) {
    }
}
