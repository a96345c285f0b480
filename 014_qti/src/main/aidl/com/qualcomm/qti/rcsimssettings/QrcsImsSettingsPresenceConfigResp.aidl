package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsPresenceConfigResp;
