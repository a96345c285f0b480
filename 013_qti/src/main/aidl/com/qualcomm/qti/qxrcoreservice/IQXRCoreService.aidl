package com.qualcomm.qti.qxrcoreservice;

import com.qualcomm.qti.xrcb.IXRCBParcelableFd;

interface IQXRCoreService {
    IXRCBParcelableFd getFd(int protocol);
}
