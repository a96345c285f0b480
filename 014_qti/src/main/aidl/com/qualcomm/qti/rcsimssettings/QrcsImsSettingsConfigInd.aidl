package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsConfigInd;
