package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsError;
