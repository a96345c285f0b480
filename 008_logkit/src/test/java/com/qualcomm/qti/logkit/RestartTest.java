package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** history.csv, deleted packages and what a new service restores from them. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<cService> service;

    @After
    public void tearDown() {
        if (service != null) {
            LogkitRun.Stop(service.get());
        }
    }

    cActivity Launch() throws Exception {
        service = LogkitRun.StartService(new Intent(app, cService.class));
        cActivity a = LogkitRun.Launch(new Intent(Intent.ACTION_MAIN)).get();
        LogkitRun.WaitForInit(service.get(), a);
        return a;
    }

    void Session(cService s) throws Exception {
        s.StartLoggingSession();
        LogkitRun.WaitFor("started", s::IsSessionRunning, 30000);
        s.StopLoggingSession();
        LogkitRun.WaitFor("stopped", () -> !s.IsSessionRunning()
                && s.GetPrePackageDetails() != null, 30000);
    }

    @Test
    public void restartRestoresPendingSessionAndRemembersDeletedPackage() throws Exception {
        LogkitRun.Prepare(LogkitRun.DefaultConfig());
        Launch();
        cService s = service.get();

        Session(s);
        long packaged = s.GetPrePackageDetails().mEventID;
        s.PackageSession(s.GetSelectedStorageInfo().mPath);
        File dir = LogkitRun.WaitForZipped(LogkitRun.Storage(), "Session_");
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
        cActivity a = Launch();
        cService s2 = service.get();
        LogkitRun.WaitFor("package offered", () -> s2.GetPrePackageDetails() != null
                && a.findViewById(R.id.package_panel).getVisibility() == View.VISIBLE, 30000);
        assertEquals(pending, s2.GetPrePackageDetails().mEventID);
        assertEquals("SessionButton", s2.GetPrePackageDetails().mTrigger);
        assertFalse(s2.IsSessionRunning());

        cPackage deleted = s2.GetAllPackageInfo().get(0);
        assertEquals(packaged, deleted.GetTimestamp());
        assertEquals(cPackage.eState.Deleted, deleted.GetState());
    }
}
