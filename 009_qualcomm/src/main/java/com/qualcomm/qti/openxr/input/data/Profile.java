/*
 * Integer codes for controller interaction profiles, held in a source-only annotation.
 */
package com.qualcomm.qti.openxr.input.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * Enum of supported controller profiles.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Profile {
    /**
     * UNKNOWN is 0, and the named profiles are numbered 1 to 9 in sequence.
     */
    int UNKNOWN = 0;
    int KHRONOS_SIMPLE_CONTROLLER = 1;
    int GOOGLE_DAYDREAM_CONTROLLER = 2;
    int HTC_VIVE_CONTROLLER = 3;
    int HTC_VIVE_PRO = 4;
    int MICROSOFT_MIXED_REALITY_MOTION_CONTROLLER = 5;
    int MICROSOFT_XBOX_CONTROLLER = 6;
    int OCULUS_GO_CONTROLLER_PROFILE = 7;
    int OCULUS_TOUCH_CONTROLLER = 8;
    int VALVE_INDEX_CONTROLLER = 9;
}
