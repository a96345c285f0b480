/*
 * Stand-in for the Bluetooth stack's HCI snoop log (stubs/008_logkit), as a Robolectric shadow of
 * BluetoothAdapter on top of Robolectric's own. Switching the snoop mode to full starts the snoop
 * file named by BtSnoopFileName in /etc/bluetooth/bt_stack.conf with the btsnoop header
 * ("btsnoop\0", version 1, datalink 1002 = HCI UART), as the stack does; there is no radio here,
 * so no packets follow.
 */
package com.qualcomm.qti.logkit;

import android.bluetooth.BluetoothAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@Implements(BluetoothAdapter.class)
public class ShadowSnoopBluetoothAdapter extends ShadowBluetoothAdapter {
    static int sSnoopMode = BluetoothAdapter.BT_SNOOP_LOG_MODE_DISABLED;

    public static int GetSnoopMode() {
        return sSnoopMode;
    }

    @Implementation
    protected int setBluetoothHciSnoopLoggingMode(int mode) {
        sSnoopMode = mode;
        if (mode != BluetoothAdapter.BT_SNOOP_LOG_MODE_FULL) {
            return 0;
        }
        try (BufferedReader r = new BufferedReader(new FileReader("/etc/bluetooth/bt_stack.conf"))) {
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                if (line.startsWith("BtSnoopFileName=")) {
                    File f = new File(line.substring("BtSnoopFileName=".length()));
                    if (!f.exists()) {
                        f.getParentFile().mkdirs();
                        try (FileOutputStream out = new FileOutputStream(f)) {
                            out.write(new byte[] {'b', 't', 's', 'n', 'o', 'o', 'p', 0, 0, 0, 0, 1,
                                    0, 0, 0x03, (byte) 0xea});
                        }
                    }
                }
            }
        } catch (Exception e) {
            return 1;
        }
        return 0;
    }
}
