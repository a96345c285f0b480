package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.DropBoxManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import host.HostScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Triggers that package logs without the screen, and the storage and clock events. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest extends LogkitTestBase {

    static String Setting(String name, String enable) {
        return "      <UIElementCmd Name=\"" + name + "\" CommandName=\"" + name
                + "\" Visible=\"true\" Enable=\"" + enable + "\"/>\n";
    }

    static final String EVENTS = "  <AutoPackage bEnable=\"Events\"/>\n";

    @Test
    public void dropboxEntryPackagesItsPathFile() throws Exception {
        Start(LogkitRun.Config("", Setting("AppCrash", "true"), EVENTS));
        File dropbox = new File(LogkitRun.Storage(), "dropbox.txt");
        Write(dropbox, "app crashed\n");

        Broadcast(new Intent(DropBoxManager.ACTION_DROPBOX_ENTRY_ADDED)
                .putExtra(DropBoxManager.EXTRA_TAG, "system_app_anr"));
        Broadcast(new Intent(DropBoxManager.ACTION_DROPBOX_ENTRY_ADDED)
                .putExtra(DropBoxManager.EXTRA_TAG, "data_app_crash"));
        File dir = WaitForZipped(LogkitRun.Storage(), "AppCrash_");
        Map<String, Map<String, String>> pkg = SessionTest.Attributes(new File(dir, "Package.xml"));
        assertEquals("AppCrash", pkg.get("Package").get("Trigger"));
        assertEquals(dropbox.getPath(), pkg.get("dropbox.txt.zip").get("OrigPath"));
        assertEquals(1, new File(LogkitRun.Storage(), "logdata").list().length);
    }

    @Test
    public void fileMonitorsPackageClosedAndMovedInFiles() throws Exception {
        cService s = Start(LogkitRun.Config("",
                Setting("ClosedFile", "false") + Setting("MovedFile", "false"), EVENTS));

        Broadcast(Automation("SwitchOn", "Settings/Triggers/ClosedFile"));
        Drain(s);
        File closed = new File(LogkitRun.Storage(), "monitor/closed.txt");
        Write(closed, "closed after writing\n");
        File dir = WaitForZipped(LogkitRun.Storage(), "ClosedFile_");
        assertTrue(SessionTest.Attributes(new File(dir, "Package.xml"))
                .containsKey("out-closed.txt.zip"));
        assertFalse("bDelete removes the original", closed.exists());

        Broadcast(Automation("SwitchOn", "Settings/Triggers/MovedFile"));
        Drain(s);
        File moved = new File(LogkitRun.Storage(), "outside.bin");
        Write(moved, "moved in\n");
        assertTrue(moved.renameTo(new File(LogkitRun.Storage(), "incoming/moved.bin")));
        dir = WaitForZipped(LogkitRun.Storage(), "MovedFile_");
        assertTrue(SessionTest.Attributes(new File(dir, "Package.xml"))
                .containsKey("out-moved.bin.zip"));
    }

    @Test
    public void crashFolderOnCardIsCollectedOnce() throws Exception {
        File root = new File(app.getExternalFilesDirs(null)[0].getAbsolutePath()
                .replace("Android/data/com.qualcomm.qti.logkit/files", ""));
        Write(new File(root, "1234/dump.bin"), "crash dump");
        cService s = Start(LogkitRun.Config("", Setting("Crashes", "true"), EVENTS
                + "  <CrashMode><Option Name=\"Sdcard collection\" Enum=\"External\" Selected=\"true\"/></CrashMode>\n"));

        File dir = WaitForZipped(LogkitRun.Storage(), "CrashCollection_");
        Map<String, Map<String, String>> pkg = SessionTest.Attributes(new File(dir, "Package.xml"));
        assertEquals("CrashCollection", pkg.get("Package").get("Trigger"));
        assertTrue(pkg.containsKey("out-1234-dump.bin.zip"));
        assertTrue(pkg.containsKey("1234-CrashCollected.txt.zip"));
        assertTrue(new File(root, "1234/.LK3-collected-cookie.txt").exists());

        s.CheckForCrashes();
        Drain(s);
        assertEquals(1, new File(LogkitRun.Storage(), "logdata").list().length);
    }

    @Test
    public void lowSpaceRaisesClickableWarning() throws Exception {
        cService s = Start(LogkitRun.DefaultConfig().replace("LowStorageWarning=\"10\" Selected",
                "LowStorageWarning=\"1000000000\" Selected"));
        s.StartLoggingSession();
        LogkitRun.WaitFor("running", () -> HostScreen.text(ui.get()).contains("Logging"),
                30000);
        NotificationManager nm = (NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE);
        int id = cNotify.eNotificationTypes.LowSpace.ordinal();
        LogkitRun.WaitFor("low space warning", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return shadowOf(nm).getNotification(id) != null;
        }, 30000);

        Notification n = shadowOf(nm).getNotification(id);
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.matches("Only \\d+\\.\\d [KMGT]B left"));
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("qti-logkit://clicknotify/LowSpace/" + text, click.getData().toString());
        ui.newIntent(click);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void ejectingStorageInUseStopsSessionAndTimeSetStoresBootTime() throws Exception {
        cService s = Start(LogkitRun.Config(Setting("Logcat", "true"), "", ""));
        s.StartLoggingSession();
        LogkitRun.WaitFor("logcat chunk", () -> !s.mStreamingThreads.isEmpty()
                && s.mStreamingThreads.get(0).mCurFile != null, 30000);

        Broadcast(new Intent(Intent.ACTION_MEDIA_EJECT,
                Uri.parse("file://" + LogkitRun.Storage())));
        LogkitRun.WaitFor("session stopped", () -> !s.IsSessionRunning()
                && ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        assertEquals("Session stopped", shadowOf(ShadowAlertDialog.getLatestAlertDialog())
                .getTitle().toString());
        assertEquals("/data/misc/qti-logkit/shared-privileged/", s.mTempStorage);

        Broadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        long boot = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        long stored = PreferenceManager.getDefaultSharedPreferences(app).getLong("FWRBootTime", 0);
        assertTrue(Math.abs(boot - stored) < 1000);
    }
}
