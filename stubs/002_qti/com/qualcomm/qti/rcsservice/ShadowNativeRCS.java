/*
 * Stand-in for the device's RCS stack behind {@link NativeRCS} (a Robolectric shadow: the stack's
 * JNI library can't be had here). It keeps whether the stack runs, a table of the services
 * created and one of their FT and IM sessions, by handle. Creating an FT, IM, IS or SM service
 * creates its event bridge, sets the AIDL listener on it and reports ServiceCreated (FT, IM, SM);
 * while the stack runs a service is also reported available. Start reports every created
 * service available, stop unavailable. The FT, IM and config stand-ins look their services and
 * sessions up here.
 */
package com.qualcomm.qti.rcsservice;

import com.qualcomm.qti.cd.IQCDServiceListener;
import com.qualcomm.qti.config.IQConfigServiceListener;
import com.qualcomm.qti.ft.FTListener;
import com.qualcomm.qti.ft.IQFTServiceListener;
import com.qualcomm.qti.im.IMListener;
import com.qualcomm.qti.im.IQIMServiceListener;
import com.qualcomm.qti.is.IQISServiceListener;
import com.qualcomm.qti.is.ISListener;
import com.qualcomm.qti.presence.IQPresListener;
import com.qualcomm.qti.standalone.IQSMServiceListener;
import com.qualcomm.qti.standalone.SMListener;
import com.qualcomm.qti.standalone.SMListenerDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeRCS.class)
public class ShadowNativeRCS {

    public static final String FT = "FT", IM = "IM", IS = "IS", SM = "SM", CD = "CD",
            CONFIG = "CONFIG", PRES = "PRES";

    /** A service or session: the bridges of its listeners, by listener id. */
    public static class Bridged<B> {
        public final Map<Long, B> bridges = new LinkedHashMap<>();
    }

    /** One created service: its kind and its feature tag. */
    public static final class Service extends Bridged<Object> {
        public final String kind;
        public final String featureTag;

        Service(String kind, String featureTag) {
            this.kind = kind;
            this.featureTag = featureTag;
        }
    }

    /** One session of a service, under a new handle, with the remote contact. */
    public static class Session<B> extends Bridged<B> {
        public final Service service;
        public final SessionInfo info = new SessionInfo();

        public Session(Service service, String contact) {
            this.service = service;
            info.setSessionHandle(newHandle());
            info.setRemoteContactURI(contact);
        }
    }

    private static final Map<Integer, Service> services = new HashMap<>();
    private static final Map<Integer, Session<?>> sessions = new HashMap<>();
    private static boolean started;
    private static int nextHandle = 1;
    private static long nextListenerId = 1;

    /** Clears the whole stand-in stack, the IM and config parts included. */
    @Resetter
    public static synchronized void reset() {
        com.qualcomm.qti.im.ShadowNativeIM.reset();
        com.qualcomm.qti.config.ShadowNativeConfig.reset();
        services.clear();
        sessions.clear();
        started = false;
        nextHandle = 1;
        nextListenerId = 1;
    }

    public static StatusCode status(StatusCode.QRCS_STATUSCODE value) {
        StatusCode s = StatusCode.getStatusCodeInstance();
        s.setStatusCodeValue(value.ordinal());
        return s;
    }

    /** Version string that the GetVersion calls of every service of this stand-in report. */
    public static final String VERSION = "RCS stack stand-in 1.0";

