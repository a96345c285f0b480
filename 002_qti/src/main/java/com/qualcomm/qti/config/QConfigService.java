package com.qualcomm.qti.config;

import android.os.Parcel;
import android.util.Log;

import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.VersionInfo;

public class QConfigService {

    public QConfigService() {

    }

    public IQConfigService.Stub getConfigServiceImpl()
    {
        return ConfigServiceImpl;
    }

    /**
     * This is implementation of interface with native calls from QRcsservice.
     */
    private final IQConfigService.Stub ConfigServiceImpl = new IQConfigService.Stub() {

        NativeConfig objNativeConfig = new NativeConfig();

        @Override
        public StatusCode QConfigService_GetVersion(int iQConfigServiceHandle, VersionInfo eVersionInfo)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetVersion(iQConfigServiceHandle, eVersionInfo);
        }

        @Override
        public StatusCode QConfigService_AddListener(int iQConfigServiceHandle, IQConfigServiceListener pQConfigServiceListener)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceAddListener(iQConfigServiceHandle, pQConfigServiceListener);
        }

        @Override
        public StatusCode QConfigService_RemoveListener(int iQConfigServiceHandle, long ullUserData)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceRemoveListener(iQConfigServiceHandle, ullUserData);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigVersionValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, VersionConfig sVersionConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigVersionValue(iQConfigServiceHandle, eConfigParamType, sVersionConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigMsgValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, MsgConfig sMsgConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigMsgValue(iQConfigServiceHandle, eConfigParamType, sMsgConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigImsSettingsValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, ImsSettingsConfig sImsSettingsConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigImsSettingsValue(iQConfigServiceHandle, eConfigParamType, sImsSettingsConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigServicesValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, Services sServices)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigServicesValue(iQConfigServiceHandle, eConfigParamType, sServices);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigPresenceValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, PresenceConfig sPresenceConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigPresenceValue(iQConfigServiceHandle, eConfigParamType, sPresenceConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigXdmsValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, XDMSConfig sXDMSConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigXdmsValue(iQConfigServiceHandle, eConfigParamType, sXDMSConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigSuplValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, SuplConfig sSuplConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigSuplValue(iQConfigServiceHandle, eConfigParamType, sSuplConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigImValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, IMConfig sIMConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigImValue(iQConfigServiceHandle, eConfigParamType, sIMConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigCpmValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, CPMConfig sCPMConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigCpmValue(iQConfigServiceHandle, eConfigParamType, sCPMConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigCdValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, CDConfig sCDConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigCdValue(iQConfigServiceHandle, eConfigParamType, sCDConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigApnValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, APNConfig sAPNConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigApnValue(iQConfigServiceHandle, eConfigParamType, sAPNConfig);
        }

        @Override
        public StatusCode QConfigService_GetXMLConfigOtherRcsValue(int iQConfigServiceHandle, QPEAutoConfigParamTypes eConfigParamType, OtherRCSConfig sOtherRCSConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceGetXMLConfigOtherRcsValue(iQConfigServiceHandle, eConfigParamType, sOtherRCSConfig);
        }

        @Override
        public StatusCode QConfigService_SetDispositionConfig(int iQConfigServiceHandle, DispositionConfig sDispConfig)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceSetDispositionConfig(iQConfigServiceHandle, sDispConfig);
        }

        @Override
        public StatusCode QConfigService_AcceptEvent(int iQConfigServiceHandle, boolean bIsAccept)
                                                throws android.os.RemoteException
        {
            return objNativeConfig.QConfigServiceAcceptEvent(iQConfigServiceHandle, bIsAccept);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                                    throws android.os.RemoteException
        {
            try {
                return super.onTransact(code, data, reply, flags);
            } catch (RuntimeException e) {
                Log.w("AIDL_QConfigService", "Unexpected remote exception", e);
                throw e;
            }
        }
    };
}
