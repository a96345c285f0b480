package com.qualcomm.qti.is;

parcelable ImageShareError;
