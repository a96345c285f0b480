package com.qualcomm.qti.rcsservice;

parcelable ReqStatus;
