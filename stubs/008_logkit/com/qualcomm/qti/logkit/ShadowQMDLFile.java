/*
 * Stand-in for the QMDL helpers of the vendor native library "UserAgent" (stubs/008_logkit), as
 * a Robolectric shadow of cQMDLFile. HDLCEncode does the real diag HDLC framing: the data, its
 * CRC-16/X.25 (little-endian), 0x7E and 0x7D escaped as 0x7D, byte ^ 0x20, and a closing 0x7E.
 * GetVerInfo builds the tool-version record written before a timestamp reply: a diag log packet
 * (0x10) carrying the given 8-byte timestamp and this library's name as payload.
 */
package com.qualcomm.qti.logkit;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(cQMDLFile.class)
public class ShadowQMDLFile extends ShadowISFStore {

    static int Crc16(byte[] data) {
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        return ~crc & 0xffff;
    }

    @Implementation
    protected static byte[] HDLCEncode(byte[] input) {
        int crc = Crc16(input);
        byte[] data = new byte[input.length + 2];
        System.arraycopy(input, 0, data, 0, input.length);
        data[input.length] = (byte) crc;
        data[input.length + 1] = (byte) (crc >> 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 8);
        for (byte b : data) {
            if (b == 0x7e || b == 0x7d) {
                out.write(0x7d);
                out.write(b ^ 0x20);
            } else {
                out.write(b);
            }
        }
        out.write(0x7e);
        return out.toByteArray();
    }

    @Implementation
    protected static byte[] GetVerInfo(byte[] input) {
        if (input == null || input.length < 8) {
            return null;
        }
        byte[] name = "UserAgent stand-in".getBytes(StandardCharsets.US_ASCII);
        int len = 12 + name.length;
        byte[] pkt = new byte[4 + len];
        pkt[0] = 0x10;
        pkt[2] = (byte) len;
        pkt[4] = (byte) len;
        System.arraycopy(input, 0, pkt, 8, 8);
        System.arraycopy(name, 0, pkt, 16, name.length);
        return pkt;
    }
}
