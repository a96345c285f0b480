package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsPresenceConfig;
