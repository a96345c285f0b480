package com.qualcomm.qti.standalone;

parcelable IncomingMsgInfo;
