package com.qualcomm.qti.sidekickmetrics;

parcelable MetricSensorInfo;
