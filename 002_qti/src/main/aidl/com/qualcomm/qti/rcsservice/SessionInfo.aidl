package com.qualcomm.qti.rcsservice;

parcelable SessionInfo;
