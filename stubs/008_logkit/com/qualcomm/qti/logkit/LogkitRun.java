/*
 * The run environment of 008_logkit under Robolectric (stubs/008_logkit): the folders the app
 * works in (/data/misc/qti-logkit/..., a storage location under target/), the run's own command
 * file (/system/vendor/etc/qti-logkit/qti_logkit_command.xml) and config
 * (/data/misc/qti-logkit/shared-privileged/run_config.xml), the LKCore stand-in, the log file
 * that the logcat stand-in dumps, and what the device would do for the app: create cService and
 * hand its binder to bindService.
 */
package com.qualcomm.qti.logkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

public class LogkitRun {
    public static final File ROOT = new File("/data/misc/qti-logkit");
    public static final File SHARED = new File(ROOT, "shared-privileged");
    public static final File SYSTEM_ETC = new File("/system/vendor/etc/qti-logkit");

    static final String BT_MARK = "# written by the 008_logkit run";

    /** The run's DMC file (diag masks). */
    public static File Dmc() {
        return new File(Storage(), "dmc/run.dmc");
    }

    public static File Storage() {
        return new File("target/logkit-storage").getAbsoluteFile();
    }

    public static String Commands() {
        String s = Storage().getPath();
        return "<LogKitCommands Version=\"0.9\" Name=\"run\">\n"
                + "  <HLOSCommand Name=\"Numbers\" Command=\"seq 1 300000\" Type=\"Once\" Extension=\".txt\"/>\n"
                + "  <HLOSCommand Name=\"ManyNumbers\" Command=\"seq 1 1000000\" Type=\"Once\" Extension=\".txt\"/>\n"
                + "  <HLOSCommand Name=\"Uptime\" Command=\"cat /proc/uptime\" Type=\"Once\" Extension=\".txt\"/>\n"
                + "  <HLOSCommand Name=\"Logcat\" Command=\"logcat -v time\" Type=\"Continuous\" Extension=\".txt\"/>\n"
                + "  <DiagSendCommand Name=\"DiagVersion\" Command=\"7c\"/>\n"
                + "  <EnumeratedCommand Name=\"BTSnoop\" Enum=\"Bluetooth\"/>\n"
                + "  <AnalyticsCommand Name=\"CPULoad\" Enum=\"CPU\" Frequency=\"1\"/>\n"
                + "  <AnalyticsCommand Name=\"MemoryUse\" Enum=\"Memory\" Frequency=\"1\"/>\n"
                + "  <MonitorFileClose Name=\"ClosedFile\" Path=\"" + s + "/monitor/closed.txt\" bDelete=\"true\"/>\n"
                + "  <MonitorFileMoveTo Name=\"MovedFile\" Path=\"" + s + "/incoming/\" bDelete=\"true\"/>\n"
                + "  <DropboxNotification Name=\"AppCrash\" Tag=\"data_app_crash\" Path=\"" + s + "/dropbox.txt\"/>\n"
                + "  <CrashCollection Name=\"Crashes\"/>\n"
                + "  <FWRNotification Name=\"FrameworkReboot\"/>\n"
                + "</LogKitCommands>\n";
    }

    /** The run's config: one storage location, 1 MiB chunks, and the given log options and settings. */
    public static String Config(String logs, String settings, String extra) {
        return "<LogKitConfiguration Version=\"0.9\" Name=\"run\">\n"
                + "  <StorageLocation>\n"
                + "    <Storage Name=\"run\" Path=\"" + Storage().getPath()
                + "/\" LowStorageWarning=\"10\" Selected=\"true\"/>\n"
                + "    <Storage Name=\"spare\" Path=\"" + Storage().getPath()
                + "/spare/\" LowStorageWarning=\"10\"/>\n"
                + "  </StorageLocation>\n"
                + "  <LogSize><Option Size=\"1\" Selected=\"true\"/><Option Size=\"2\"/></LogSize>\n"
                + "  <LogCount><Option Count=\"5\" Selected=\"true\"/></LogCount>\n"
                + "  <ShowWarnings bVisible=\"true\" bEnable=\"true\"/>\n"
                + "  <AutoLaunch bEnable=\"true\"/>\n"
                + extra
                + "  <ConfigureLogs>\n    <Submenu Name=\"Logs\" Enable=\"true\">\n" + logs
                + "    </Submenu>\n  </ConfigureLogs>\n"
                + "  <Settings>\n    <Submenu Name=\"Triggers\" Enable=\"true\">\n" + settings
                + "    </Submenu>\n  </Settings>\n"
                + "</LogKitConfiguration>\n";
    }

