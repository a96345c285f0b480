package com.qualcomm.qti.rcsimssettings;

import com.qualcomm.qti.rcsimssettings.IQrcsImsSettingsListener;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsError;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsIntType;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsPresenceConfig;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsQipcallConfig;

/** IMS settings: GET results and indications come back through the registered listener. */
interface IQrcsImsSettingsService {
    /** The new handle is written into client_handle. */
    QrcsImsSettingsError QrcsImsSettings_Register(IQrcsImsSettingsListener client_callback,
            inout QrcsImsSettingsIntType client_handle);

    QrcsImsSettingsError QrcsImsSettings_Deregister(in QrcsImsSettingsIntType client_handle);

    QrcsImsSettingsError QrcsImsSettings_GetQipcallConfig(in QrcsImsSettingsIntType client_handle);

    QrcsImsSettingsError QrcsImsSettings_SetQipcallConfig(in QrcsImsSettingsIntType client_handle,
            in QrcsImsSettingsQipcallConfig qipcall_config);

    QrcsImsSettingsError QrcsImsSettings_GetPresenceConfig(in QrcsImsSettingsIntType client_handle);

    QrcsImsSettingsError QrcsImsSettings_SetPresenceConfig(in QrcsImsSettingsIntType client_handle,
            in QrcsImsSettingsPresenceConfig presence_config);

    boolean getLibLoadStatus();
}
