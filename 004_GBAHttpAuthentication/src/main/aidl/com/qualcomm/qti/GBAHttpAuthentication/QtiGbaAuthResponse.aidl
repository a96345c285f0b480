package com.qualcomm.qti.GBAHttpAuthentication;

parcelable QtiGbaAuthResponse;
