package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsQipcallConfig;
