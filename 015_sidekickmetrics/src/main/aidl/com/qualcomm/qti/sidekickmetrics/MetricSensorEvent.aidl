package com.qualcomm.qti.sidekickmetrics;

parcelable MetricSensorEvent;
