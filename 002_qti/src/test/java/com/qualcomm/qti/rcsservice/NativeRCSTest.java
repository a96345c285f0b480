package com.qualcomm.qti.rcsservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.qualcomm.qti.Events;
import com.qualcomm.qti.im.IQIMServiceListener;
import com.qualcomm.qti.is.IQISServiceListener;
import com.qualcomm.qti.standalone.IQSMServiceListener;
import com.qualcomm.qti.standalone.IncomingMsgInfo;
import com.qualcomm.qti.standalone.NotificationMessageInfo;
import com.qualcomm.qti.standalone.SMListenerDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeRCSTest {

    private final Events events = new Events();

    @After
    public void reset() {
        ShadowNativeRCS.reset();
    }

    @Test
    public void startAndStopReportTheCreatedServicesThroughTheirBridges() throws Exception {
        NativeRCS rcs = new NativeRCS();
        rcs.QRCSCreateIMService("001010123456789", new IQIMServiceListener.Default() {
            @Override public void QIMServiceListener_ServiceCreated(long userData, String featureTag, StatusCode s, int h) { events.add("imCreated", h); }
            @Override public void QIMServiceListener_ServiceAvailable(StatusCode s) { events.add("imAvailable", s.getStatusCodeValue()); }
            @Override public void QIMServiceListener_ServiceUnavailable(StatusCode s) { events.add("imUnavailable"); }
        });
        events.await("imCreated");
        rcs.QRCSStartRCSService(new IQRCSListener.Default());
        assertEquals(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS, events.await("imAvailable")[1]);

        // Created while the stack runs: SM through SMListener, IS through ISListener.
        rcs.QRCSCreateSMService("001010123456789", new IQSMServiceListener.Default() {
            @Override public void QSMServiceListener_ServiceCreated(long userData, String featureTag, StatusCode s, int h) { events.add("smCreated", h, featureTag); }
            @Override public void QSMServiceListener_ServiceAvailable(StatusCode s) { events.add("smAvailable"); }
            @Override public void QSMServiceListener_ServiceUnavailable(StatusCode s) { events.add("smUnavailable"); }
            @Override public void QSMServiceListener_HandleIncomingMessage(IncomingMsgInfo i) {
                // As a listener in another process gets it: through a Parcel.
                IncomingMsgInfo received = new IncomingMsgInfo();
                ShadowNativeRCS.copy(i, received::readFromParcel);
                NotificationMessageInfo m = received.getNotificationMessageInfo();
                events.add("smMessage", m.getRemoteContact(), m.getmsgID());
            }
        });
        int sm = (Integer) events.await("smCreated")[1];
        events.await("smAvailable");
        NotificationMessageInfo content = new NotificationMessageInfo();
        content.setRemoteContact("tel:+15550111");
        content.setMsgID("msg7");
        SMListenerDriver.receiveMessage(sm, content);
        assertArrayEquals(new Object[] {"smMessage", "tel:+15550111", "msg7"}, events.await("smMessage"));
        rcs.QRCSCreateISService("001010123456789", new IQISServiceListener.Default() {
            @Override public void IQISService_ServiceAvailable(long listener, StatusCode s) { events.add("isAvailable", listener); }
        });
        events.await("isAvailable");

        rcs.QRCSStopRCSService();
        events.await("imUnavailable");
        events.await("smUnavailable");
    }
}