    public static String DefaultConfig() {
        return Config("      <UIElementCmd Name=\"Numbers\" CommandName=\"Numbers\" Visible=\"true\" Enable=\"true\"/>\n",
                "", "");
    }

    static void Delete(File f) {
        File[] list = f.listFiles();
        if (list != null) {
            for (File c : list) {
                Delete(c);
            }
        }
        f.delete();
    }

    public static void Write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Fresh folders, the run's command file and config, the LKCore stand-in and the log buffer. */
    public static void Prepare(String config) throws Exception {
        Delete(ROOT);
        Delete(Storage());
        SHARED.mkdirs();
        new File(Storage(), "logdata").mkdirs();
        new File(Storage(), "spare/logdata").mkdirs();
        new File(Storage(), "monitor").mkdirs();
        new File(Storage(), "incoming").mkdirs();
        Write(new File(SYSTEM_ETC, "qti_logkit_command.xml"), Commands());
        Write(new File(SHARED, "run_config.xml"), config);
        Write(Dmc(), "<DMC>\n  <LogCodes>0x1098, 0xB0C0</LogCodes>\n"
                + "  <EventIDs>1605, 2869</EventIDs>\n  <MessageLevels>20/31, 21/2</MessageLevels>\n"
                + "  <OTATypes>0x00/exp/3</OTATypes>\n</DMC>\n");
        // the Bluetooth stack's config, unless the machine has a real one
        File bt = new File("/etc/bluetooth/bt_stack.conf");
        if (!bt.exists() || new String(Files.readAllBytes(bt.toPath())).startsWith(BT_MARK)) {
            Write(bt, BT_MARK + "\nBtSnoopFileName=" + Storage() + "/bt/btsnoop_hci.log\n");
        }

        File log = new File("target/logcat.txt").getAbsoluteFile();
        ShadowLog.stream = new PrintStream(new FileOutputStream(log), true);
        new File("../stubs/008_logkit/bin/logcat").setExecutable(true);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        LKCoreStandIn.Start();
    }

    /** Creates cService as the device would and makes bindService hand out its binder. */
    public static ServiceController<cService> StartService(Intent intent) {
        ServiceController<cService> controller = Robolectric.buildService(cService.class, intent)
                .create();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, cService.class), controller.get().onBind(intent));
        return controller;
    }

    public static ActivityController<cActivity> Launch(Intent intent) {
        return Robolectric.buildActivity(cActivity.class, intent).setup();
    }

    /** Runs the main looper until the condition holds. */
    public static void WaitFor(String what, BooleanSupplier cond, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    public static void WaitForInit(cService service, cActivity activity) throws Exception {
        WaitFor("service initialization", () -> service.mbIsInitialized
                && ((TextView) activity.findViewById(R.id.start_stop)).isEnabled(), 30000);
        Drain(service);
    }

    /** Waits until the work posted so far to the service's handler thread has run. */
    public static void Drain(cService service) throws Exception {
        boolean[] done = new boolean[1];
        service.mHandler.post(() -> done[0] = true);
        WaitFor("service handler thread", () -> done[0], 30000);
    }

    /** The texts of the visible views, one a line. */
    public static String ScreenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        Collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void Collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Sends a broadcast and runs it. */
    public static void Broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent Automation(String key, String value) {
        return new Intent("com.qualcomm.qti.logkit.intent.action.cAutomation.Automation")
                .putExtra(key, value);
    }

    /** The package directory under a storage's logdata/ whose name starts with the prefix. */
    public static File FindPackage(File storage, String prefix) {
        File[] list = new File(storage, "logdata").listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.getName().startsWith(prefix) && new File(f, "Package.xml").exists()) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits until a package named with the prefix is zipped; returns its directory. */
    public static File WaitForZipped(File storage, String prefix) throws Exception {
        WaitFor("zipped package " + prefix, () -> {
            File dir = FindPackage(storage, prefix);
            try {
                return dir != null && new String(Files.readAllBytes(new File(dir, "Package.xml")
                        .toPath())).contains("State=\"Zipped\"");
            } catch (Exception e) {
                return false;
            }
        }, 60000);
        return FindPackage(storage, prefix);
    }

    /** Stops the service's threads so that they do not outlive the run. */
    public static void Stop(cService service) {
        for (Object t : service.mStreamingThreads.toArray()) {
            ((cStreamingThread) t).StopLog();
        }
        service.mSocketClass.Exit();
        service.mSecondSocketClass.Exit();
        service.mStorageStatusHandler.removeCallbacksAndMessages(null);
    }
}
