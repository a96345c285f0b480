package com.qualcomm.qti.qesdk.QSH;

/**
 * Process-wide state shared by all SensorsManager instances: the number of initialized instances
 * and their common session id.
 */
class SensorsManagerReference {
    public static int init_count = 0;
    public static int gsession_id = 0;
}
