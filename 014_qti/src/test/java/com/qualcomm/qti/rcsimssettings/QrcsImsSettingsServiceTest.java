package com.qualcomm.qti.rcsimssettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrcsImsSettingsServiceTest {
    /** Records what the settings stack delivers, in order. */
    static class Listener extends IQrcsImsSettingsListener.Stub {
        final List<Object> received = new ArrayList<>();
        final List<Integer> statuses = new ArrayList<>();

        @Override
        public void QrcsImsSettings_QipcallConfigResponse(QrcsImsSettingsRespId id,
                QrcsImsSettingsQipcallConfigResp resp) {
            received.add(id.getQrcsImsSettingsRespId());
            received.add(resp.getQrcsImsSettingsQipcallConfig());
            statuses.add(resp.getQrcsImsSettingsResp().getImsSettingsResp());
        }

        @Override
        public void QrcsImsSettings_PresenceConfigResponse(QrcsImsSettingsRespId id,
                QrcsImsSettingsPresenceConfigResp resp) {
            received.add(id.getQrcsImsSettingsRespId());
            received.add(resp.getQrcsImsSettingsPresenceConfig());
        }

        @Override
        public void QrcsImsSettings_ConfigIndication(QrcsImsSettingsIndId id,
                QrcsImsSettingsConfigInd ind) {
            received.add(id.getQrcsImsSettingsIndIdObj());
            received.add(ind);
        }
    }

    private IQrcsImsSettingsService service;

    @Before
    public void bind() {
        QrcsImsSettingsService.clientIDMap.clear();
        service = IQrcsImsSettingsService.Stub.asInterface(
                Robolectric.setupService(QrcsImsSettingsService.class).onBind(new Intent()));
    }

    private QrcsImsSettingsIntType register(Listener listener, int clientId) throws Exception {
        QrcsImsSettingsIntType handle = new QrcsImsSettingsIntType();
        handle.setClientID(clientId);
        assertEquals(0, service.QrcsImsSettings_Register(listener, handle).getQrcsImsSettingsError());
        return handle;
    }

    @Test
    public void registerRecordsTheClientReRegisterReplacesItDeregisterDropsIt() throws Exception {
        assertTrue(service.getLibLoadStatus());
        QrcsImsSettingsIntType a = register(new Listener(), 1001);
        QrcsImsSettingsIntType b = register(new Listener(), 2002);
        assertNotEquals(0L, a.getQrcsImsSettingsIntType());
        assertEquals(a.getQrcsImsSettingsIntType(), (long) QrcsImsSettingsService.clientIDMap.get(1001));
        assertEquals(b.getQrcsImsSettingsIntType(), (long) QrcsImsSettingsService.clientIDMap.get(2002));

        QrcsImsSettingsIntType b2 = register(new Listener(), 2002);
        assertNotEquals(b.getQrcsImsSettingsIntType(), b2.getQrcsImsSettingsIntType());
        assertEquals(b2.getQrcsImsSettingsIntType(), (long) QrcsImsSettingsService.clientIDMap.get(2002));
        assertEquals(a.getQrcsImsSettingsIntType(), (long) QrcsImsSettingsService.clientIDMap.get(1001));
        // the earlier registration is gone from the stack
        assertEquals(QrcsImsSettingsError.qrcs_ims_error.QRCS_IMS_INVALID_PARAM.ordinal(),
                service.QrcsImsSettings_GetQipcallConfig(b).getQrcsImsSettingsError());

        assertEquals(0, service.QrcsImsSettings_Deregister(b2).getQrcsImsSettingsError());
        assertFalse(QrcsImsSettingsService.clientIDMap.containsKey(2002));
    }

    @Test
    public void qipcallConfigSetThenGetReachesTheListener() throws Exception {
        Listener listener = new Listener();
        QrcsImsSettingsIntType handle = register(listener, 1001);
        QrcsImsSettingsQipcallConfig config = new QrcsImsSettingsQipcallConfig();
        config.setVolte_enabled(true);
        config.setVt_calling_enabled(false);

        assertEquals(0, service.QrcsImsSettings_SetQipcallConfig(handle, config).getQrcsImsSettingsError());
        assertEquals(0, service.QrcsImsSettings_GetQipcallConfig(handle).getQrcsImsSettingsError());
        assertTrue(listener.received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> r = listener.received;
        assertEquals(QrcsImsSettingsIndId.qrcs_ims_settings_ind_id.QRCS_IMS_SETTINGS_QIPCALL_CONFIG_IND, r.get(0));
        assertEquals(QrcsImsSettingsRespId.qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_SET_QIPCALL_CONFIG_RESP, r.get(2));
        assertEquals(QrcsImsSettingsRespId.qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_GET_QIPCALL_CONFIG_RESP, r.get(4));
        QrcsImsSettingsQipcallConfig got = (QrcsImsSettingsQipcallConfig) r.get(5);
        assertTrue(got.isVolte_enabled_valid() && got.isVolte_enabled());
        assertTrue(got.isVt_calling_enabled_valid() && !got.isVt_calling_enabled());
        assertFalse(got.isMobile_data_enabled_valid());
        assertEquals(List.of(0, 0), listener.statuses);
    }

    @Test
    public void presenceConfigSetThenGetReachesTheListener() throws Exception {
        Listener listener = new Listener();
        QrcsImsSettingsIntType handle = register(listener, 1001);
        QrcsImsSettingsPresenceConfig config = new QrcsImsSettingsPresenceConfig();
        config.setPublish_expiry_timer(1200);
        config.setCapability_discovery_enable(true);

        assertEquals(0, service.QrcsImsSettings_SetPresenceConfig(handle, config).getQrcsImsSettingsError());
        assertEquals(0, service.QrcsImsSettings_GetPresenceConfig(handle).getQrcsImsSettingsError());
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> r = listener.received;
        assertEquals(QrcsImsSettingsIndId.qrcs_ims_settings_ind_id.QRCS_IMS_SETTINGS_PRESENCE_CONFIG_IND, r.get(0));
        assertEquals(QrcsImsSettingsRespId.qrcs_ims_settings_resp_id.QRCS_IMS_SETTINGS_GET_PRESENCE_CONFIG_RESP, r.get(4));
        QrcsImsSettingsPresenceConfig got = (QrcsImsSettingsPresenceConfig) r.get(5);
        assertTrue(got.isPublish_expiry_timer_valid());
        assertEquals(1200, got.getPublish_expiry_timer());
        assertTrue(got.isCapability_discovery_enable());
        assertFalse(got.isMinimum_publish_interval_valid());
    }
}
