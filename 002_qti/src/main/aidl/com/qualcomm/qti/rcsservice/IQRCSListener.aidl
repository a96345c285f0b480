package com.qualcomm.qti.rcsservice;

interface IQRCSListener {
}
