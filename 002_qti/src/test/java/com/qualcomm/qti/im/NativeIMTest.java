package com.qualcomm.qti.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.qualcomm.qti.Events;
import com.qualcomm.qti.rcsservice.DeliveryStatus;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.NativeRCS;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.ShadowNativeRCS;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.StatusCode.QRCS_STATUSCODE;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeIMTest {

    private final Events events = new Events();

    @After
    public void reset() {
        ShadowNativeRCS.reset();
    }

    @Test
    public void chatSessionEventsReachTheSessionListener() throws Exception {
        new NativeRCS().QRCSCreateIMService("001010123456789", new IQIMServiceListener.Default() {
            @Override public void QIMServiceListener_ServiceCreated(long userData, String featureTag, StatusCode s, int h) { events.add("created", h); }
            @Override public void QIMServiceListener_SessionCreated(long userData, StatusCode s, int h, String msgID, int req) { events.add("sessionCreated", h, req); }
        });
        int service = (Integer) events.await("created")[1];
        IQIMSessionListener listener = new IQIMSessionListener.Default() {
            @Override public void QIMSessionListener_HandleSessionEstablished(int h) { events.add("established", h); }
            @Override public void QIMSessionListener_HandleSessionClosed(int h) { events.add("closed", h); }
            @Override public void QIMSessionListener_HandleMessageDeliveryStatus(int h, DeliveryStatusInfo i) { events.add("delivery", h, i.getRecipientURI(), i.getDeliveryStatus().getDeliveryStatusValue()); }
            @Override public void QIMSessionListener_HandleSessionReqStatus(int h, ReqStatus r) { events.add("reqStatus", h, r.getReqUserData(), r.getStatusCode().getStatusCodeValue()); }
        };
        NativeIM im = new NativeIM();
        SessionCreationInfo to = new SessionCreationInfo();
        to.setRemoteContactURI("sip:bob@example.org");
        int session = im.QIMServiceCreateSession(service, listener, to, null, 11);
        assertArrayEquals(new Object[] {"sessionCreated", session, 11}, events.await("sessionCreated"));
        assertEquals(session, events.await("established")[1]);

        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, im.QIMSessionSendTextMessage(session, "hi", 2, 12).getStatusCodeValue());
        assertArrayEquals(new Object[] {"delivery", session, "sip:bob@example.org",
                DeliveryStatus.QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_DELIVERED}, events.await("delivery"));
        im.QIMSessionSetIsComposingStatus(session, true, 13);
        assertArrayEquals(new Object[] {"reqStatus", session, 13, QRCS_STATUSCODE.QRCS_SUCCESS}, events.await("reqStatus"));
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, im.QIMSessionCloseSession(session, 14).getStatusCodeValue());
        assertEquals(session, events.await("closed")[1]);
    }
}
