/*
 * Stand-in for the configuration part of the device's RCS stack behind {@link NativeConfig} (a
 * Robolectric shadow). It stores the provisioned configuration, one object per parameter type
 * (put there by {@link #provision}, which plays the auto-configuration server), and fills the
 * caller's object from it in place. Per config service handle it keeps the listeners (ids from
 * 1 in the order added), the disposition config set and the answer to the last event.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualcomm.qti.config.QPEAutoConfigParamTypes.QPE_AUTO_CONFIG_PARAM_TYPES;
import com.qualcomm.qti.rcsservice.ShadowNativeRCS;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.StatusCode.QRCS_STATUSCODE;
import com.qualcomm.qti.rcsservice.VersionInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeConfig.class)
public class ShadowNativeConfig {

    private static final class Client {
        final List<IQConfigServiceListener> listeners = new ArrayList<>();
        DispositionConfig disposition;
        Boolean accepted;
    }

    private static final Map<QPE_AUTO_CONFIG_PARAM_TYPES, Parcelable> provisioned =
            new EnumMap<>(QPE_AUTO_CONFIG_PARAM_TYPES.class);
    private static final Map<Integer, Client> clients = new HashMap<>();

    @Resetter
    public static synchronized void reset() {
        provisioned.clear();
        clients.clear();
    }

    /** The auto-configuration server: stores the configuration values of one parameter type. */
    public static synchronized void provision(QPE_AUTO_CONFIG_PARAM_TYPES type, Parcelable config) {
        provisioned.put(type, config);
    }

    public static synchronized DispositionConfig disposition(int clientId) {
        Client c = clients.get(clientId);
        return c == null ? null : c.disposition;
    }

    public static synchronized Boolean accepted(int clientId) {
        Client c = clients.get(clientId);
        return c == null ? null : c.accepted;
    }

    private static StatusCode status(QRCS_STATUSCODE value) {
        return ShadowNativeRCS.status(value);
    }

    /** The state of a config service handle made by NativeRCS, or null for an unknown handle. */
    private static synchronized Client client(int clientId) {
        if (ShadowNativeRCS.service(clientId, ShadowNativeRCS.CONFIG) == null) {
            return null;
        }
        return clients.computeIfAbsent(clientId, k -> new Client());
    }

    private static StatusCode fill(int clientId, QPEAutoConfigParamTypes paramId,
            QPE_AUTO_CONFIG_PARAM_TYPES expected, Object target, Consumer<Parcel> reader) {
        if (client(clientId) == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
        }
        if (paramId == null || paramId.getQPEAutoConfigParamTypesValue() != expected || target == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        Parcelable stored;
        synchronized (ShadowNativeConfig.class) {
            stored = provisioned.get(expected);
        }
        if (stored == null || stored.getClass() != target.getClass()) {
            return status(QRCS_STATUSCODE.QRCS_FAILURE);
        }
        ShadowNativeRCS.copy(stored, reader);
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QConfigServiceGetVersion(int client_id, VersionInfo vi) {
        return ShadowNativeRCS.version(client_id, ShadowNativeRCS.CONFIG, vi);
    }

    @Implementation
    protected StatusCode QConfigServiceAddListener(int client_id, IQConfigServiceListener listener) {
        Client c = client(client_id);
        if (c == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
        }
        if (listener == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        synchronized (ShadowNativeConfig.class) {
            c.listeners.add(listener);
        }
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QConfigServiceRemoveListener(int client_id, long listener_id) {
        Client c = client(client_id);
        if (c == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
        }
        synchronized (ShadowNativeConfig.class) {
            if (listener_id < 1 || listener_id > c.listeners.size() || c.listeners.get((int) listener_id - 1) == null) {
                return status(QRCS_STATUSCODE.QRCS_INVALID_LISTENER_HANDLE);
            }
            c.listeners.set((int) listener_id - 1, null);
        }
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QConfigServiceSetDispositionConfig(int client_id, DispositionConfig disp_config) {
        Client c = client(client_id);
        if (c == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
        }
        if (disp_config == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        synchronized (ShadowNativeConfig.class) {
            c.disposition = disp_config;
        }
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QConfigServiceAcceptEvent(int client_id, boolean accepted) {
        Client c = client(client_id);
        if (c == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
        }
        synchronized (ShadowNativeConfig.class) {
            c.accepted = accepted;
        }
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigVersionValue(int client_id, QPEAutoConfigParamTypes param_id, VersionConfig vc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_VERS_CONFIG, vc, vc == null ? null : vc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigMsgValue(int client_id, QPEAutoConfigParamTypes param_id, MsgConfig mc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_MSG_CONFIG, mc, mc == null ? null : mc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigImsSettingsValue(int client_id, QPEAutoConfigParamTypes param_id, ImsSettingsConfig ic) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IMS_SETTINGS_CONFIG, ic, ic == null ? null : ic::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigServicesValue(int client_id, QPEAutoConfigParamTypes param_id, Services sc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_SERVICES_CONFIG, sc, sc == null ? null : sc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigPresenceValue(int client_id, QPEAutoConfigParamTypes param_id, PresenceConfig pc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_PRESENCE_CONFIG, pc, pc == null ? null : pc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigXdmsValue(int client_id, QPEAutoConfigParamTypes param_id, XDMSConfig xc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_XDMS_CONFIG, xc, xc == null ? null : xc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigSuplValue(int client_id, QPEAutoConfigParamTypes param_id, SuplConfig sc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_SUPL_CONFIG, sc, sc == null ? null : sc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigImValue(int client_id, QPEAutoConfigParamTypes param_id, IMConfig ic) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IM_CONFIG, ic, ic == null ? null : ic::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigCpmValue(int client_id, QPEAutoConfigParamTypes param_id, CPMConfig cc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_CPM_CONFIG, cc, cc == null ? null : cc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigCdValue(int client_id, QPEAutoConfigParamTypes param_id, CDConfig cc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_CAPDISCOVERY_CONFIG, cc, cc == null ? null : cc::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigApnValue(int client_id, QPEAutoConfigParamTypes param_id, APNConfig ac) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_APN_CONFIG, ac, ac == null ? null : ac::readFromParcel);
    }

    @Implementation
    protected StatusCode QConfigServiceGetXMLConfigOtherRcsValue(int client_id, QPEAutoConfigParamTypes param_id, OtherRCSConfig oc) {
        return fill(client_id, param_id, QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_OTHER_CONFIG, oc, oc == null ? null : oc::readFromParcel);
    }
}
