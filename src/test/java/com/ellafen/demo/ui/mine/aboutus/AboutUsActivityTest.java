/*
 * Checks 关于我们 and its update flow: the screen shows V1.3.0, and the update check offers 1.4.0 with
 * its notes. 立即更新 downloads the package with FileDownloader into RxFileUtils.getDiskFileDir.
 * Tapping the finished entry starts an install view through the app's FileProvider.
 */
package com.ellafen.demo.ui.mine.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.ellafen.common.utils.RxFileUtils;
import com.ellafen.demo.JobTest;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** About us shows the app's version; the update check offers the server's newer one, downloads it and installs it. */
public class AboutUsActivityTest extends JobTest {

    @Test
    public void updateIsDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Write-storage permission is granted up front so the download does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host's part: connect FileDownloader's own service, which the manifest declares, when the app binds it.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        assertNotNull(app.getPackageManager().resolveService(bind, 0));
        // Robolectric starts no real services, so binding to this component returns the binder
        // from a service instance created here.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(bind));
        // Makes bindService connect at once, so the downloader is ready when 立即更新 is tapped.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        Activity home = loginBySms("13970000090");
        tapText(home, "我的");
        tapText(home, "关于我们");
        Activity about = openStarted();
        assertTrue(screenText(about), screenText(about).contains("V1.3.0"));
        tapText(about, "检查更新");
        tapText(about, "更新");
        assertTrue(screenText(about), screenText(about).contains("新版本 1.4.0：优化使用体验，修复已知问题。"));
        tapText(about, "立即更新");
        // FileDownloader posts its progress to the main thread 10 ms apart: let that time pass while waiting.
        waitFor(() -> {
            wait(Duration.ofMillis(10));
            return screenText(about).contains("下载成功，点击安装");
        });
        File apk = new File(RxFileUtils.getDiskFileDir(app), "patient.apk");
        // Reading the file back shows its bytes came from the server's 1.4.0 package, not merely
        // that some file exists.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("version 1.4.0"));
        tapText(about, "下载成功，点击安装");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install data must be the content URI that the fileprovider authority gives for the
        // same file.
        assertEquals(FileProvider.getUriForFile(app, "com.ellafen.demo.fileprovider", apk), install.getData());
    }
}
