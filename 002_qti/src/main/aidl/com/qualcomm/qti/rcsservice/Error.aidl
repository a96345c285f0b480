package com.qualcomm.qti.rcsservice;

parcelable Error;
