package com.qualcomm.qti.rcsservice;

parcelable ContentInfo;
