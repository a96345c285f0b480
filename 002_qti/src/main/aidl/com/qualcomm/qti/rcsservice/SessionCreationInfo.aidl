package com.qualcomm.qti.rcsservice;

parcelable SessionCreationInfo;
