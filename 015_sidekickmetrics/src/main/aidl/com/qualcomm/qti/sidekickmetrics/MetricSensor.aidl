package com.qualcomm.qti.sidekickmetrics;

parcelable MetricSensor;
