package com.qualcomm.qti.logkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * What the 008_logkit tests add to LogkitRun: the app started as Android starts it and stopped
 * after each test, a DMC file, a spare storage, automation broadcasts and waits for the service's
 * handler thread and for zipped packages.
 */
public abstract class LogkitTestBase {
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<cService> service;
    ActivityController<cActivity> ui;

    @After
    public void tearDown() {
        if (service != null) {
            LogkitRun.Stop(service.get());
        }
    }

    cService Start(String config) throws Exception {
        Prepare(config);
        return Launch();
    }

    /** Starts cService and launches cActivity; returns the service once its posted work has run. */
    cService Launch() throws Exception {
        service = LogkitRun.StartService(new Intent(app, cService.class));
        ui = LogkitRun.Launch(service, new Intent(Intent.ACTION_MAIN));
        Drain(service.get());
        return service.get();
    }

    /** LogkitRun's folders and files, the DMC file and the spare storage's folder. */
    static void Prepare(String config) throws Exception {
        LogkitRun.Prepare(config);
        new File(Spare(), "logdata").mkdirs();
        Write(Dmc(), "<DMC>\n  <LogCodes>0x1098, 0xB0C0</LogCodes>\n"
                + "  <EventIDs>1605, 2869</EventIDs>\n  <MessageLevels>20/31, 21/2</MessageLevels>\n"
                + "  <OTATypes>0x00/exp/3</OTATypes>\n</DMC>\n");
    }

    /** The tests' DMC file (diag masks). */
    static File Dmc() {
        return new File(LogkitRun.Storage(), "dmc/run.dmc");
    }

    static File Spare() {
        return new File(LogkitRun.Storage(), "spare");
    }

    /** The config with a second storage location, "spare". */
    static String WithSpare(String config) {
        return config.replace("  </StorageLocation>", "    <Storage Name=\"spare\" Path=\"" + Spare()
                + "/\" LowStorageWarning=\"10\"/>\n  </StorageLocation>");
    }

    static void Write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), text);
    }

    /** Waits until the work posted so far to the service's handler thread has run. */
    static void Drain(cService service) throws Exception {
        boolean[] done = new boolean[1];
        service.mHandler.post(() -> done[0] = true);
        LogkitRun.WaitFor("service handler thread", () -> done[0], 30000);
    }

    /** Sends a broadcast and runs it. */
    static void Broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent Automation(String key, String value) {
        return new Intent("com.qualcomm.qti.logkit.intent.action.cAutomation.Automation")
                .putExtra(key, value);
    }

    /** The package directory under a storage's logdata/ whose name starts with the prefix. */
    static File FindPackage(File storage, String prefix) {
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
    static File WaitForZipped(File storage, String prefix) throws Exception {
        LogkitRun.WaitFor("zipped package " + prefix, () -> {
            File dir = FindPackage(storage, prefix);
            try {
                return dir != null && Files.readString(new File(dir, "Package.xml").toPath())
                        .contains("State=\"Zipped\"");
            } catch (Exception e) {
                return false;
            }
        }, 60000);
        return FindPackage(storage, prefix);
    }
}
