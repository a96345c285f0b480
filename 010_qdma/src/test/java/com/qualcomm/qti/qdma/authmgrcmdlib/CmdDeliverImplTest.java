package com.qualcomm.qti.qdma.authmgrcmdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.qti.qcc.QccAuthMgrService;
import com.qualcomm.qti.qdma.authmgr.isvInterface.IIsvStateCallback;
import com.qualcomm.qti.qdma.authmgrcmdlib.cmdinterface.CmdDeliver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CmdDeliverImplTest {
    private static final String QCC = "com.qti.qcc";
    private static final String SERVICE = "com.qti.qcc.AuthMgrService";
    private static final String APP = "com.example.isv";

    private final Application app = RuntimeEnvironment.getApplication();
    private final QccAuthMgrService service = new QccAuthMgrService();
    private final List<String> states = new ArrayList<>();
    private final List<String> connects = new ArrayList<>();
    private CmdDeliver deliver;

    @Before
    public void setUp() throws Exception {
        // A new process: no singleton left from an earlier test.
        Field f = CmdDeliverImpl.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        deliver = CmdDeliverImpl.getInstance();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(QCC, SERVICE), service);
    }

    private void installQcc() {
        PackageInfo info = new PackageInfo();
        info.packageName = QCC;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void connect() {
        installQcc();
        assertEquals(0, deliver.init(app, 7, APP, QCC, SERVICE,
                (isConnect, senderType) -> connects.add(isConnect + "/" + senderType)));
        deliver.setStateCallback(new IIsvStateCallback.Stub() {
            @Override
            public void onIsvStateChanged(String msg, int val) {
                states.add(msg + "/" + val);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initWithoutQccReturnsMinusOneAndDoesNotBind() {
        assertEquals(-1, deliver.init(app, 1, APP, QCC, SERVICE, (c, s) -> connects.add("called")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(connects.isEmpty());
        deliver.release();
    }

    @Test
    public void initBindsRegistersCallbackAndReportsConnected() {
        connect();
        assertEquals(List.of("true/7"), connects);
        assertTrue(service.hasCallback(APP));
    }

    @Test
    public void setMessageReachesServiceAndStateCallbackReports() {
        deliver.setMessage(APP, "key0", "before the bind");
        connect();
        deliver.setMessage(APP, "key1", "start");
        assertEquals(List.of("key1:start/" + QccAuthMgrService.STATE_CMD_RECEIVED), states);
    }

    @Test
    public void setLicenseIsRefusedAndFalseWhenNotConnected() {
        assertFalse(deliver.setLicense(APP, "info", "c1", new byte[] {1, 2}, 2, new byte[] {3}, 1, 0));
        connect();
        assertFalse(deliver.setLicense(APP, "info", "c1", new byte[] {1, 2}, 2, new byte[] {3}, 1, 0));
        assertEquals(List.of("license not accepted: " + APP + "/" + QccAuthMgrService.STATE_LICENSE_REFUSED), states);
    }

    @Test
    public void releaseUnregistersAndUnbinds() {
        connect();
        deliver.release();
        assertFalse(service.hasCallback(APP));
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(deliver));
    }
}
