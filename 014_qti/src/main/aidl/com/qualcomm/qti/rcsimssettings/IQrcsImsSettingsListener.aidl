package com.qualcomm.qti.rcsimssettings;

import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsConfigInd;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsIndId;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsPresenceConfigResp;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsQipcallConfigResp;
import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsRespId;

/** Responses and indications that the IMS settings stack delivers to a registered client. */
interface IQrcsImsSettingsListener {
    void QrcsImsSettings_QipcallConfigResponse(in QrcsImsSettingsRespId resp_id,
            in QrcsImsSettingsQipcallConfigResp qipcall_config_resp);

    void QrcsImsSettings_PresenceConfigResponse(in QrcsImsSettingsRespId resp_id,
            in QrcsImsSettingsPresenceConfigResp presence_config_resp);

    void QrcsImsSettings_ConfigIndication(in QrcsImsSettingsIndId ind_id,
            in QrcsImsSettingsConfigInd config_ind);
}
