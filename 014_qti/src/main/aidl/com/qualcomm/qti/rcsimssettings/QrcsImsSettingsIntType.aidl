package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsIntType;
