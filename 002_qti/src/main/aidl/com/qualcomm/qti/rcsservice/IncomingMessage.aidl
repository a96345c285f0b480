package com.qualcomm.qti.rcsservice;

parcelable IncomingMessage;
