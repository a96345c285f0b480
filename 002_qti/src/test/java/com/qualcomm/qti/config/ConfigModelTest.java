package com.qualcomm.qti.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigModelTest {

    private static <T> T roundTrip(Parcelable p, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            p.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    static ImsSettingsConfig imsSettings(boolean emptyArrays) {
        ImsSettingsConfig c = new ImsSettingsConfig();
        c.setTimerT1(500);
        c.setKeepAliveEnabled(true);
        PhoneContextList context = new PhoneContextList();
        context.setPhoneContext("ims.example.org");
        LboPCscfAddressConfig address = new LboPCscfAddressConfig();
        address.setAddress("127.0.0.1");
        address.setAddressType(1);
        c.setConrefs(emptyArrays ? new String[0] : new String[] {"ref1"});
        c.setIcsiList(emptyArrays ? new IcsiListConfig[0] : new IcsiListConfig[] {new IcsiListConfig()});
        c.setLbo_p_cscs_address(emptyArrays ? new LboPCscfAddressConfig[0] : new LboPCscfAddressConfig[] {address});
        c.setPhonecontextList(emptyArrays ? new PhoneContextList[0] : new PhoneContextList[] {context});
        AuthConfig auth = new AuthConfig();
        auth.setAuthType(2);
        c.setAppauth(auth);
        return c;
    }

    @Test
    public void imsSettingsAndLinksSurviveAParcelWithAndWithoutEmptyArrays() {
        ImsSettingsConfig full = roundTrip(imsSettings(false), ImsSettingsConfig.CREATOR);
        assertEquals(500, full.getTimerT1());
        assertArrayEquals(new String[] {"ref1"}, full.getConrefs());
        assertEquals(1, full.getIcsiList().length);
        assertEquals(LboPCscfAddressConfig.RCS_LBO_P_CSCF_ADDRESS_CONFIG.QRCS_ADDRESS_TYPE_IPV4,
                full.getLbo_p_cscs_address()[0].getAddressType());
        assertEquals("ims.example.org", full.getPhonecontextList()[0].getPhoneContext());
        assertEquals(AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_DIGEST, full.getAppauth().getAuthType());

        // Empty arrays arrive as null and every later field is read from its own place.
        ImsSettingsConfig empty = roundTrip(imsSettings(true), ImsSettingsConfig.CREATOR);
        assertNull(empty.getIcsiList());
        assertNull(empty.getLbo_p_cscs_address());
        assertNull(empty.getPhonecontextList());
        assertEquals(AuthConfig.QRCS_AUTH_TYPE.QRCS_AUTH_TYPE_DIGEST, empty.getAppauth().getAuthType());

        // The same for LinksConfig inside a PresenceConfig: the fields after it stay in place.
        LinksConfig links = new LinksConfig();
        links.setOpFavUrl(new String[0]);
        FavlinkConfig favlink = new FavlinkConfig();
        favlink.setLinks(links);
        PresenceConfig presence = new PresenceConfig();
        presence.setFavlink(favlink);
        presence.setRlsURI("sip:rls@example.org");
        assertEquals("sip:rls@example.org", roundTrip(presence, PresenceConfig.CREATOR).getRlsURI());
    }
}
