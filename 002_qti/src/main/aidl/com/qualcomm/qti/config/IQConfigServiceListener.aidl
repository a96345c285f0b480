package com.qualcomm.qti.config;

interface IQConfigServiceListener {
}
