package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xmlpull.v1.XmlPullParser;

/** The config, command and DMC files that the jobs rest on, and the warnings they raise. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest extends LogkitTestBase {

    @Test
    public void malformedConfigIsRefusedWithCantReadConfigWarning() throws Exception {
        Prepare(LogkitRun.DefaultConfig().replace("LowStorageWarning=\"10\" Selected",
                "Selected"));
        service = LogkitRun.StartService(new Intent(app, cService.class));
        assertNull(service.get().mConfig);

        // the screen registers before it is shown: the warning becomes a notification
        ui = Robolectric.buildActivity(cActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(
                cNotify.eNotificationTypes.UnableToReadConfig.ordinal());
        String err = "/system/vendor/etc/qti-logkit/qti_logkit_config.xml (No such file or directory)";
        assertEquals("Config error: " + err,
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(service.get().mbIsInitialized);

        // shown, it replays the warning as a dialog with the full text
        ui.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cannot read config", shadowOf(dialog).getTitle().toString());
        assertEquals("The configuration could not be read: " + err,
                shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(nm).getNotification(
                cNotify.eNotificationTypes.UnableToReadConfig.ordinal()));
    }

    static XmlPullParser Parser(String xml) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        return p;
    }

    @Test
    public void everyConfigElementKindIsParsed() throws Exception {
        Prepare(LogkitRun.DefaultConfig());
        service = LogkitRun.StartService(new Intent(app, cService.class));
        cConfig c = new cConfig(service.get());
        c.ParseCommands();
        String dmc = Dmc().getPath();
        c.ParseConfig(Parser("<LogKitConfiguration Version=\"0.9\" Name=\"all\">"
                + "<StorageLocation><Storage Name=\"a\" Path=\"/a/\" LowStorageWarning=\"7\"/>"
                + "<Storage Name=\"b\" Path=\"/b/\" LowStorageWarning=\"8\" Selected=\"true\"/></StorageLocation>"
                + "<LogSize><Option Size=\"4\"/><Option Size=\"8\" Selected=\"true\"/></LogSize>"
                + "<LogCount><Option Count=\"3\" Selected=\"true\"/></LogCount>"
                + "<ModemFormat><Option Format=\"QMDL\" CustomLogSize=\"2\"/>"
                + "<Option Format=\"ISF\" BufferOnData=\"true\" Selected=\"true\"/></ModemFormat>"
                + "<CrashMode><Option Name=\"m\" Enum=\"InternalFull\"/></CrashMode>"
                + "<ConfigView><Option Type=\"LogView\" Visible=\"true\"/>"
                + "<Option Type=\"ScenarioView\" Visible=\"false\" Selected=\"true\"/></ConfigView>"
                + "<AutoPackage bEnable=\"Events\"/><AutoZip bEnable=\"false\"/><AutoLaunch bEnable=\"false\"/>"
                + "<IncludeQshrinkDB bInclude=\"false\"/><DeletedPackages bVisible=\"false\" MaxNum=\"12\"/>"
                + "<QSHCircularBuf bVisible=\"true\" bEnable=\"true\"/><ShowWarnings bVisible=\"true\" bEnable=\"false\"/>"
                + "<GenerateHeartbeat bEnable=\"true\"/><CheckMPSSVer bEnable=\"true\"/>"
                + "<ConfigureLogs><Submenu Name=\"L\" Enable=\"true\">"
                + "<UIElementCmd Name=\"N\" CommandName=\"Numbers\" Visible=\"true\" Enable=\"true\" OnInterval=\"30\" OnStop=\"true\" CustomLogSize=\"3\"/>"
                + "<UIElementDMC Name=\"D\" Path=\"" + dmc + "\" Visible=\"true\" Enable=\"true\"/>"
                + "<UIElementSecondaryDMC Name=\"S\" Path=\"" + dmc + "\"/>"
                + "<UIElementCustomDMCPath Name=\"C\" Path=\"" + dmc + "\"/>"
                + "</Submenu></ConfigureLogs>"
                + "<Settings><Submenu Name=\"T\" Enable=\"false\">"
                + "<UIElementCmd Name=\"B\" CommandName=\"Uptime\" Visible=\"true\" Type=\"Button\"/>"
                + "</Submenu></Settings>"
                + "<ConfigureScenarios><Scenario Name=\"Sc\" Icon=\"/no/icon.png\" Selected=\"true\">"
                + "<Item Submenu=\"L\" Name=\"N\"/>"
                + "<UIElementCmd Name=\"X\" CommandName=\"Uptime\" Enable=\"true\"/>"
                + "</Scenario></ConfigureScenarios>"
                + "</LogKitConfiguration>"), "all.xml");

        assertEquals("all", c.GetName());
        assertEquals("b", c.GetSelectedStorageName());
        assertEquals(8, c.GetStorageOptions().get(1).mLowStorageThreshold);
        assertEquals("8", c.GetLogSizeOptions().get(c.GetSelectedLogSizeIndex()).mSize);
        assertEquals("3", c.GetLogCountOptions().get(0).mCount);
        assertEquals(2 * 1024 * 1024, c.GetModemFormatOptions().get(0).mCustomLogSize);
        assertTrue(c.GetModemFormatOptions().get(c.GetSelectedModemFormatIndex()).mbBufferOnData);
        assertEquals(cConfig.eCrashModes.InternalFull, c.GetCrashMode());
        assertEquals(cConfig.eConfigViews.ScenarioView, c.GetSelectedConfigView());
        assertEquals(cConfig.eAutoPackage.Events, c.GetAutoPackage());
        assertFalse(c.GetAutoZip() || c.GetAutoLaunch() || c.GetIncludeQshrinkDB()
                || c.GetShowDeletedPackages() || c.GetShowWarningsEnabled());
        assertEquals(12, c.mMaxDeletedPackages);
        assertTrue(c.GetQSHCircularBufferEnabled() && c.GetShowWarningsVisible()
                && c.GetGenerateHeartbeat() && c.GetCheckMPSSVer());

        List<cConfig.cConfigOption> logs = c.GetConfigLogOptions();
        assertEquals(4, logs.size());
        cConfig.cConfigCmd n = (cConfig.cConfigCmd) logs.get(0);
        assertEquals(cConfig.eCommandType.HLOS, n.GetCommand().mCommandType);
        assertTrue(n.mbOnStart && n.mbOnStop);
        assertEquals(30, n.mOnInterval);
        assertEquals(3 * 1024 * 1024, n.mCustomLogSize);
        assertEquals(cConfig.eConfigType.ConfigDMC, logs.get(1).mConfigType);
        assertEquals(cConfig.eConfigType.ConfigSecondaryDMC, logs.get(2).mConfigType);
        assertEquals(cConfig.eConfigType.ConfigCustomDMCPath, logs.get(3).mConfigType);
        assertEquals("L", c.GetConfigLogHeadings().get(0).mName);
        assertFalse(c.GetConfigSettingHeadings().get(0).mbEnabled);
        assertEquals("Button", c.GetConfigSettings().get(0).mType);
        assertEquals("Sc", c.GetConfigScenarios().get(0).mName);
        assertNull("a missing icon leaves the scenario without one", c.GetConfigScenarios().get(0).mIcon);
        assertEquals("N", c.GetConfigScenarioItems().get(0).mConfigName);
        assertEquals("X", c.mScenarioZipItems.get(0).mOption.mName);

        // an option naming a command that the command file lacks refuses the config
        try {
            c.ParseConfig(Parser("<LogKitConfiguration Version=\"0.9\" Name=\"bad\"><ConfigureLogs>"
                    + "<Submenu Name=\"L2\" Enable=\"true\"><UIElementCmd Name=\"Q\" CommandName=\"Nope\""
                    + " Enable=\"true\"/></Submenu></ConfigureLogs></LogKitConfiguration>"), "bad.xml");
            throw new AssertionError("accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("bad.xml", e.getMessage());
        }
    }

    @Test
    public void dmcFileGivesMasksFromFileOrZip() throws Exception {
        Prepare(LogkitRun.DefaultConfig());
        cDMCParser p = new cDMCParser();
        assertTrue(p.Read(Dmc().getPath()));
        assertEquals(List.of(0x1098L, 0xB0C0L), p.mLogCodes);
        assertEquals(List.of(1605L, 2869L), p.mEventIDs);
        assertEquals("[20/31, 21/2]", p.mMessages.toString());
        assertEquals(List.of(0L), p.mOTATypes);

        File zip = new File(LogkitRun.Storage(), "dmc/masks.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("z.dmc"));
            out.write("<DMC><LogCodes>0x10</LogCodes></DMC>".getBytes());
        }
        cDMCParser z = new cDMCParser();
        assertTrue(z.Read(zip.getPath() + "/z.dmc"));
        assertEquals(List.of(16L), z.mLogCodes);

        Write(Dmc(), "<DMC><EventIDs>12,x</EventIDs></DMC>");
        assertFalse(new cDMCParser().Read(Dmc().getPath()));
    }

    @Test
    public void continuousLogRotatesAtChunkSizeKeepingLogCount() throws Exception {
        cStreamingThread t = Start(LogkitRun.Config("", MonitorTest.Setting("ManyNumbers", "true"), ""))
                .mStreamingThreads.get(0);
        LogkitRun.WaitFor("seq done", () -> t.GetState() == cStreamingThread.eState.Stopped
                && t.mTempFiles.size() == 7, 60000);

        // seq 1 1000000 prints 6888897 bytes: six full 1 MiB chunks and a last one. Once six
        // chunks are closed, more than LogCount (5), the oldest is deleted while writing goes on.
        File temp = new File(LogkitRun.Storage(), "temp");
        assertNull(t.mTempFiles.get(0));
        assertFalse(new File(temp, "ManyNumbers0.txt").exists());
        long total = 0;
        for (int i = 1; i < 7; i++) {
            File f = new File(temp, "ManyNumbers" + i + ".txt");
            assertTrue(i == 6 || (f.length() >= 1048576 && f.length() < 1048576 + 1024));
            total += f.length();
        }
        assertTrue(total > 5 * 1048576);
        String history = new String(java.nio.file.Files.readAllBytes(
                new File(LogkitRun.SHARED, "history.csv").toPath()));
        assertTrue(history.contains(",LogChunkDeleted,ManyNumbers," + temp + "/ManyNumbers0.txt\n"));
    }

    @Test
    public void commandThatCannotStartEndsTheWait() throws Exception {
        cService s = Start(LogkitRun.DefaultConfig());
        cStreamingThread t = new cStreamingThread("no-such-command", "Missing", ".txt", s, 0);
        t.StartLog();
        Thread waiter = new Thread(t::WaitUntilDone);
        waiter.setDaemon(true);
        waiter.start();
        waiter.join(10000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void reloadWithoutCommandFileKeepsServiceAndReportsCommandError() throws Exception {
        cService s = Start(LogkitRun.DefaultConfig());
        new File(LogkitRun.SYSTEM_ETC, "qti_logkit_command.xml").delete();
        s.ReloadConfig();
        assertNull(s.mConfig);
        assertTrue(s.mbCommandParseErr);
        s.UpdateStorageStatusTicker();
        s.InternalCheckForSSR();
        s.CheckForHeartbeat();
    }
}
