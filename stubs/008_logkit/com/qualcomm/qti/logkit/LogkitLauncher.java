/*
 * Starts the app under Robolectric with the stand-ins of stubs/008_logkit and prints what the
 * screen shows; writes target/logkit-screen.png. By default it launches cActivity as the
 * launcher does; with -Dlogkit.start=boot it goes the boot way: BOOT_COMPLETED reaches
 * cBroadcastReceiver (with bStartOnBoot set), which starts cService, whose AutoLaunch starts
 * cActivity. Run: mvn -q -pl 008_logkit -am test -Dtest=LogkitLauncher
 * -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.qualcomm.qti.logkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import host.HostScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogkitLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogkitRun.Prepare(LogkitRun.DefaultConfig());

        Intent serviceIntent = new Intent(app, cService.class);
        Intent uiIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if ("boot".equals(System.getProperty("logkit.start"))) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("bStartOnBoot", true).commit();
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            serviceIntent = shadowOf(app).getNextStartedService();
            System.out.println("boot: cBroadcastReceiver started " + serviceIntent);
        }
        ServiceController<cService> service = LogkitRun.StartService(serviceIntent)
                .startCommand(0, 1);
        Intent autoLaunch = shadowOf(app).getNextStartedActivity();
        if (autoLaunch != null) {
            System.out.println("cService started " + autoLaunch);
            uiIntent = autoLaunch;
        }

        cActivity activity = LogkitRun.Launch(service, uiIntent).get();
        LogkitRun.WaitFor("storage", () -> HostScreen.text(activity).contains("Storage: "), 10000);

        System.out.println("=== cActivity screen ===");
        System.out.print(HostScreen.text(activity));
        System.out.println("========================");
        HostScreen.writePng(activity, "target/logkit-screen.png");

        LogkitRun.Stop(service.get());
    }
}
