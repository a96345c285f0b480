package com.qualcomm.qti.rcsservice;

parcelable QRCSInt;