    /** Copies a Parcelable into another object of its class through a Parcel, as a binder reply fills an inout argument. */
    public static void copy(android.os.Parcelable from, java.util.function.Consumer<android.os.Parcel> into) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            from.writeToParcel(p, 0);
            p.setDataPosition(0);
            into.accept(p);
        } finally {
            p.recycle();
        }
    }

    public static synchronized int newHandle() {
        return nextHandle++;
    }

    /** The service with this handle if it is of this kind, else null. */
    public static synchronized Service service(int handle, String kind) {
        Service s = services.get(handle);
        return s != null && s.kind.equals(kind) ? s : null;
    }

    /** The session with this handle if it is one of a service of this kind, else null. */
    public static synchronized Session<?> session(int handle, String kind) {
        Session<?> s = sessions.get(handle);
        return s != null && s.service.kind.equals(kind) ? s : null;
    }

    public static synchronized void open(Session<?> s) {
        sessions.put(s.info.getSessionHandle(), s);
    }

    /** An event sent to one listener through its bridge. */
    public interface Event<B> {
        void send(B bridge) throws android.os.RemoteException;
    }

    /** Ends a session: it leaves the table and each of its listeners gets the event; INVALID_PARAM for null. */
    public static <B> StatusCode end(Session<B> s, Event<B> event) throws android.os.RemoteException {
        if (s == null) {
            return status(StatusCode.QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        synchronized (ShadowNativeRCS.class) {
            sessions.remove(s.info.getSessionHandle());
        }
        for (B b : bridges(s)) {
            event.send(b);
        }
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    public static synchronized <B> long addBridge(Bridged<B> s, B bridge) {
        long id = nextListenerId++;
        s.bridges.put(id, bridge);
        return id;
    }

    /** The bridges of a service or session, copied so that events can be sent outside the lock. */
    public static synchronized <B> List<B> bridges(Bridged<B> s) {
        return new ArrayList<>(s.bridges.values());
    }

    /** GetVersion of a service of this kind: fills in VERSION, or INVALID_SERVICE_HANDLE. */
    public static StatusCode version(int handle, String kind, VersionInfo versionInfo) {
        if (service(handle, kind) == null) {
            return status(StatusCode.QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
        }
        versionInfo.setVersionString(VERSION);
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    /** RemoveListener of a service or session: drops the bridge with that listener id; unknown answers a null one. */
    public static synchronized StatusCode removeBridge(Bridged<?> s, long listenerId, StatusCode.QRCS_STATUSCODE unknown) {
        if (s == null) {
            return status(unknown);
        }
        return status(s.bridges.remove(listenerId) != null
                ? StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS : StatusCode.QRCS_STATUSCODE.QRCS_INVALID_LISTENER_HANDLE);
    }

    /** GetActiveSessions of a service of this kind: its sessions' handles, sorted; with a contact, those with it. */
    public static StatusCode activeSessions(int handle, String kind, SessionList list, String contact) {
        Service service = service(handle, kind);
        if (service == null) {
            return status(StatusCode.QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
        }
        synchronized (ShadowNativeRCS.class) {
            list.setSessionHandleList(sessions.values().stream().filter(s -> s.service == service
                    && (contact == null || contact.isEmpty() || contact.equals(s.info.getRemoteContactURI())))
                    .mapToInt(s -> s.info.getSessionHandle()).sorted().toArray());
        }
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    /** GetSessionInfo of a session of this kind: fills in its info, or INVALID_PARAM. */
    public static StatusCode sessionInfo(int handle, String kind, SessionInfo into) {
        Session<?> s = session(handle, kind);
        if (s == null) {
            return status(StatusCode.QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        copy(s.info, into::readFromParcel);
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected boolean QRCSStartRCSService(IQRCSListener cb) {
        List<Service> all;
        synchronized (ShadowNativeRCS.class) {
            if (started) {
                return false;
            }
            started = true;
            all = new ArrayList<>(services.values());
        }
        for (Service s : all) {
            announce(s, true);
        }
        return true;
    }

    @Implementation
    protected boolean QRCSStopRCSService() {
        List<Service> all;
        synchronized (ShadowNativeRCS.class) {
            if (!started) {
                return false;
            }
            started = false;
            all = new ArrayList<>(services.values());
        }
        for (Service s : all) {
            announce(s, false);
        }
        return true;
    }

    @Implementation
    protected boolean QRCSIsRCSServiceStarted() {
        synchronized (ShadowNativeRCS.class) {
            return started;
        }
    }

    @Implementation
    protected StatusCode QRCSCreateCDService(IQCDServiceListener cb) {
        create(CD, "", cb);
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected void QRCSDestroyCDService(int serviceID) {
        destroy(serviceID);
    }

    @Implementation
    protected StatusCode QRCSCreateIMService(String IMSI, IQIMServiceListener cb) {
        IMListener bridge = new IMListener();
        bridge.setIQIMServiceListener(cb);
        create(IM, "+g.3gpp.iari-ref=\"urn%3Aurn-7%3A3gpp-application.ims.iari.rcse.im\"", bridge);
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected void QRCSDestroyIMService(int serviceID) {
        destroy(serviceID);
    }

    @Implementation
    protected int QRCSCreateISService(String IMSI, IQISServiceListener cb) {
        ISListener bridge = ISListener.getISListenerInstance();
        bridge.setIQISServiceListener(cb);
        return create(IS, "+g.3gpp.iari-ref=\"urn%3Aurn-7%3A3gpp-application.ims.iari.gsma-is\"", bridge);
    }

    @Implementation
    protected void QRCSDestroyISService(int serviceID) {
        destroy(serviceID);
    }

    @Implementation
    protected StatusCode QRCSCreateFTService(String IMSI, IQFTServiceListener cb) {
        FTListener bridge = new FTListener();
        bridge.setIQFTServiceListener(cb);
        create(FT, "+g.3gpp.iari-ref=\"urn%3Aurn-7%3A3gpp-application.ims.iari.rcse.ft\"", bridge);
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected void QRCSDestroyFTService(int serviceID) {
        destroy(serviceID);
    }

    @Implementation
    protected StatusCode QRCSCreateConfigService(IQConfigServiceListener cb, QRCSLong configHandle) {
        configHandle.setQRCSLong(create(CONFIG, "", cb));
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected void QRCSDestroyConfigService(int serviceID) {
        destroy(serviceID);
    }

    @Implementation
    protected int QRCSCreatePresService(IQPresListener cb, QRCSLong presHandle) {
        int handle = create(PRES, "", cb);
        presHandle.setQRCSLong(handle);
        return handle;
    }

    @Implementation
    protected void QRCSDestroyPresService(int serviceID) {
        destroy(serviceID);
    }

    @Implementation
    protected StatusCode QRCSCreateSMService(String IMSI, IQSMServiceListener cb) {
        SMListener bridge = new SMListener();
        bridge.setIQSMServiceListener(cb);
        create(SM, "+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.oma.cpm.msg\"", bridge);
        return status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected void QRCSDestroySMService(int serviceID) {
        destroy(serviceID);
    }

    /** Adds the service with its first listener's bridge, reports it created, and available if the stack runs. */
    private static int create(String kind, String featureTag, Object bridge) {
        Service s = new Service(kind, featureTag);
        int handle;
        long listenerId;
        boolean running;
        synchronized (ShadowNativeRCS.class) {
            handle = newHandle();
            services.put(handle, s);
            listenerId = addBridge(s, bridge);
            running = started;
        }
        StatusCode ok = status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
        try {
            if (bridge instanceof FTListener) {
                ((FTListener) bridge).QFTServiceListener_ServiceCreated(listenerId, featureTag, ok, handle);
            } else if (bridge instanceof IMListener) {
                ((IMListener) bridge).QIMServiceListener_ServiceCreated(listenerId, featureTag, ok, handle);
            } else if (bridge instanceof SMListener) {
                SMListenerDriver.serviceCreated((SMListener) bridge, listenerId, featureTag, ok, handle);
            }
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
        if (running) {
            announce(s, true);
        }
        return handle;
    }

    private static void destroy(int serviceID) {
        synchronized (ShadowNativeRCS.class) {
            services.remove(serviceID);
        }
    }

    /** Reports a service available or unavailable to each of its listeners through its bridge. */
    private static void announce(Service s, boolean available) {
        StatusCode ok = status(StatusCode.QRCS_STATUSCODE.QRCS_SUCCESS);
        Map<Long, Object> copy;
        synchronized (ShadowNativeRCS.class) {
            copy = new LinkedHashMap<>(s.bridges);
        }
        try {
            for (Map.Entry<Long, Object> e : copy.entrySet()) {
                Object b = e.getValue();
                if (b instanceof FTListener) {
                    if (available) ((FTListener) b).QFTServiceListener_ServiceAvailable(ok);
                    else ((FTListener) b).QFTServiceListener_ServiceUnavailable(ok);
                } else if (b instanceof IMListener) {
                    if (available) ((IMListener) b).QIMServiceListener_ServiceAvailable(ok);
                    else ((IMListener) b).QIMServiceListener_ServiceUnavailable(ok);
                } else if (b instanceof ISListener) {
                    if (available) ((ISListener) b).Service_IQISService_ServiceAvailable(e.getKey(), ok);
                    else ((ISListener) b).Service_IQISService_ServiceUnavailable(e.getKey(), ok);
                } else if (b instanceof SMListener) {
                    SMListenerDriver.serviceAvailable((SMListener) b, available, ok);
                }
            }
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
