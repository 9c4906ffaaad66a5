/*
 * Provides the content of the download dialog. setUpdateData shows the release notes and the
 * cancel option. Tapping download calls downloadApk, which goes through the storage permission
 * aspect before downloadApkBody fetches the APK with FileDownloader and reports progress in the
 * bar and text. Once the download completes, the progress text becomes clickable and launches the
 * installer for the saved path. data and path are shared between these steps, so setUpdateData
 * must come before a download, and a download before an install.
 */
package com.ellafen.demo.upgrade;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellafen.common.log.CDLog;
import com.ellafen.common.utils.IntentUtils;
import com.ellafen.common.utils.RxFileUtils;
import com.ellafen.common.widget.RxToast;
import com.ellafen.demo.R;
import com.ellafen.demo.annotation.Permission;
import com.ellafen.demo.aspect.SysPermissionAspect;
import com.ellafen.demo.base.AppManager;
import com.ellafen.demo.bean.VersionBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述: 下载进度条
 */

public class DownloadView extends LinearLayout {
    /**
     * Permission annotation of downloadApk, looked up by reflection on the first call and reused
     * afterwards.
     */
    private static Annotation downloadApkAnnotation;
    /**
     * Built once in the static initialiser, and downloadApk needs it to be non-null.
     */
    private static JoinPoint.StaticPart downloadApkJoinPoint;
    private VersionBean data;
    private String path;

    TextView tvContent;
    TextView tvCancel;
    TextView tvProgress;
    ProgressBar pbUpdate;
    TextView tvDownload;

    static {
        initJoinPoints();
    }

    // 为 downloadApk 创建切点信息，供权限切面使用
    private static void initJoinPoints() {
        Factory factory = new Factory("DownloadView.java", DownloadView.class);
        downloadApkJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downloadApk", "com.ellafen.demo.upgrade.DownloadView", "", "", "", "void"),
                101);
    }

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        inflate(context, R.layout.dialog_update, this);
        // Binding has to follow inflate, because the views it looks up come from dialog_update.
        ButterKnife.bind(this, this);
        // Stays disabled until the completed callback enables it, so the install tap cannot fire
        // early.
        tvProgress.setEnabled(false);
    }

    public void setUpdateData(VersionBean data, OnCancelListener onCancelListener) {
        this.data = data;
        // Forced updates get no cancel option, and the progress views stay hidden until a download
        // starts.
        tvCancel.setVisibility(data.isForce() ? GONE : VISIBLE);
        pbUpdate.setVisibility(GONE);
        tvProgress.setVisibility(GONE);
        tvContent.setText(data.remark);
        tvCancel.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                downloadApk();
                break;
            case R.id.tv_progress:
                // path is set only by downloadApkBody, and the intent is launched only if
                // getInstallAppIntent returns one.
                Intent intent = IntentUtils.getInstallAppIntent(path);
                if (intent != null) {
                    AppManager.get().startActivity(intent);
                }
                break;
        }
    }

    // 经由权限切面检查存储权限后，再执行 downloadApkBody
    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void downloadApk() {
        try {
            // The closure state {view, point} matches the indexes DownloadApkClosure reads: view
            // at 0 and join point at 1.
            JoinPoint point = Factory.makeJP(downloadApkJoinPoint, this, this);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new DownloadApkClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = downloadApkAnnotation;
            if (annotation == null) {
                annotation = DownloadView.class.getDeclaredMethod("downloadApk").getAnnotation(Permission.class);
                downloadApkAnnotation = annotation;
            }
            // downloadApkBody runs only if the aspect proceeds through the closure.
            aspect.aroundJoinPoint(proceedingPoint, (Permission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged without a throws clause.
            throw rethrow(throwable);
        }
    }

    static final void downloadApkBody(DownloadView view, JoinPoint point) {
        // With no setUpdateData there is nothing to download, so this logs and returns.
        if (view.data == null) {
            CDLog.w("DownloadView", "--- 获取更新信息失败 ---");
            return;
        }
        String dir = String.valueOf(RxFileUtils.getDiskFileDir(view.getContext()));
        // url is appended directly to dir, so it must start with a separator: dir "/data/files"
        // plus url "/app.apk" gives "/data/files/app.apk".
        String path = dir + view.data.url;
        // Rejects a path that resolves outside dir. For example, url "/../x.apk" resolves to
        // "/data/x.apk" and fails.
        if (!isInsideDir(dir, path)) {
            CDLog.w("DownloadView", "--- 安装包路径无效 ---");
            RxToast.error("安装包下载失败");
            return;
        }
        view.path = path;
        view.pbUpdate.setVisibility(VISIBLE);
        view.tvProgress.setVisibility(VISIBLE);
        view.tvProgress.setText("下载中...");
        CDLog.d("FileDownloader", "path:  " + view.path);
        // A forced re-download replaces any file already at path, and the listener callbacks below
        // update the views directly.
        FileDownloader.getImpl().create(view.data.getDownloadUrl())
                .setPath(view.path)
                .setForceReDownload(true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        CDLog.d("FileDownloader", "soFarBytes: " + soFarBytes + ", totalBytes: " + totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        CDLog.d("FileDownloader", "soFarBytes: " + soFarBytes + ", totalBytes: " + totalBytes);
                        // A total of -1 skips the update. Otherwise 512 of 2048 bytes gives 25.0,
                        // so the bar shows 25 and the text "25.00".
                        if (totalBytes != -1) {
                            float v = soFarBytes * 100f / totalBytes;
                            view.pbUpdate.setProgress((int) v);
                            view.tvProgress.setText(String.format("%.2f", v));
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }


                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Set to 100 explicitly, because the last progress callback may have
                        // reported less.
                        view.pbUpdate.setProgress(100);
                        view.tvProgress.setText("下载成功，点击安装");
                        // Enabling the text lets onViewClicked start the install.
                        view.tvProgress.setEnabled(true);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        e.printStackTrace();
                        RxToast.error("安装包下载失败");
                        // The progress views are hidden again, while tvDownload stays available
                        // for another try.
                        view.pbUpdate.setVisibility(GONE);
                        view.tvProgress.setVisibility(GONE);
                    }
                })
                .start();
    }

    // 判断文件路径是否位于指定目录之内
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator makes a sibling such as "/data/files2/a.apk" fail against
            // "/data/files", and a path equal to dir itself fails too.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Called when the user taps cancel, and the owner decides what closing means.
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
