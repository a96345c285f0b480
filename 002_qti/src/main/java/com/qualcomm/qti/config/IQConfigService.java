/*
 * Carries configuration requests for the RCS stack across a Binder boundary and back. A client
 * gets an IQConfigService from Stub.asInterface. In the service's own process that is the Stub
 * implementation itself. Anywhere else it is a Proxy that packs each call into a Parcel, sends it
 * under one of seventeen transaction codes and unpacks the reply. On the service side
 * Stub.onTransact reads the same fields in the same order, calls the matching abstract method and
 * writes back a StatusCode; for GetVersion and the twelve getters it also writes back the caller's
 * object, so its new contents reach the client. Both ends must share DESCRIPTOR, the code table
 * and the exact field order of every call.
 */
package com.qualcomm.qti.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.VersionInfo;

/**
 * Binder interface of the RCS configuration service.
 *
 * Clients use it to read the XML configuration values of the RCS stack,
 * register listeners and answer configuration events.
 */
public interface IQConfigService extends IInterface {

    /**
     * Every method takes the int handle first and returns a StatusCode, which is null when the
     * service side returned none. The VersionInfo travels both ways: the proxy sends its contents
     * and, when the reply carries a non-null copy, reads that copy back into the same instance.
     * Results are therefore visible only through a non-null argument.
     */
    StatusCode QConfigService_GetVersion(int iQConfigServiceHandle, VersionInfo eVersionInfo)
        throws RemoteException;

    /**
     * The listener travels as a strong binder reference, so a listener living in the client
     * process can be called from the service process; a null listener is sent as a null binder.
     */
    StatusCode QConfigService_AddListener(int iQConfigServiceHandle, IQConfigServiceListener pQConfigServiceListener)
        throws RemoteException;

    /**
     * Removal sends no listener or binder, only the handle and a 64-bit value written with
     * writeLong, so the service side can identify what to remove only through that value.
     */
    StatusCode QConfigService_RemoveListener(int iQConfigServiceHandle, long ullUserData)
        throws RemoteException;

