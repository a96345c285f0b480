package com.qualcomm.qti.rcsimsbootstraputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QrcsImsSettingsBootReceiverTest {
    @Test
    public void bootCompletedStartsTheServiceAndOtherActionsDoNot() {
        Application app = RuntimeEnvironment.getApplication();

        new QrcsImsSettingsBootReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(shadowOf(app).getNextStartedService());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QrcsImsSettingsService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
