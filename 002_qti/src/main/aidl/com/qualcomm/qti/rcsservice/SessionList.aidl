package com.qualcomm.qti.rcsservice;

parcelable SessionList;
