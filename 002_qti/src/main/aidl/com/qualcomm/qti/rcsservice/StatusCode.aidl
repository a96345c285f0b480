package com.qualcomm.qti.rcsservice;

parcelable StatusCode;
