package com.qualcomm.qti.rcsservice;

parcelable QRCSString;
