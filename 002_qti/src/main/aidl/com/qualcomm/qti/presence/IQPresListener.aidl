package com.qualcomm.qti.presence;

interface IQPresListener {
}
