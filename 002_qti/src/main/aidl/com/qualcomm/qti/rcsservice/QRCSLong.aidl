package com.qualcomm.qti.rcsservice;

parcelable QRCSLong;
