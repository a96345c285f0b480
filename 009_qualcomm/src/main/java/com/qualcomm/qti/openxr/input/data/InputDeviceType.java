/*
 * Integer codes for input device types, used as bit flags.
 */
package com.qualcomm.qti.openxr.input.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * Enum of supported input device types.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InputDeviceType {
    int UNKNOWN = 0x00;
    int RIGHT_HAND_CONTROLLER = 0x01;
    int LEFT_HAND_CONTROLLER = 0x02;
    /**
     * 0x01 | 0x02 = 0x03, so both hand bits are set.
     */
    int ANY_HAND_CONTROLLER = RIGHT_HAND_CONTROLLER | LEFT_HAND_CONTROLLER;
}
