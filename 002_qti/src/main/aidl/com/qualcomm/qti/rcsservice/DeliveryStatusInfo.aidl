package com.qualcomm.qti.rcsservice;

parcelable DeliveryStatusInfo;
