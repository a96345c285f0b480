package com.qualcomm.qti.qxrsocketfetcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.qualcomm.qti.qxrcoreservice.QXRCoreService;
import com.qualcomm.qti.xrcb.IXRCBParcelableFd;
import com.qualcomm.qti.xrcb.IXRCBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QXRSocketFetcherTest {
    private static final String CORE_PKG = "com.qualcomm.qti.qxrcoreservice";
    private static final String CORE_CLASS = CORE_PKG + ".QXRCoreService";

    private final Application app = RuntimeEnvironment.getApplication();
    private final QXRCoreService service = new QXRCoreService();

    private static int awaitState(QXRSocketFetcher fetcher) throws InterruptedException {
        for (int i = 0; i < 500 && fetcher.GetState() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return fetcher.GetState();
    }

    @Test
    public void coreServiceFdCarriesBytesAndDisconnectResets() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(CORE_PKG, CORE_CLASS), service.onBind(new Intent()));
        QXRSocketFetcher fetcher = new QXRSocketFetcher(app, CORE_PKG + "/" + CORE_CLASS, 7);
        fetcher.Connect();
        assertEquals(2, awaitState(fetcher));
        assertEquals(7, service.protocol);

        try (FileOutputStream out = new FileOutputStream("/proc/self/fd/" + fetcher.GetFd())) {
            out.write("pose".getBytes());
        }
        byte[] got = new byte[4];
        try (FileInputStream in = new FileInputStream(service.serviceEnd.getFileDescriptor())) {
            assertEquals(4, in.read(got));
        }
        assertEquals("pose", new String(got));

        fetcher.Disconnect();
        assertEquals(0, fetcher.GetState());
    }

    @Test
    public void xrcbServiceWithoutSlashGivesObtainedFd() throws Exception {
        Intent bind = new Intent(IXRCBService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.example.xr", "com.example.xr.XrcbService"), service.onBind(bind));
        QXRSocketFetcher fetcher = new QXRSocketFetcher(app, "com.example.xr.XrcbService", 3);
        fetcher.Connect();
        assertEquals(2, awaitState(fetcher));
        assertEquals(3, service.protocol);
    }

    @Test
    public void unknownServiceIsUnavailableAndInvalidFdIsError() throws Exception {
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.example.none", "com.example.none.Svc"));
        QXRSocketFetcher unknown = new QXRSocketFetcher(app, "com.example.none.Svc", 1);
        unknown.Connect();
        assertEquals(4, awaitState(unknown));

        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.example.bad", "com.example.bad.Svc"), new IXRCBService.Stub() {
                    @Override
                    public IXRCBParcelableFd getFd(int protocol) {
                        return new IXRCBParcelableFd();
                    }
                });
        QXRSocketFetcher invalid = new QXRSocketFetcher(app, "com.example.bad.Svc", 1);
        invalid.Connect();
        assertEquals(3, awaitState(invalid));
    }
}
