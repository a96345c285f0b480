package com.qualcomm.qti.cd;

interface IQCDServiceListener {
}