    /**
     * Each GetXMLConfig...Value method has the same shape. The QPEAutoConfigParamTypes argument
     * goes one way only. The config object of the method's own type is sent to the service and
     * refilled in place when the reply holds a non-null copy. Here that object is a VersionConfig.
     */
    StatusCode QConfigService_GetXMLConfigVersionValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, VersionConfig sVersionConfig)
        throws RemoteException;

    /**
     * Same in/out shape as the other getters, with MsgConfig as the object sent and refilled; a
     * null MsgConfig goes out as flag 0 and nothing is read back into it.
     */
    StatusCode QConfigService_GetXMLConfigMsgValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, MsgConfig sMsgConfig)
        throws RemoteException;

    /**
     * ImsSettingsConfig is the in/out object for this getter; the parameter type is only sent.
     */
    StatusCode QConfigService_GetXMLConfigImsSettingsValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, ImsSettingsConfig sImsSettingsConfig)
        throws RemoteException;

    /**
     * Services is handled exactly like the Config-suffixed objects: sent, then refilled from the
     * reply if echoed.
     */
    StatusCode QConfigService_GetXMLConfigServicesValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, Services sServices)
        throws RemoteException;

    /**
     * PresenceConfig is sent and refilled in place; the returned StatusCode is the only value
     * handed back directly.
     */
    StatusCode QConfigService_GetXMLConfigPresenceValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, PresenceConfig sPresenceConfig)
        throws RemoteException;

    /**
     * XDMSConfig plays the in/out role here, following the same two-flag reply layout as the other
     * getters.
     */
    StatusCode QConfigService_GetXMLConfigXdmsValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, XDMSConfig sXDMSConfig)
        throws RemoteException;

    /**
     * SuplConfig is the in/out object; a null argument yields only a status.
     */
    StatusCode QConfigService_GetXMLConfigSuplValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, SuplConfig sSuplConfig)
        throws RemoteException;

    /**
     * IMConfig is the in/out object; its contents after the call come from the service's copy.
     */
    StatusCode QConfigService_GetXMLConfigImValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, IMConfig sIMConfig)
        throws RemoteException;

    /**
     * CPMConfig is the in/out object for this getter.
     */
    StatusCode QConfigService_GetXMLConfigCpmValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, CPMConfig sCPMConfig)
        throws RemoteException;

    /**
     * CDConfig is the in/out object for this getter.
     */
    StatusCode QConfigService_GetXMLConfigCdValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, CDConfig sCDConfig)
        throws RemoteException;

    /**
     * APNConfig is the in/out object for this getter.
     */
    StatusCode QConfigService_GetXMLConfigApnValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, APNConfig sAPNConfig)
        throws RemoteException;

    /**
     * OtherRCSConfig is the in/out object for the last of the twelve getters.
     */
    StatusCode QConfigService_GetXMLConfigOtherRcsValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, OtherRCSConfig sOtherRCSConfig)
        throws RemoteException;

    /**
     * Sends a DispositionConfig in one direction only. The reply holds just the StatusCode, so any
     * change the service makes to its copy is not seen by the caller.
     */
    StatusCode QConfigService_SetDispositionConfig(int iQConfigServiceHandle, DispositionConfig sDispConfig)
        throws RemoteException;

    /**
     * The boolean travels as an int, 1 for true and 0 for false, and the receiving side treats any
     * non-zero value as true.
     */
    StatusCode QConfigService_AcceptEvent(int iQConfigServiceHandle, boolean bIsAccept)
        throws RemoteException;

    /**
     * Service-side base class. An implementation extends Stub, supplies the seventeen methods and
     * hands the Stub to clients as its IBinder. Calls from other processes arrive through
     * onTransact. Callers in the same process reach the implementation directly through
     * asInterface, with no parceling.
     */
    public static abstract class Stub extends Binder implements IQConfigService {
        /**
         * Interface token written first in every request by the proxy and checked by
         * enforceInterface in onTransact. It is also the key under which the constructor registers
         * the local implementation, so both ends must use this exact string.
         */
        private static final String DESCRIPTOR = "com.qualcomm.qti.config.IQConfigService";

        /**
         * Codes name the method in each transact call and are matched by the switch in onTransact.
         * Proxy and stub must agree on every value, so changing or reusing one breaks any peer
         * built with a different table. The first value, 1, equals IBinder.FIRST_CALL_TRANSACTION,
         * and the table has no gaps.
         */
        static final int TRANSACTION_QConfigService_GetVersion = 0x0001;
        static final int TRANSACTION_QConfigService_AddListener = 0x0002;
        static final int TRANSACTION_QConfigService_RemoveListener = 0x0003;
        /**
         * Codes 0x0004 through 0x000f cover the twelve XML configuration getters, in the same
         * order as their declarations above.
         */
        static final int TRANSACTION_QConfigService_GetXMLConfigVersionValue = 0x0004;
        static final int TRANSACTION_QConfigService_GetXMLConfigMsgValue = 0x0005;
        static final int TRANSACTION_QConfigService_GetXMLConfigImsSettingsValue = 0x0006;
        static final int TRANSACTION_QConfigService_GetXMLConfigServicesValue = 0x0007;
        static final int TRANSACTION_QConfigService_GetXMLConfigPresenceValue = 0x0008;
        static final int TRANSACTION_QConfigService_GetXMLConfigXdmsValue = 0x0009;
        static final int TRANSACTION_QConfigService_GetXMLConfigSuplValue = 0x000a;
        static final int TRANSACTION_QConfigService_GetXMLConfigImValue = 0x000b;
        static final int TRANSACTION_QConfigService_GetXMLConfigCpmValue = 0x000c;
        static final int TRANSACTION_QConfigService_GetXMLConfigCdValue = 0x000d;
        static final int TRANSACTION_QConfigService_GetXMLConfigApnValue = 0x000e;
        static final int TRANSACTION_QConfigService_GetXMLConfigOtherRcsValue = 0x000f;
        static final int TRANSACTION_QConfigService_SetDispositionConfig = 0x0010;
        /**
         * Highest code, 0x0011 or 17. A new method needs a fresh code above it, with a matching
         * case in onTransact and a Proxy method.
         */
        static final int TRANSACTION_QConfigService_AcceptEvent = 0x0011;

        /**
         * attachInterface stores this object under DESCRIPTOR. That is what lets
         * queryLocalInterface in asInterface find it when client and service share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder from a service connection into a usable IQConfigService. Example: for the
         * binder of a Stub in the same process, queryLocalInterface returns that Stub and calls go
         * straight to its methods. For a binder from another process it returns null, and a Proxy
         * wraps the binder.
         */
        public static IQConfigService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy wrapping null.
            if ((obj == null)) {
                return null;
            }

            IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check covers a local object registered under this descriptor that
            // does not implement IQConfigService; such an object falls through to a Proxy.
            if (((iin != null) && (iin instanceof IQConfigService))) {
                return ((IQConfigService) iin);
            }

            // Remote case: every later call on the returned object is marshalled through this
            // binder.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call and writes its reply. For each known code it checks the token
         * and reads the arguments in exactly the order the matching Proxy method wrote them. It
         * then calls the implementation and writes the no-exception header, a presence flag with
         * the StatusCode, and, for in/out arguments, a second flag with the updated object.
         * Returning true tells Binder the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
                // Answers Binder's descriptor query by writing DESCRIPTOR;
                // Proxy.getInterfaceDescriptor returns the same string without a transaction.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);

                    return true;
                }
                case TRANSACTION_QConfigService_GetVersion: {
                    // enforceInterface reads the token the proxy wrote with writeInterfaceToken
                    // and throws if it differs from DESCRIPTOR, so a request meant for another
                    // interface is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    VersionInfo eVersionInfo;
                    // Parcelable arguments use a presence flag: 0 means null, and any other value
                    // means the object follows and is rebuilt through its CREATOR.
                    if (0 != data.readInt()) {
                        eVersionInfo = VersionInfo.CREATOR.createFromParcel(data);
                    } else {
                        eVersionInfo = null;
                    }

                    // The implementation works on a copy rebuilt from the request; whatever it
                    // stores into eVersionInfo reaches the client only through the write-back
                    // below.
                    StatusCode _result =
                        this.QConfigService_GetVersion(iQConfigServiceHandle, eVersionInfo);
                    // Must come first in the reply, because the proxy calls readException before
                    // reading the status flag.
                    reply.writeNoException();

                    // A null StatusCode is sent as a lone 0 flag, which the proxy turns back into
                    // null.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value, which
                        // a Parcelable may use to release resources it needed only for the
                        // outgoing copy.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Echoes VersionInfo after the status; if the client sent null, the flag is 0
                    // and nothing more is written.
                    if (eVersionInfo != null) {
                        reply.writeInt(1);
                        eVersionInfo.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_QConfigService_AddListener: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    // Rebuilds the listener from the strong binder in the request through
                    // IQConfigServiceListener.Stub.asInterface, so the implementation receives an
                    // object it can call back on.
                    IQConfigServiceListener pQConfigServiceListener =
                        IQConfigServiceListener.Stub.asInterface(data.readStrongBinder());

                    StatusCode _result =
                        this.QConfigService_AddListener(iQConfigServiceHandle, pQConfigServiceListener);
                    reply.writeNoException();

                    // Listener registration replies with the status alone; no argument is written
                    // back.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_QConfigService_RemoveListener: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    // Read with readLong to mirror writeLong in the proxy; both ends must use the
                    // same width.
                    long ullUserData = data.readLong();

                    StatusCode _result =
                        this.QConfigService_RemoveListener(iQConfigServiceHandle, ullUserData);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply , android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // Request layout for every getter case, for example handle 3 with both objects
                // present: int 3, int 1, the QPEAutoConfigParamTypes fields, int 1, the
                // VersionConfig fields. The reads below consume them in that order.
                case TRANSACTION_QConfigService_GetXMLConfigVersionValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    VersionConfig sVersionConfig;
                    if (0 != data.readInt()) {
                        sVersionConfig = VersionConfig.CREATOR.createFromParcel(data);
                    } else {
                        sVersionConfig = null;
                    }

                    // The implementation receives fresh copies built from the request, not the
                    // client's objects, so anything written into sVersionConfig reaches the client
                    // only through the write-back below.
                    StatusCode _result =
                        this.QConfigService_GetXMLConfigVersionValue(iQConfigServiceHandle, eConfigParamType, sVersionConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Reply layout for the getters, after the no-exception header: status flag and
                    // StatusCode, then config flag and config object. The proxy reads the two
                    // pairs in this order.
                    if (sVersionConfig != null) {
                        reply.writeInt(1);
                        sVersionConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // Message getter: same read, call and reply sequence as the version case, with
                // MsgConfig as the echoed object.
                case TRANSACTION_QConfigService_GetXMLConfigMsgValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    MsgConfig sMsgConfig;
                    if (0 != data.readInt()) {
                        sMsgConfig = MsgConfig.CREATOR.createFromParcel(data);
                    } else {
                        sMsgConfig = null;
                    }

                    StatusCode _result =
                        this.QConfigService_GetXMLConfigMsgValue(iQConfigServiceHandle, eConfigParamType, sMsgConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // MsgConfig is sent back only when the request carried one; a null request
                    // object gives flag 0, and the proxy then reads nothing more.
                    if (sMsgConfig != null) {
                        reply.writeInt(1);
                        sMsgConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // IMS settings getter: the parameter type and ImsSettingsConfig are read in the
                // order the proxy wrote them.
                case TRANSACTION_QConfigService_GetXMLConfigImsSettingsValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    ImsSettingsConfig sImsSettingsConfig;
                    if (0 != data.readInt()) {
                        sImsSettingsConfig = ImsSettingsConfig.CREATOR.createFromParcel(data);
                    } else {
                        sImsSettingsConfig = null;
                    }

                    StatusCode _result =
                        this.QConfigService_GetXMLConfigImsSettingsValue(iQConfigServiceHandle, eConfigParamType, sImsSettingsConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // The updated ImsSettingsConfig is written after the status, matching the
                    // proxy's second readInt.
                    if (sImsSettingsConfig != null) {
                        reply.writeInt(1);
                        sImsSettingsConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // Services getter; the object is read and echoed like every other config type.
                case TRANSACTION_QConfigService_GetXMLConfigServicesValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    Services sServices;
                    if (0 != data.readInt()) {
                        sServices = Services.CREATOR.createFromParcel(data);
                    } else {
                        sServices = null;
                    }

                    StatusCode _result =
                        this.QConfigService_GetXMLConfigServicesValue(iQConfigServiceHandle, eConfigParamType, sServices);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Echo of Services; omitting it would leave the client's object unchanged.
                    if (sServices != null) {
                        reply.writeInt(1);
                        sServices.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // Presence getter: handle, parameter type, then PresenceConfig, each object behind
                // its own flag.
                case TRANSACTION_QConfigService_GetXMLConfigPresenceValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    PresenceConfig sPresenceConfig;
                    if (0 != data.readInt()) {
                        sPresenceConfig = PresenceConfig.CREATOR.createFromParcel(data);
                    } else {
                        sPresenceConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigPresenceValue(iQConfigServiceHandle, eConfigParamType, sPresenceConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // PresenceConfig returns to the client through this echo, not through the
                    // StatusCode.
                    if (sPresenceConfig != null) {
                        reply.writeInt(1);
                        sPresenceConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // XDMS getter, laid out like the version case.
                case TRANSACTION_QConfigService_GetXMLConfigXdmsValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    XDMSConfig sXDMSConfig;
                    if (0 != data.readInt()) {
                        sXDMSConfig = XDMSConfig.CREATOR.createFromParcel(data);
                    } else {
                        sXDMSConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigXdmsValue(iQConfigServiceHandle, eConfigParamType, sXDMSConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Writes XDMSConfig back only when one arrived in the request.
                    if (sXDMSConfig != null) {
                        reply.writeInt(1);
                        sXDMSConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // Supl getter, laid out like the version case.
                case TRANSACTION_QConfigService_GetXMLConfigSuplValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    SuplConfig sSuplConfig;
                    if (0 != data.readInt()) {
                        sSuplConfig = SuplConfig.CREATOR.createFromParcel(data);
                    } else {
                        sSuplConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigSuplValue(iQConfigServiceHandle, eConfigParamType, sSuplConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Echo of SuplConfig, flagged 1, or 0 when the request held null.
                    if (sSuplConfig != null) {
                        reply.writeInt(1);
                        sSuplConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // IM getter: two flagged objects after the handle.
                case TRANSACTION_QConfigService_GetXMLConfigImValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    IMConfig sIMConfig;
                    if (0 != data.readInt()) {
                        sIMConfig = IMConfig.CREATOR.createFromParcel(data);
                    } else {
                        sIMConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigImValue(iQConfigServiceHandle, eConfigParamType, sIMConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // IMConfig is echoed after the status so the proxy can refill the caller's
                    // instance.
                    if (sIMConfig != null) {
                        reply.writeInt(1);
                        sIMConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // CPM getter, same layout.
                case TRANSACTION_QConfigService_GetXMLConfigCpmValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    CPMConfig sCPMConfig;
                    if (0 != data.readInt()) {
                        sCPMConfig = CPMConfig.CREATOR.createFromParcel(data);
                    } else {
                        sCPMConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigCpmValue(iQConfigServiceHandle, eConfigParamType, sCPMConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Echo of CPMConfig.
                    if (sCPMConfig != null) {
                        reply.writeInt(1);
                        sCPMConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // CD getter, same layout.
                case TRANSACTION_QConfigService_GetXMLConfigCdValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    CDConfig sCDConfig;
                    if (0 != data.readInt()) {
                        sCDConfig = CDConfig.CREATOR.createFromParcel(data);
                    } else {
                        sCDConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigCdValue(iQConfigServiceHandle, eConfigParamType, sCDConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Echo of CDConfig.
                    if (sCDConfig != null) {
                        reply.writeInt(1);
                        sCDConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // APN getter, same layout.
                case TRANSACTION_QConfigService_GetXMLConfigApnValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    APNConfig sAPNConfig;
                    if (0 != data.readInt()) {
                        sAPNConfig = APNConfig.CREATOR.createFromParcel(data);
                    } else {
                        sAPNConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigApnValue(iQConfigServiceHandle, eConfigParamType, sAPNConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Echo of APNConfig.
                    if (sAPNConfig != null) {
                        reply.writeInt(1);
                        sAPNConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // Last getter, for OtherRCSConfig, with the same two-flag request and reply.
                case TRANSACTION_QConfigService_GetXMLConfigOtherRcsValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    QPEAutoConfigParamTypes eConfigParamType;
                    if (0 != data.readInt()) {
                        eConfigParamType = QPEAutoConfigParamTypes.CREATOR.createFromParcel(data);
                    } else {
                        eConfigParamType = null;
                    }
                    OtherRCSConfig sOtherRCSConfig;
                    if (0 != data.readInt()) {
                        sOtherRCSConfig = OtherRCSConfig.CREATOR.createFromParcel(data);
                    } else {
                        sOtherRCSConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_GetXMLConfigOtherRcsValue(iQConfigServiceHandle, eConfigParamType, sOtherRCSConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    // Echo of OtherRCSConfig, completing the reply the proxy expects.
                    if (sOtherRCSConfig != null) {
                        reply.writeInt(1);
                        sOtherRCSConfig.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // Only one object follows the handle, and nothing is written after the status.
                // This matches the proxy, which reads no second flag for this call.
                case TRANSACTION_QConfigService_SetDispositionConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    DispositionConfig sDispConfig;
                    if (0 != data.readInt()) {
                        sDispConfig = DispositionConfig.CREATOR.createFromParcel(data);
                    } else {
                        sDispConfig = null;
                    }

                    StatusCode _result =
                            this.QConfigService_SetDispositionConfig(iQConfigServiceHandle, sDispConfig);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_QConfigService_AcceptEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int iQConfigServiceHandle = data.readInt();
                    // Any non-zero int becomes true, mirroring the proxy's 1/0 encoding.
                    boolean bIsAccept = (0 != data.readInt());

                    StatusCode _result =
                            this.QConfigService_AcceptEvent(iQConfigServiceHandle, bIsAccept);
                    reply.writeNoException();

                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
            }

            // Codes not matched above go to Binder's default onTransact, which handles Binder's
            // own reserved codes and otherwise reports the code as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side used when the service lives in another process. Each method obtains two
         * Parcels, writes the token and arguments, and transacts with the method's code. It then
         * reads any remote exception, decodes the StatusCode and, for in/out arguments, refills
         * the caller's object. Both Parcels are recycled at the end.
         */
        private static class Proxy implements IQConfigService {
            /**
             * Binder of the remote Stub; every call goes through its transact, and asBinder hands
             * it back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this Proxy, so passing the interface to another
                // process passes the service reference itself.
                return this.mRemote;
            }

            /**
             * Gives the descriptor locally; the Stub answers INTERFACE_TRANSACTION with the same
             * string.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public StatusCode QConfigService_GetVersion
                (int iQConfigServiceHandle, VersionInfo eVersionInfo) throws RemoteException {
                // Parcels come from a shared pool and go back in the finally block. _data holds
                // the request and _reply receives the answer.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    // Written first so enforceInterface on the service side can check it before
                    // reading the handle.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eVersionInfo != null) {
                        _data.writeInt(1);
                        // Arguments are written with flag 0, unlike the return-value flag the Stub
                        // uses when writing the reply.
                        eVersionInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call: transact blocks until the service's
                    // onTransact has filled _reply.
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetVersion, _data, _reply, 0);
                    // Rethrows any exception the service side recorded in the reply header;
                    // otherwise reading continues at the status flag.
                    _reply.readException();

                    // Flag 0 means the service returned a null StatusCode, and null is returned to
                    // the caller.
                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    // The second flag is non-zero only when the Stub had a VersionInfo to echo,
                    // which needs a non-null one in this request. So readFromParcel is reached
                    // only on the caller's own non-null object, which is refilled in place.
                    if (0 != _reply.readInt()) {
                        eVersionInfo.readFromParcel(_reply);
                    }
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                // The StatusCode is the only value returned directly; other results arrive through
                // the refilled argument.
                return _result;
            }

            @Override
            public StatusCode QConfigService_AddListener
                (int iQConfigServiceHandle, IQConfigServiceListener pQConfigServiceListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    // A null listener is written as a null binder; otherwise the listener's own
                    // binder is sent, so the service can reach it.
                    _data.writeStrongBinder((((pQConfigServiceListener != null)) ? (pQConfigServiceListener.asBinder()) : (null)));
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_AddListener, _data, _reply, 0);
                    _reply.readException();

                    // Registration yields only a status, so no further field is read from the
                    // reply.
                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public StatusCode QConfigService_RemoveListener
                (int iQConfigServiceHandle, long ullUserData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    // Written as a full 64-bit long to match readLong in the Stub.
                    _data.writeLong(ullUserData);
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_RemoveListener, _data, _reply, 0);
                    _reply.readException();

                    // The reply has a status and nothing else for removal.
                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Getter proxies send the token, the handle, the param-type flag and object, then the
             * config flag and object. After the call they read the status, then the config if it
             * was echoed, in that order.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigVersionValue
                (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                 VersionConfig sVersionConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    // A null parameter type is sent as flag 0 alone, and the Stub passes null to
                    // the implementation.
                    if (eConfigParamType!=null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sVersionConfig != null) {
                        _data.writeInt(1);
                        sVersionConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Uses the version-getter code; sending another code would make the Stub read
                    // these same bytes as a different object type.
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigVersionValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Overwrites the caller's VersionConfig with the service's copy instead of
                        // returning a new object.
                        sVersionConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Message getter proxy; wire layout identical to the version getter apart from the
             * code and MsgConfig.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigMsgValue
                (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                 MsgConfig sMsgConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sMsgConfig != null) {
                        _data.writeInt(1);
                        sMsgConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigMsgValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills the caller's MsgConfig; reached only when a non-null MsgConfig
                        // was sent.
                        sMsgConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * IMS settings getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigImsSettingsValue
                (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                 ImsSettingsConfig sImsSettingsConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sImsSettingsConfig != null) {
                        _data.writeInt(1);
                        sImsSettingsConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigImsSettingsValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills ImsSettingsConfig in place.
                        sImsSettingsConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Services getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigServicesValue
                (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                 Services sServices) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sServices != null) {
                        _data.writeInt(1);
                        sServices.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigServicesValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills the caller's Services object.
                        sServices.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Presence getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigPresenceValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     PresenceConfig sPresenceConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sPresenceConfig != null) {
                        _data.writeInt(1);
                        sPresenceConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigPresenceValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills PresenceConfig in place.
                        sPresenceConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * XDMS getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigXdmsValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     XDMSConfig sXDMSConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sXDMSConfig != null) {
                        _data.writeInt(1);
                        sXDMSConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigXdmsValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills XDMSConfig in place.
                        sXDMSConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Supl getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigSuplValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     SuplConfig sSuplConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sSuplConfig != null) {
                        _data.writeInt(1);
                        sSuplConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigSuplValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills SuplConfig in place.
                        sSuplConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * IM getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigImValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     IMConfig sIMConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sIMConfig != null) {
                        _data.writeInt(1);
                        sIMConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigImValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills IMConfig in place.
                        sIMConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * CPM getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigCpmValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     CPMConfig sCPMConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sCPMConfig != null) {
                        _data.writeInt(1);
                        sCPMConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigCpmValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills CPMConfig in place.
                        sCPMConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * CD getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigCdValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     CDConfig sCDConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sCDConfig != null) {
                        _data.writeInt(1);
                        sCDConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigCdValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills CDConfig in place.
                        sCDConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * APN getter proxy, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigApnValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     APNConfig sAPNConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sAPNConfig != null) {
                        _data.writeInt(1);
                        sAPNConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigApnValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills APNConfig in place.
                        sAPNConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Proxy for the OtherRCSConfig getter, same layout.
             */
            @Override
            public StatusCode QConfigService_GetXMLConfigOtherRcsValue
                    (int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType,
                     OtherRCSConfig sOtherRCSConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (eConfigParamType != null) {
                        _data.writeInt(1);
                        eConfigParamType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (sOtherRCSConfig != null) {
                        _data.writeInt(1);
                        sOtherRCSConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_GetXMLConfigOtherRcsValue, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }

                    if (0 != _reply.readInt()) {
                        // Refills OtherRCSConfig in place.
                        sOtherRCSConfig.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * DispositionConfig goes out behind a presence flag. Only the status is read back, and
             * the argument is not refilled.
             */
            @Override
            public StatusCode QConfigService_SetDispositionConfig
                    (int iQConfigServiceHandle, DispositionConfig sDispConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    if (sDispConfig != null) {
                        _data.writeInt(1);
                        sDispConfig.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_SetDispositionConfig, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the handle and the boolean as plain ints, with no Parcelable arguments, and
             * reads only the status.
             */
            @Override
            public StatusCode QConfigService_AcceptEvent
                    (int iQConfigServiceHandle, boolean bIsAccept) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StatusCode _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(iQConfigServiceHandle);
                    // true is written as 1 and false as 0; the Stub reads any non-zero value as
                    // true.
                    _data.writeInt(((bIsAccept)?(1):(0)));
                    this.mRemote.transact(Stub.TRANSACTION_QConfigService_AcceptEvent, _data, _reply, 0);
                    _reply.readException();

                    if (0 != _reply.readInt()) {
                        _result = StatusCode.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
