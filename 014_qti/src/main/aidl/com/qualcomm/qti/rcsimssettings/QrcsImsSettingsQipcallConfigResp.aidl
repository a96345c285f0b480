package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsQipcallConfigResp;
