package com.qualcomm.qti.ft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.qualcomm.qti.Events;
import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.Error;
import com.qualcomm.qti.rcsservice.NativeRCS;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.SessionList;
import com.qualcomm.qti.rcsservice.ShadowNativeRCS;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.StatusCode.QRCS_STATUSCODE;
import com.qualcomm.qti.rcsservice.VersionInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QFTServiceTest {

    private final Events events = new Events();
    private IQFTService service;
    private int handle;

    private final IQFTServiceListener.Stub serviceListener = new IQFTServiceListener.Stub() {
        public void QFTServiceListener_ServiceCreated(long userData, String featureTag, StatusCode s, int h) { events.add("created", h); }
        public void QFTServiceListener_ServiceAvailable(StatusCode s) { }
        public void QFTServiceListener_ServiceUnavailable(StatusCode s) { }
        public void QFTServiceListener_HandleIncomingSession(SessionInfo i, String msgID, ContentInfo c) { events.add("incoming", i.getSessionHandle(), i.getRemoteContactURI()); }
        public void QFTServiceListener_SessionCreated(long userData, StatusCode s, int h, String msgID, int req) { events.add("sessionCreated", h, req, s.getStatusCodeValue()); }
        public void QFTServiceListener_HandleContentDeliveryStatus(DeliveryStatusInfo[] i) { }
    };

    private final IQFTSessionListener.Stub sessionListener = new IQFTSessionListener.Stub() {
        public void QFTSessionListener_HandleSessionEstablished(int h) { events.add("established", h); }
        public void QFTSessionListener_HandleSessionCanceled(int h) { events.add("canceled", h); }
        public void QFTSessionListener_HandleSessionClosed(int h) { events.add("closed", h); }
        public void QFTSessionListener_HandleTransferProgress(int h, ContentInfo c) { events.add("progress", h, c.getTransferredSize()); }
        public void QFTSessionListener_HandleTransferError(int h, Error e, String desc) { }
        public void QFTSessionListener_HandleTransferSuccess(int h, ContentInfo c) { events.add("success", h, c.getFilePath(), c.getContentSize()); }
        public void QFTSessionListener_HandleSessionInfoUpdate(int h, SessionInfo i) { }
        public void QFTSessionListener_HandleInteruption(int h, ContentInfo c) { }
        public void QFTSessionListener_HandleSessionReqStatus(int h, ReqStatus r) { }
    };

    @Before
    public void createService() throws Exception {
        new NativeRCS().QRCSCreateFTService("001010123456789", serviceListener);
        handle = (Integer) events.await("created")[1];
        service = IQFTService.Stub.asInterface(Events.remote(new QFTService().getFTServiceImpl()));
    }

    @After
    public void reset() {
        ShadowNativeRCS.reset();
    }

    private static ContentInfo content(File file) {
        ContentInfo c = new ContentInfo();
        c.setFilePath(file.getPath());
        return c;
    }

    @Test
    public void fileTransferRunsThroughTheBinder() throws Exception {
        VersionInfo version = new VersionInfo();
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QFTService_GetVersion(handle, version).getStatusCodeValue());
        assertEquals(ShadowNativeRCS.VERSION, version.getVersionString());
        long listenerId = service.QFTService_AddListener(handle, serviceListener);
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QFTService_RemoveListener(handle, listenerId).getStatusCodeValue());

        File file = File.createTempFile("rcs-ft", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "hello rcs".getBytes());
        SessionCreationInfo to = new SessionCreationInfo();
        to.setRemoteContactURI("tel:+15550100");
        int session = service.QFTService_TransferFile(handle, sessionListener, to, content(file), 42);
        assertArrayEquals(new Object[] {"sessionCreated", session, 42, QRCS_STATUSCODE.QRCS_SUCCESS}, events.await("sessionCreated"));
        events.await("established");
        assertEquals(9L, events.await("progress")[2]);
        assertArrayEquals(new Object[] {"success", session, file.getPath(), 9L}, events.await("success"));

        SessionInfo info = new SessionInfo();
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QFTSession_GetSessionInfo(session, info).getStatusCodeValue());
        assertEquals("tel:+15550100", info.getRemoteContactURI());
        ContentInfo sent = new ContentInfo();
        service.QFTSession_GetContentInfo(session, sent);
        assertEquals(9L, sent.getContentSize());
        SessionList list = new SessionList();
        service.QFTService_GetActiveSessions(handle, list, "tel:+15550100");
        assertArrayEquals(new int[] {session}, list.getSessionHandleList());

        // Incoming files: one accepted into a path of our choice, one rejected.
        int incoming = ShadowNativeFT.receiveFile(handle, "tel:+15550111", content(file));
        assertEquals(incoming, events.await("incoming")[1]);
        service.QFTSession_AddListener(incoming, sessionListener);
        File target = new File(file.getPath() + ".received");
        target.deleteOnExit();
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QFTSession_Accept(incoming, target.getPath(), 1).getStatusCodeValue());
        assertEquals(target.getPath(), events.await("success")[2]);
        assertEquals("hello rcs", new String(Files.readAllBytes(target.toPath())));
        int rejected = ShadowNativeFT.receiveFile(handle, "tel:+15550111", content(file));
        service.QFTSession_AddListener(rejected, sessionListener);
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QFTSession_Reject(rejected, 2).getStatusCodeValue());
        assertEquals(rejected, events.await("closed")[1]);

        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QFTSession_Cancel(session, 3).getStatusCodeValue());
        assertEquals(session, events.await("canceled")[1]);
        assertEquals(QRCS_STATUSCODE.QRCS_INVALID_PARAM, service.QFTSession_GetSessionInfo(session, info).getStatusCodeValue());
    }
}
