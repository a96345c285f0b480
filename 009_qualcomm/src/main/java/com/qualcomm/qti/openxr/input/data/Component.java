/*
 * Integer codes for the parts of an input control; the annotation is kept only in source and marks
 * int parameters such as those in XrDeviceEvent.
 */
package com.qualcomm.qti.openxr.input.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * Enum of supported components.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Component {
    int UNKNOWN = 0x00;
    int CLICK = 0x01;
    int TOUCH = 0x02;
    int FORCE = 0x03;
    int VALUE = 0x04;
    int XY = 0x05;
    int TWIST = 0x06;
    int POSE = 0x07;

    /**
     * MAX (16) lies above every defined code.
     */
    int MAX = 0x10;

}
