package com.qualcomm.qti.qdma.authmgr.isvInterface;

parcelable IIsvLicenseData;
