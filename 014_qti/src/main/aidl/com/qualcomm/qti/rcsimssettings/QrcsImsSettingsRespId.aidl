package com.qualcomm.qti.rcsimssettings;

parcelable QrcsImsSettingsRespId;
