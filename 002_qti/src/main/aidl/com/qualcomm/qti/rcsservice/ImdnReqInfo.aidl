package com.qualcomm.qti.rcsservice;

parcelable ImdnReqInfo;
