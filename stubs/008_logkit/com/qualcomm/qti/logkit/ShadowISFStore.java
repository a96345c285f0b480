/*
 * Stand-in for the ISF store of the vendor native library "UserAgent" (stubs/008_logkit), as a
 * Robolectric shadow of cISFStore. A handle names an open store; each item is written as one
 * HDLC frame holding an 8-byte FILETIME (little-endian, 100 ns since 1601) and the packet.
 * GeneratePCAP turns such a log into "<file>.pcap" with one record per frame.
 */
package com.qualcomm.qti.logkit;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(cISFStore.class)
public class ShadowISFStore {
    static final Map<Long, FileOutputStream> sStores = new HashMap<>();
    static long sNextHandle = 1;

    @Implementation
    protected long GetISFStore() {
        synchronized (sStores) {
            long h = sNextHandle++;
            sStores.put(h, null);
            return h;
        }
    }

    @Implementation
    protected int OpenNewFileStore(long isfStore, String storeName) {
        try {
            synchronized (sStores) {
                sStores.put(isfStore, new FileOutputStream(storeName, true));
            }
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    static byte[] Filetime(long millis) {
        long ft = (millis + 11644473600000L) * 10000L;
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (ft >> (8 * i));
        }
        return b;
    }

    @Implementation
    protected int WriteItem(long isfStore, byte[] inArray) {
        byte[] item = new byte[8 + inArray.length];
        System.arraycopy(Filetime(System.currentTimeMillis()), 0, item, 0, 8);
        System.arraycopy(inArray, 0, item, 8, inArray.length);
        return WriteItemWithTS(isfStore, item);
    }

    @Implementation
    protected int WriteItemWithTS(long isfStore, byte[] inArray) {
        synchronized (sStores) {
            FileOutputStream out = sStores.get(isfStore);
            if (out == null) {
                return 2;
            }
            try {
                out.write(ShadowQMDLFile.HDLCEncode(inArray));
                out.flush();
                return 0;
            } catch (Exception e) {
                return -1;
            }
        }
    }

    @Implementation
    protected void CloseFileStore(long isfStore) {
        synchronized (sStores) {
            try {
                FileOutputStream out = sStores.put(isfStore, null);
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Implementation
    protected void DeleteISFStore(long isfStore) {
        CloseFileStore(isfStore);
        synchronized (sStores) {
            sStores.remove(isfStore);
        }
    }

    /** Returns the number of records written, or -1 when the log cannot be read. */
    @Implementation
    protected static int GeneratePCAP(String fileName) {
        try {
            byte[] log = Files.readAllBytes(Paths.get(fileName));
            ByteArrayOutputStream pcap = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(pcap);
            // pcap global header, little-endian, link type 147 (user 0)
            out.write(new byte[] {(byte) 0xd4, (byte) 0xc3, (byte) 0xb2, (byte) 0xa1, 2, 0, 4, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff, 0, 0, (byte) 147, 0, 0, 0});
            int count = 0;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            boolean escape = false;
            for (byte b : log) {
                if (b == 0x7e) {
                    byte[] f = frame.toByteArray();
                    frame.reset();
                    if (f.length < 10) {
                        continue;
                    }
                    long ft = 0;
                    for (int i = 7; i >= 0; i--) {
                        ft = (ft << 8) | (f[i] & 0xff);
                    }
                    long micros = ft / 10 - 11644473600000000L;
                    int len = f.length - 10;
                    out.write(Le(micros / 1000000));
                    out.write(Le(micros % 1000000));
                    out.write(Le(len));
                    out.write(Le(len));
                    out.write(f, 8, len);
                    count++;
                } else if (b == 0x7d) {
                    escape = true;
                } else {
                    frame.write(escape ? b ^ 0x20 : b);
                    escape = false;
                }
            }
            try (FileOutputStream fos = new FileOutputStream(fileName + ".pcap")) {
                fos.write(pcap.toByteArray());
            }
            return count;
        } catch (Exception e) {
            return -1;
        }
    }

    static byte[] Le(long v) {
        return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }
}
