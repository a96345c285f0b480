/*
 * The run environment of 008_logkit under Robolectric (stubs/008_logkit): the folders the app
 * works in (/data/misc/qti-logkit/..., a storage location under target/), the run's own command
 * file (/system/vendor/etc/qti-logkit/qti_logkit_command.xml) and config
 * (/data/misc/qti-logkit/shared-privileged/run_config.xml), the LKCore stand-in, the log file
 * that the logcat stand-in dumps, and what the device would do for the app: create cService, hand
 * its binder to bindService and launch cActivity.
 */
package com.qualcomm.qti.logkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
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
                + "  <EnumeratedCommand Name=\"BTSnoop\" Enum=\"Bluetooth\"/>\n"
                + "  <AnalyticsCommand Name=\"CPULoad\" Enum=\"CPU\" Frequency=\"1\"/>\n"
                + "  <AnalyticsCommand Name=\"MemoryUse\" Enum=\"Memory\" Frequency=\"1\"/>\n"
                + "  <MonitorFileClose Name=\"ClosedFile\" Path=\"" + s + "/monitor/closed.txt\" bDelete=\"true\"/>\n"
                + "  <MonitorFileMoveTo Name=\"MovedFile\" Path=\"" + s + "/incoming/\" bDelete=\"true\"/>\n"
                + "  <DropboxNotification Name=\"AppCrash\" Tag=\"data_app_crash\" Path=\"" + s + "/dropbox.txt\"/>\n"
                + "  <CrashCollection Name=\"Crashes\"/>\n"
                + "</LogKitCommands>\n";
    }

    /** The run's config: one storage location, 1 MiB chunks, and the given log options and settings. */
    public static String Config(String logs, String settings, String extra) {
        return "<LogKitConfiguration Version=\"0.9\" Name=\"run\">\n"
                + "  <StorageLocation>\n"
                + "    <Storage Name=\"run\" Path=\"" + Storage().getPath()
                + "/\" LowStorageWarning=\"10\" Selected=\"true\"/>\n"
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

    /** Fresh folders, the run's command file and config, the LKCore stand-in and the log buffer. */
    public static void Prepare(String config) throws Exception {
        Delete(ROOT);
        Delete(Storage());
        SHARED.mkdirs();
        SYSTEM_ETC.mkdirs();
        new File(Storage(), "logdata").mkdirs();
        new File(Storage(), "monitor").mkdirs();
        new File(Storage(), "incoming").mkdirs();
        Files.writeString(new File(SYSTEM_ETC, "qti_logkit_command.xml").toPath(), Commands());
        Files.writeString(new File(SHARED, "run_config.xml").toPath(), config);
        // the Bluetooth stack's config, unless the machine has a real one
        File bt = new File("/etc/bluetooth/bt_stack.conf");
        if (!bt.exists() || Files.readString(bt.toPath()).startsWith(BT_MARK)) {
            bt.getParentFile().mkdirs();
            Files.writeString(bt.toPath(), BT_MARK + "\nBtSnoopFileName=" + Storage() + "/bt/btsnoop_hci.log\n");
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

    /** Launches cActivity as Android does and waits until it and the started service are ready. */
    public static ActivityController<cActivity> Launch(ServiceController<cService> service, Intent intent)
            throws Exception {
        ActivityController<cActivity> ui = Robolectric.buildActivity(cActivity.class, intent).setup();
        WaitFor("service initialization", () -> service.get().mbIsInitialized
                && ui.get().findViewById(R.id.start_stop).isEnabled(), 30000);
        return ui;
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

    /** Stops the service's threads and its package folder watch so that they do not outlive the run. */
    public static void Stop(cService service) {
        if (service.mPkgMonitor != null) {
            service.mPkgMonitor.Clear();
        }
        for (Object t : service.mStreamingThreads.toArray()) {
            ((cStreamingThread) t).StopLog();
        }
        service.mSocketClass.Exit();
        service.mSecondSocketClass.Exit();
        service.mStorageStatusHandler.removeCallbacksAndMessages(null);
    }
}
