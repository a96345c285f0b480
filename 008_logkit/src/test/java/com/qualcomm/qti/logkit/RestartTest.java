package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/** history.csv, deleted packages and what a new service restores from them. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest extends LogkitTestBase {

    void Session(cService s) throws Exception {
        s.StartLoggingSession();
        LogkitRun.WaitFor("started", s::IsSessionRunning, 30000);
        s.StopLoggingSession();
        LogkitRun.WaitFor("stopped", () -> !s.IsSessionRunning()
                && s.GetPrePackageDetails() != null, 30000);
    }

    @Test
    public void restartRestoresPendingSessionAndRemembersDeletedPackage() throws Exception {
        cService s = Start(LogkitRun.DefaultConfig());

        Session(s);
        long packaged = s.GetPrePackageDetails().mEventID;
        s.PackageSession(s.GetSelectedStorageInfo().mPath);
        File dir = WaitForZipped(LogkitRun.Storage(), "Session_");
        List<cPackage> pkgs = s.GetAllPackageInfo();
        assertEquals(packaged, pkgs.get(0).GetTimestamp());
        s.DeletePackage(pkgs.get(0));
        assertFalse(dir.exists());

        Session(s);
        long pending = s.GetPrePackageDetails().mEventID;
        String history = new String(Files.readAllBytes(
                new File(LogkitRun.SHARED, "history.csv").toPath()));
        assertTrue(history.contains(",SessionStopped," + pending + ","));
        assertTrue(history.contains(",PackageDeleted," + packaged + "\n"));

        // the service is started again, as after the process was killed
        LogkitRun.Stop(s);
        cService s2 = Launch();
        LogkitRun.WaitFor("package offered", () -> s2.GetPrePackageDetails() != null
                && ui.get().findViewById(R.id.package_panel).getVisibility() == View.VISIBLE, 30000);
        assertEquals(pending, s2.GetPrePackageDetails().mEventID);
        assertEquals("SessionButton", s2.GetPrePackageDetails().mTrigger);
        assertFalse(s2.IsSessionRunning());

        cPackage deleted = s2.GetAllPackageInfo().get(0);
        assertEquals(packaged, deleted.GetTimestamp());
        assertEquals(cPackage.eState.Deleted, deleted.GetState());
    }

    @Test
    public void packageMovedFromAnotherStorageIsStillListed() throws Exception {
        Prepare(LogkitRun.DefaultConfig());
        Write(new File(LogkitRun.Storage(), "logdata/moved-42/Package.xml"),
                "<Package Version=\"1.0\" Location=\"/old/logdata/moved-42/\" Name=\"moved\""
                + " Timestamp=\"42\" State=\"Zipped\"><Files/></Package>");
        cService s = Launch();
        LogkitRun.WaitFor("moved package listed", () -> !s.GetAllPackageInfo().isEmpty(), 10000);
        assertEquals(42, s.GetAllPackageInfo().get(0).GetTimestamp());
    }

    @Test
    public void packageLockedByAnotherAppIsReadAgainASecondLaterUntilItsLockIsWritten() throws Exception {
        Prepare(LogkitRun.DefaultConfig());
        File dir = new File(LogkitRun.Storage(), "logdata/pkg-7");
        String xml = "<Package Version=\"1.0\" Location=\"" + dir + "/\" Name=\"pkg\" Timestamp=\"7\""
                + " State=\"Zipped\"%s><Files/></Package>";
        Write(new File(dir, "Package.xml"), String.format(xml, ""));
        cService s = Launch();
        LogkitRun.WaitFor("package listed", () -> !s.GetAllPackageInfo().isEmpty(), 10000);
        cPackage pkg = s.GetAllPackageInfo().get(0);

        // another app locks the package: it moves the folder first and writes its lock after
        File locked = new File(LogkitRun.Storage(), "logdata/locked_pkg-7");
        assertTrue(dir.renameTo(locked));
        String read = "Reading package from " + locked + "/";
        LogkitRun.WaitFor("rescan", () -> Reads(read) > 0, 10000);
        // its Package.xml has no lock yet: read once, then not again until a second has passed
        Thread.sleep(300);
        assertEquals(1, Reads(read));
        Write(new File(locked, "Package.xml"), String.format(xml, " LockedBy=\"other.app\""));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        LogkitRun.WaitFor("lock read", () -> "other.app".equals(pkg.GetLockInfo()), 10000);
    }

    static long Reads(String message) {
        return ShadowLog.getLogsForTag("qti-logkit.cPackage").stream()
                .filter(l -> l.msg.equals(message)).count();
    }
}
