package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** The automation broadcasts of cAutomation, sent as another app would send them. */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest {
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<cService> service;
    cActivity activity;

    @After
    public void tearDown() {
        if (service != null) {
            LogkitRun.Stop(service.get());
        }
    }

    cService Start() throws Exception {
        LogkitRun.Prepare(LogkitRun.Config(
                "      <UIElementCmd Name=\"Numbers\" CommandName=\"Numbers\" Visible=\"true\" Enable=\"true\"/>\n",
                "      <UIElementCmd Name=\"UptimeButton\" CommandName=\"Uptime\" Visible=\"true\" Type=\"Button\"/>\n",
                ""));
        service = LogkitRun.StartService(new Intent(app, cService.class));
        activity = LogkitRun.Launch(new Intent(Intent.ACTION_MAIN)).get();
        LogkitRun.WaitForInit(service.get(), activity);
        return service.get();
    }

    String GetState() {
        String[] state = new String[1];
        app.sendOrderedBroadcast(LogkitRun.Automation("GetState", ""), null,
                new BroadcastReceiver() {
                    public void onReceive(Context c, Intent i) {
                        state[0] = getResultExtras(true).getString("State");
                    }
                }, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return state[0];
    }

    void Session(cService s, String stopValue) throws Exception {
        LogkitRun.Broadcast(LogkitRun.Automation("Logging", "Start"));
        LogkitRun.WaitFor("started", () -> LogkitRun.ScreenText(activity).contains("Logging\nStop"),
                60000);
        assertEquals("Running", GetState());
        LogkitRun.Broadcast(LogkitRun.Automation("Logging", stopValue));
        LogkitRun.WaitFor("stopped", () -> !s.IsSessionRunning()
                && s.GetPrePackageDetails() != null, 60000);
        assertEquals("Stopped", GetState());
    }

    @Test
    public void loggingPackageDiscardAndGetState() throws Exception {
        cService s = Start();
        assertEquals("Stopped", GetState());

        Session(s, "Stop");
        long id = s.GetPrePackageDetails().mEventID;
        LogkitRun.Broadcast(LogkitRun.Automation("Package", "FieldRun-spare"));
        File dir = LogkitRun.WaitForZipped(new File(LogkitRun.Storage(), "spare"), "FieldRun-");
        assertEquals("FieldRun-" + id, dir.getName());
        assertNull(s.GetPrePackageDetails());

        Session(s, "Pause");
        LogkitRun.Broadcast(LogkitRun.Automation("Discard", ""));
        LogkitRun.WaitFor("discarded", () -> s.GetPrePackageDetails() == null, 30000);
        assertNull(LogkitRun.FindPackage(LogkitRun.Storage(), "Session"));
    }

    @Test
    public void switchesButtonsPickersAndList() throws Exception {
        cService s = Start();

        LogkitRun.Broadcast(LogkitRun.Automation("SwitchOff", "Configs/Logs/Numbers"));
        assertFalse(s.GetConfigLogOptions().get(0).mbEnabled);
        LogkitRun.Broadcast(LogkitRun.Automation("SwitchOn", "Configs/Logs/Numbers"));
        assertTrue(s.GetConfigLogOptions().get(0).mbEnabled);

        LogkitRun.Broadcast(LogkitRun.Automation("Picker", "Settings/Storage-spare"));
        assertEquals("spare", s.GetSelectedStorageInfo().mName);
        LogkitRun.WaitFor("storage shown", () -> LogkitRun.ScreenText(activity)
                .contains("Storage: spare"), 10000);
        LogkitRun.Broadcast(LogkitRun.Automation("Picker", "Settings/MaxLogSize-2"));
        assertEquals(2 * 1024 * 1024, s.GetLogChunkSize());

        LogkitRun.Broadcast(LogkitRun.Automation("Button", "Settings/Triggers/UptimeButton"));
        LogkitRun.WaitFor("button session", () -> s.GetPrePackageDetails() != null, 30000);
        cService.cSessionInfo info = s.GetPrePackageDetails();
        assertEquals("UptimeButton", info.mTrigger);
        File uptime = SessionTest.Find(info.mSessionFiles, "out-Uptime0.txt");
        assertTrue(new String(Files.readAllBytes(uptime.toPath())).matches("\\d+\\.\\d+ \\d+\\.\\d+\n"));

        ShadowLog.clear();
        LogkitRun.Broadcast(new Intent(
                "com.qualcomm.qti.logkit.intent.action.cAutomation.AutomationList"));
        StringBuilder list = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(cAutomation.TAG)) {
            list.append(item.msg).append('\n');
        }
        assertTrue(list.toString(), list.toString().contains(
                "automation-ButtonID: Settings/Triggers/UptimeButton\n"));
        assertTrue(list.toString(), list.toString().contains(
                "automation-SwitchID: Configs/Logs/Numbers\n"));
        assertTrue(list.toString(), list.toString().contains("automation-PickerID: Settings/Storage\n"));
        assertTrue(list.toString(), list.toString().contains(
                "automation-PickerID: Settings/MaxLogSize\n"));
    }
}
