package com.qualcomm.qti.GBAHttpAuthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.apache.http.auth.AuthenticationException;
import org.apache.http.impl.auth.GbaUsernamePassword;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class QtiGbaInfoProviderTest {
    private static final byte[] RAND = "0123456789abcdef".getBytes();
    private static final byte[] KS = "CK-0123456789abcIK-0123456789abc".getBytes();

    private GbaHttpAuthServiceStub startService(String... allowed) {
        GbaHttpAuthServiceStub service = new GbaHttpAuthServiceStub(
                RAND, KS, "user@ims.example.org", "bsf.example.org", 3600L, allowed);
        ShadowServiceManager.addBinderService("gbahttpauth", IQtiGbaAuth.class, service);
        return service;
    }

    /** Registered services outlive a test here, so "no service" is set explicitly. */
    private static void stopService() {
        ShadowServiceManager.setServiceAvailability("gbahttpauth", false);
    }

    private static String pkg() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    @Test
    public void credentialIsTheOneTheServiceDerivesForNafAndCaller() throws Exception {
        GbaHttpAuthServiceStub service = startService(pkg());
        QtiGbaInfoProvider provider = new QtiGbaInfoProvider();

        GbaUsernamePassword a = provider.getUsernamePassword("naf1.example.org", "0x002F");
        QtiGbaAuthResponse expected =
                service.getNewCredential("naf1.example.org", "0x002F", pkg());
        assertEquals(expected.getUser(), a.getUserName());
        assertEquals(expected.getPassword(), a.getPassword());
        assertEquals(3600L, a.getLifetime());
    }

    @Test
    public void noServiceFailsWithAuthenticationException() {
        stopService();
        QtiGbaInfoProvider provider = new QtiGbaInfoProvider();
        try {
            provider.getUsernamePassword("naf1.example.org", "");
            fail();
        } catch (AuthenticationException expected) {
        }
    }

    @Test
    public void refusedPackageGetsTheServiceMessage() {
        startService("com.example.other");
        try {
            new QtiGbaInfoProvider().getUsernamePassword("naf1.example.org", "");
            fail();
        } catch (AuthenticationException e) {
            assertEquals("GBA not allowed for " + pkg(), e.getMessage());
        }
    }

    @Test
    public void userAgentComesFromTheServiceOrIsNull() {
        stopService();
        assertNull(new QtiGbaInfoProvider().getGbaUserAgent());
        ShadowServiceManager.setServiceAvailability("gbahttpauth", true);
        startService(pkg());
        assertEquals("3gpp-gba", new QtiGbaInfoProvider().getGbaUserAgent());
    }
}
