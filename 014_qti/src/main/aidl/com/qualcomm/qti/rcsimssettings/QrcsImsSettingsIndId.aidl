package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsIndId;
