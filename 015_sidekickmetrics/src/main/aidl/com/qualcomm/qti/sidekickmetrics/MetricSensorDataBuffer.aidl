package com.qualcomm.qti.sidekickmetrics;

parcelable MetricSensorDataBuffer;
