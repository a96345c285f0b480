package com.qualcomm.qti.rcsservice;

parcelable Participant;
