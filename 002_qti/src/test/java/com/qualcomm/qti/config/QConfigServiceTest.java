package com.qualcomm.qti.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualcomm.qti.Events;
import com.qualcomm.qti.config.QPEAutoConfigParamTypes.QPE_AUTO_CONFIG_PARAM_TYPES;
import com.qualcomm.qti.rcsservice.NativeRCS;
import com.qualcomm.qti.rcsservice.QRCSLong;
import com.qualcomm.qti.rcsservice.ShadowNativeRCS;
import com.qualcomm.qti.rcsservice.StatusCode.QRCS_STATUSCODE;
import com.qualcomm.qti.rcsservice.VersionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QConfigServiceTest {

    private IQConfigService service;
    private int handle;

    @Before
    public void createService() {
        QRCSLong configHandle = new QRCSLong();
        new NativeRCS().QRCSCreateConfigService(new IQConfigServiceListener.Stub() { }, configHandle);
        handle = (int) configHandle.getQRCSLong();
        service = IQConfigService.Stub.asInterface(Events.remote(new QConfigService().getConfigServiceImpl()));
    }

    @After
    public void reset() {
        ShadowNativeRCS.reset();
    }

    private static QPEAutoConfigParamTypes type(QPE_AUTO_CONFIG_PARAM_TYPES t) {
        QPEAutoConfigParamTypes p = new QPEAutoConfigParamTypes();
        p.setQPEAutoConfigParamTypesValue(t.ordinal());
        return p;
    }

    @Test
    public void configCallsCrossTheBinderAndFillTheCallersObjects() throws Exception {
        VersionInfo version = new VersionInfo();
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QConfigService_GetVersion(handle, version).getStatusCodeValue());
        assertEquals(ShadowNativeRCS.VERSION, version.getVersionString());
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QConfigService_AddListener(handle,
                new IQConfigServiceListener.Stub() { }).getStatusCodeValue());
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QConfigService_RemoveListener(handle, 1).getStatusCodeValue());

        // The caller's object is filled in place through the Proxy.
        ShadowNativeConfig.provision(QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IMS_SETTINGS_CONFIG,
                ConfigModelTest.imsSettings(false));
        ImsSettingsConfig ims = new ImsSettingsConfig();
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QConfigService_GetXMLConfigImsSettingsValue(handle,
                type(QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IMS_SETTINGS_CONFIG), ims).getStatusCodeValue());
        assertEquals(500, ims.getTimerT1());
        assertTrue(ims.isKeepAliveEnabled());
        assertEquals("ims.example.org", ims.getPhonecontextList()[0].getPhoneContext());
        assertEquals(AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_DIGEST, ims.getAppauth().getAuthType());
        // Filled again after the lists were emptied, the same object holds none of the old entries.
        ShadowNativeConfig.provision(QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IMS_SETTINGS_CONFIG,
                ConfigModelTest.imsSettings(true));
        service.QConfigService_GetXMLConfigImsSettingsValue(handle,
                type(QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IMS_SETTINGS_CONFIG), ims);
        assertNull(ims.getConrefs());
        assertNull(ims.getPhonecontextList());

        // Favourite links travel inside the presence config.
        LinksConfig links = new LinksConfig();
        links.setOpFavUrl(new String[] {"https://127.0.0.1/fav"});
        FavlinkConfig favlink = new FavlinkConfig();
        favlink.setLinks(links);
        PresenceConfig provisioned = new PresenceConfig();
        provisioned.setFavlink(favlink);
        ShadowNativeConfig.provision(QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_PRESENCE_CONFIG, provisioned);
        PresenceConfig presence = new PresenceConfig();
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QConfigService_GetXMLConfigPresenceValue(handle,
                type(QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_PRESENCE_CONFIG), presence).getStatusCodeValue());
        assertArrayEquals(new String[] {"https://127.0.0.1/fav"}, presence.getFavlink().getLinks().getOpFavUrl());

        DispositionConfig disposition = new DispositionConfig();
        disposition.setDisplayNotification(true);
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS,
                service.QConfigService_SetDispositionConfig(handle, disposition).getStatusCodeValue());
        assertTrue(ShadowNativeConfig.disposition(handle).isDisplayNotification());
        assertEquals(QRCS_STATUSCODE.QRCS_SUCCESS, service.QConfigService_AcceptEvent(handle, true).getStatusCodeValue());
        assertEquals(Boolean.TRUE, ShadowNativeConfig.accepted(handle));
    }
}
