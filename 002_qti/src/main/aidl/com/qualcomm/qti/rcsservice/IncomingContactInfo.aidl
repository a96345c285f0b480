package com.qualcomm.qti.rcsservice;

parcelable IncomingContactInfo;
