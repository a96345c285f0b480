package com.qualcomm.qti.is;

import static org.junit.Assert.assertArrayEquals;

import com.qualcomm.qti.Events;
import com.qualcomm.qti.rcsservice.QRCSInt;
import com.qualcomm.qti.rcsservice.QRCSLong;
import com.qualcomm.qti.rcsservice.QRCSString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ISListenerTest {

    private final Events events = new Events();

    private static QRCSLong size(long value) {
        QRCSLong l = QRCSLong.getQRCSLongInstance();
        l.setQRCSLong(value);
        return l;
    }

    @Test
    public void imageShareEventsReachTheListenersOneAtATime() throws Exception {
        ISListener bridge = ISListener.getISListenerInstance();
        bridge.setIQISServiceListener(new IQISServiceListener.Default() {
            @Override public void IQISService_HandleIncomingSession(long listener, QRCSInt session) { events.add("incoming", listener, session.getQRCSInt()); }
        });
        bridge.setIQISSessionListener(new IQISSessionListener.Default() {
            @Override public void IQISSession_HandleTransferProgress(long listener, int session, QRCSLong current, QRCSLong total) { events.add("progress", session, current.getQRCSLong(), total.getQRCSLong()); }
            @Override public void IQISSession_HandleTransferSuccess(long listener, int session, QRCSString fileName) { events.add("success", session, fileName.getQRCSString()); }
        });
        QRCSInt session = QRCSInt.getQRCSIntInstance();
        session.setQRCSInt(5);
        bridge.Service_IQISService_HandleIncomingSession(9L, session);
        assertArrayEquals(new Object[] {"incoming", 9L, 5}, events.await("incoming"));
        bridge.Service_IQISSession_HandleTransferProgress(9L, 5, size(512), size(2048));
        assertArrayEquals(new Object[] {"progress", 5, 512L, 2048L}, events.await("progress"));
        QRCSString name = new QRCSString();
        name.setQRCSString("photo.jpg");
        bridge.Service_IQISSession_HandleTransferSuccess(9L, 5, name);
        assertArrayEquals(new Object[] {"success", 5, "photo.jpg"}, events.await("success"));
    }
}
