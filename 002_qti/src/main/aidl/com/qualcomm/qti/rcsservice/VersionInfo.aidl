package com.qualcomm.qti.rcsservice;

parcelable VersionInfo;
