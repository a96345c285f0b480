/*
 * Integer codes for the controls of an input device, held in a source-retained annotation.
 * Axis-style controls use codes 1 to 7 and buttons use codes 8 to 36.
 */
package com.qualcomm.qti.openxr.input.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * Enum of supported identifiers for Input devices.
 *
 * The identifiers are grouped into two sets: axes and buttons.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Identifier {
    /**
     * XrDeviceEvent has no allowed components for UNKNOWN, so an event with this identifier fails
     * validation.
     */
    int UNKNOWN = 0x00;

    // AXIS Group
    int TRACKPAD = 0x01;
    int THUMBSTICK = 0x02;
    int JOYSTICK = 0x03;
    int TRIGGER = 0x04;
    int THROTTLE = 0x05;
    int TRACKBALL = 0x06;
    int PEDAL = 0x07;

    // BUTTON Group
    int SYSTEM = 0x08;
    int DPAD_UP = 0x09;
    int DPAD_DOWN = 0x0A;
    int DPAD_LEFT = 0x0B;
    int DPAD_RIGHT = 0x0C;
    int DIAMOND_UP = 0x0D;
    int DIAMOND_DOWN = 0x0E;
    int DIAMOND_LEFT = 0x0F;
    int DIAMOND_RIGHT = 0x10;
    int A = 0x11;
    int B = 0x12;
    int X = 0x13;
    int Y = 0x14;
    int START = 0x15;
    int HOME = 0x16;
    int END = 0x17;
    int SELECT = 0x18;
    int VOLUME_UP = 0x19;
    int VOLUME_DOWN = 0x1A;
    int MUTE_MIC = 0x1B;
    int PLAY_PAUSE = 0x1C;
    int MENU = 0x1D;
    int VIEW = 0x1E;
    int THUMBREST = 0x1F;
    int SHOULDER = 0x20;
    int SQUEEZE = 0x21;
    int WHEEL = 0x22;
    int GRIP = 0x23;
    int AIM = 0x24;

    /**
     * MAX (64) sits above the highest defined code, AIM (36).
     */
    int MAX = 0x40;
}
