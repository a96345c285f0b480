package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import host.HostScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The automation broadcasts of cAutomation, sent as another app would send them. */
@RunWith(RobolectricTestRunner.class)
public class AutomationTest extends LogkitTestBase {

    cService Start() throws Exception {
        return Start(WithSpare(LogkitRun.Config(
                "      <UIElementCmd Name=\"Numbers\" CommandName=\"Numbers\" Visible=\"true\" Enable=\"true\"/>\n",
                "      <UIElementCmd Name=\"UptimeButton\" CommandName=\"Uptime\" Visible=\"true\" Type=\"Button\"/>\n",
                "")));
    }

    String GetState() {
        String[] state = new String[1];
        app.sendOrderedBroadcast(Automation("GetState", ""), null,
                new BroadcastReceiver() {
                    public void onReceive(Context c, Intent i) {
                        state[0] = getResultExtras(true).getString("State");
                    }
                }, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return state[0];
    }

    void Session(cService s, String stopValue) throws Exception {
        Broadcast(Automation("Logging", "Start"));
        LogkitRun.WaitFor("started", () -> HostScreen.text(ui.get()).contains("Logging\nStop"),
                60000);
        assertEquals("Running", GetState());
        Broadcast(Automation("Logging", stopValue));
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
        Broadcast(Automation("Package", "FieldRun-spare"));
        File dir = WaitForZipped(Spare(), "FieldRun-");
        assertEquals("FieldRun-" + id, dir.getName());
        assertNull(s.GetPrePackageDetails());

        Session(s, "Pause");
        Broadcast(Automation("Discard", ""));
        LogkitRun.WaitFor("discarded", () -> s.GetPrePackageDetails() == null, 30000);
        assertNull(FindPackage(LogkitRun.Storage(), "Session"));
    }

    @Test
    public void switchesButtonsPickersAndList() throws Exception {
        cService s = Start();

        Broadcast(Automation("SwitchOff", "Configs/Logs/Numbers"));
        assertFalse(s.GetConfigLogOptions().get(0).mbEnabled);
        Broadcast(Automation("SwitchOn", "Configs/Logs/Numbers"));
        assertTrue(s.GetConfigLogOptions().get(0).mbEnabled);

        Broadcast(Automation("Picker", "Settings/Storage-spare"));
        assertEquals("spare", s.GetSelectedStorageInfo().mName);
        LogkitRun.WaitFor("storage shown", () -> HostScreen.text(ui.get())
                .contains("Storage: spare"), 10000);
        Broadcast(Automation("Picker", "Settings/MaxLogSize-2"));
        assertEquals(2 * 1024 * 1024, s.GetLogChunkSize());

        Broadcast(Automation("Button", "Settings/Triggers/UptimeButton"));
        LogkitRun.WaitFor("button session", () -> s.GetPrePackageDetails() != null, 30000);
        cService.cSessionInfo info = s.GetPrePackageDetails();
        assertEquals("UptimeButton", info.mTrigger);
        File uptime = SessionTest.Find(info.mSessionFiles, "out-Uptime0.txt");
        assertTrue(new String(Files.readAllBytes(uptime.toPath())).matches("\\d+\\.\\d+ \\d+\\.\\d+\n"));

        ShadowLog.clear();
        Broadcast(new Intent(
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
