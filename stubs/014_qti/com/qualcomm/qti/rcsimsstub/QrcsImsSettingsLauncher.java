/*
 * Start command of 014 under Robolectric (the Android host here): delivers BOOT_COMPLETED, which
 * the manifest's boot receiver turns into a start of QrcsImsSettingsService; then a client binds
 * the service, registers, sets and reads the Qipcall config, and prints what comes back.
 * Run: mvn -q -pl 014_qti -am test -Dtest=QrcsImsSettingsLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.qualcomm.qti.rcsimsstub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.qualcomm.qti.rcsimssettings.IQrcsImsSettingsListener;
import com.qualcomm.qti.rcsimssettings.IQrcsImsSettingsService;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsConfigInd;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsIndId;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsIntType;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsPresenceConfigResp;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsQipcallConfig;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsQipcallConfigResp;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsRespId;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QrcsImsSettingsLauncher {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        System.out.println("BOOT_COMPLETED -> started " + started.getComponent().getClassName());

        QrcsImsSettingsService service = Robolectric.buildService(QrcsImsSettingsService.class,
                started).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                started.getComponent(), service.onBind(started));

        IQrcsImsSettingsListener listener = new IQrcsImsSettingsListener.Stub() {
            @Override
            public void QrcsImsSettings_QipcallConfigResponse(QrcsImsSettingsRespId id,
                    QrcsImsSettingsQipcallConfigResp resp) {
                QrcsImsSettingsQipcallConfig c = resp.getQrcsImsSettingsQipcallConfig();
                System.out.println(id.getQrcsImsSettingsRespId() + ": volte="
                        + c.isVolte_enabled() + " vt=" + c.isVt_calling_enabled()
                        + " mobile_data=" + c.isMobile_data_enabled()
                        + " (mobile_data valid=" + c.isMobile_data_enabled_valid() + ")");
            }

            @Override
            public void QrcsImsSettings_PresenceConfigResponse(QrcsImsSettingsRespId id,
                    QrcsImsSettingsPresenceConfigResp resp) {
                System.out.println(id.getQrcsImsSettingsRespId());
            }

            @Override
            public void QrcsImsSettings_ConfigIndication(QrcsImsSettingsIndId id,
                    QrcsImsSettingsConfigInd ind) {
                System.out.println("indication " + id.getQrcsImsSettingsIndIdObj());
            }
        };
        app.bindService(new Intent(app, QrcsImsSettingsService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IQrcsImsSettingsService settings = IQrcsImsSettingsService.Stub.asInterface(binder);
                try {
                    System.out.println("bound " + name.getClassName()
                            + ", libs loaded: " + settings.getLibLoadStatus());
                    QrcsImsSettingsIntType handle = new QrcsImsSettingsIntType();
                    System.out.println("Register: "
                            + settings.QrcsImsSettings_Register(listener, handle)
                                    .getQrcsImsSettingsError()
                            + ", handle " + handle.getQrcsImsSettingsIntType());
                    QrcsImsSettingsQipcallConfig config = new QrcsImsSettingsQipcallConfig();
                    config.setVolte_enabled(true);
                    config.setVt_calling_enabled(true);
                    settings.QrcsImsSettings_SetQipcallConfig(handle, config);
                    settings.QrcsImsSettings_GetQipcallConfig(handle);
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
