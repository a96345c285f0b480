package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import host.HostScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends LogkitTestBase {

    @After
    public void leaveControlledMode() {
        cBroadcastReceiver.mbControlled = false;
    }

    ActivityController<cActivity> StartApp(String config) throws Exception {
        Start(config);
        LogkitRun.WaitFor("storage shown", () -> HostScreen.text(ui.get()).contains("Storage: "),
                10000);
        return ui;
    }

    void Click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Clicks the view with this text in a list of the screen (the last view of a row). */
    void Click(Activity a, int list, String text) {
        ViewGroup group = (ViewGroup) a.findViewById(list);
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewGroup) {
                v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
            }
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + HostScreen.text(a));
    }

    @Test
    public void launchBindsAndInitializesServiceAndShowsIdleState() throws Exception {
        cActivity a = StartApp(LogkitRun.DefaultConfig()).get();

        assertEquals(cService.eState.Stopped, service.get().GetState());
        String screen = HostScreen.text(a);
        assertTrue(screen, screen.contains("Idle\nStart\n"));
        assertTrue(screen, screen.contains("Storage: run (" + LogkitRun.Storage() + "/)"));
        assertTrue(screen, screen.contains("Free space: "));
        assertTrue(new java.io.File(LogkitRun.SHARED, "history.csv").exists());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("bStartOnBoot", false));
    }

    @Test
    public void configViewLogOptionAndLogSizeChangeTheNextSession() throws Exception {
        cActivity a = StartApp(LogkitRun.Config(MonitorTest.Setting("Numbers", "true")
                + MonitorTest.Setting("Uptime", "false"), "", "")).get();
        cService s = service.get();

        Click(a, R.id.configure);
        Click(a, R.id.log_options, "Uptime");
        ((Spinner) a.findViewById(R.id.log_size)).setSelection(1);
        LogkitRun.WaitFor("2 MiB chunks", () -> s.GetSelectedLogSizeIndex() == 1, 10000);
        Click(a, R.id.show_home);
        Click(a, R.id.start_stop);
        LogkitRun.WaitFor("logs done", () -> s.mStreamingThreads.size() == 2
                && s.mStreamingThreads.get(0).GetState() == cStreamingThread.eState.Stopped
                && s.mStreamingThreads.get(1).GetState() == cStreamingThread.eState.Stopped, 60000);
        Click(a, R.id.start_stop);
        LogkitRun.WaitFor("stopped", () -> !s.IsSessionRunning()
                && s.GetPrePackageDetails() != null, 30000);

        // seq 1 300000 prints 1988895 bytes; a chunk past 1 MiB shows the 2 MiB chunks
        long total = 0, largest = 0;
        for (File f : s.GetPrePackageDetails().mSessionFiles) {
            if (f.getName().startsWith("out-Numbers")) {
                total += f.length();
                largest = Math.max(largest, f.length());
            }
        }
        assertEquals(1988895, total);
        assertTrue(largest > 1048576 + 1024);
        assertTrue(SessionTest.Find(s.GetPrePackageDetails().mSessionFiles, "out-Uptime0.txt")
                .length() > 0);
    }

    @Test
    public void packageIsDeletedFromTheListAndShownDeletedOnlyIfAsked() throws Exception {
        cActivity a = StartApp(LogkitRun.DefaultConfig()).get();
        cService s = service.get();
        Click(a, R.id.start_stop);
        LogkitRun.WaitFor("running", s::IsSessionRunning, 30000);
        Click(a, R.id.start_stop);
        LogkitRun.WaitFor("stopped", () -> s.GetPrePackageDetails() != null
                && a.findViewById(R.id.package_panel).getVisibility() == View.VISIBLE, 30000);
        Click(a, R.id.package_session);
        File dir = WaitForZipped(LogkitRun.Storage(), "Session_");
        LogkitRun.WaitFor("package listed", () -> HostScreen.text(a).contains(
                "Packages: 1\n"), 10000);
        String name = s.GetAllPackageInfo().get(0).GetName();

        Click(a, R.id.package_list, "Delete");
        assertFalse(dir.exists());
        String screen = HostScreen.text(a);
        assertTrue(screen, screen.contains("Packages: 1\n" + name + " (Deleted)\n"));

        Click(a, R.id.configure);
        Click(a, R.id.show_deleted);
        Click(a, R.id.show_home);
        screen = HostScreen.text(a);
        assertTrue(screen, screen.contains("Packages: 0\n") && !screen.contains(name));
    }

    @Test
    public void startThenStopFromScreenOffersPackageOrDiscard() throws Exception {
        cActivity a = StartApp(LogkitRun.DefaultConfig()).get();
        cService s = service.get();

        Click(a, R.id.start_stop);
        LogkitRun.WaitFor("running", () -> s.IsSessionRunning()
                && HostScreen.text(a).contains("Logging\nStop\n"), 30000);
        assertEquals(cService.eState.Running, s.GetState());

        Click(a, R.id.start_stop);
        LogkitRun.WaitFor("stopped", () -> !s.IsSessionRunning()
                && a.findViewById(R.id.package_panel).getVisibility() == View.VISIBLE, 30000);
        assertEquals(cService.eState.Stopped, s.GetState());
        String screen = HostScreen.text(a);
        assertTrue(screen, screen.contains("Stopped session: Session: "));
        assertTrue(screen, screen.contains("Package\nDiscard\n"));

        Click(a, R.id.discard_session);
        LogkitRun.WaitFor("discarded", () -> s.GetPrePackageDetails() == null
                && a.findViewById(R.id.package_panel).getVisibility() == View.GONE, 30000);
    }

    @Test
    public void bootStartsServiceOnlyWhenEnabledAndServiceLaunchesUi() throws Exception {
        Prepare(LogkitRun.DefaultConfig());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("bStartOnBoot", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("bStartOnBoot", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent boot = shadowOf(app).getNextStartedService();
        assertEquals("BOOT_COMPLETED", boot.getAction());
        assertEquals(cService.class.getName(), boot.getComponent().getClassName());

        service = LogkitRun.StartService(boot).startCommand(0, 1);
        Intent ui = shadowOf(app).getNextStartedActivity();
        assertEquals(cActivity.class.getName(), ui.getComponent().getClassName());
    }

    @Test
    public void dialCodeLaunchesUiAndBlanksCall() throws Exception {
        Prepare(LogkitRun.DefaultConfig());
        String[] result = new String[1];
        BroadcastReceiver last = new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                result[0] = getResultData();
            }
        };

        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL), null, last, null,
                Activity.RESULT_OK, "5551234", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5551234", result[0]);
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL), null, last, null,
                Activity.RESULT_OK, "1*553", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
        assertEquals(cActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void controllerLaunchesUiAndRefreshesConfigs() throws Exception {
        StartApp(LogkitRun.DefaultConfig());
        shadowOf(app).clearNextStartedActivities();
        Intent launch = new Intent("com.qualcomm.qti.logkit.intent.action.Controller");
        app.sendBroadcast(launch.putExtra("Action", "LaunchUI"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        while (shadowOf(app).getNextStartedService() != null) {
        }
        Intent refresh = new Intent("com.qualcomm.qti.logkit.intent.action.Controller");
        app.sendBroadcast(refresh.putExtra("Action", "RefreshConfigs"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("RefreshConfigs", started.getAction());

        service.withIntent(started).startCommand(0, 2);
        LogkitRun.WaitFor("config dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null,
                10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Config updated", shadowOf(dialog).getTitle().toString());
        assertEquals("The configuration was updated; it is reloaded",
                shadowOf(dialog).getMessage().toString());
        cConfig before = service.get().mConfig;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, service.get().mConfig);
        assertNotNull(service.get().mConfig);

        // a controller in charge: the screen's controls that change the session are off
        Intent controlled = new Intent("com.qualcomm.qti.logkit.intent.action.Controller");
        app.sendBroadcast(controlled.putExtra("Action", "SetControlledMode")
                .putExtra("Controlled", true));
        shadowOf(Looper.getMainLooper()).idle();
        ui.pause().resume();
        assertFalse(ui.get().findViewById(R.id.start_stop).isEnabled());
        assertFalse(ui.get().findViewById(R.id.exit).isEnabled());
    }

    @Test
    public void statusNotificationStartAndStopActions() throws Exception {
        StartApp(LogkitRun.DefaultConfig());
        cService s = service.get();
        NotificationManager nm = (NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // idle: the Start action is an automation broadcast
        LogkitRun.WaitFor("idle notification", () -> shadowOf(nm).getNotification(-1) != null,
                10000);
        Notification idle = shadowOf(nm).getNotification(-1);
        assertEquals("Start", idle.actions[0].title.toString());
        assertEquals("No logging session is running",
                idle.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        idle.actions[0].actionIntent.send();
        LogkitRun.WaitFor("running notification", () -> s.IsSessionRunning()
                && shadowOf(nm).getNotification(-1) != null
                && "Stop".equals(shadowOf(nm).getNotification(-1).actions[0].title), 30000);

        Notification status = shadowOf(nm).getNotification(-1);
        assertEquals("qti-logkit is logging",
                status.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent stop = shadowOf(status.actions[0].actionIntent).getSavedIntent();
        assertEquals("qti-logkit://clicknotify/status/Stop", stop.getDataString());

        ui.newIntent(stop);
        LogkitRun.WaitFor("idle notification", () -> !s.IsSessionRunning()
                && "Start".equals(shadowOf(nm).getNotification(-1).actions[0].title), 30000);
        assertEquals("qti-logkit is idle", shadowOf(nm).getNotification(-1).extras
                .getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
