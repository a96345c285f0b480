/*
 * Stand-in for the LKCore logging daemon (stubs/008_logkit): a TCP server on 127.0.0.1:5005, where
 * cSocketThread connects when the daemon's UNIX socket is absent. Messages are a 12-byte header
 * (type, transaction id, body size; little-endian) and a body. It answers RequestID (type 0) with a
 * client id, Diag (type 1) connect/realtime/mask requests with an acknowledgement, and a raw diag
 * request with the diag "bad command" reply (0x13 followed by the request) and the write ACK
 * (04 00 00 00 followed by the request) as streaming data, while the client is connected. There is
 * no modem here, so nothing else is streamed. HLOS requests (type 2) are acknowledged.
 */
package com.qualcomm.qti.logkit;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

public class LKCoreStandIn {
    public static final int PORT = 5005;
    static ServerSocket sServer;
    static final AtomicLong sClientIds = new AtomicLong(1);
    /** Raw diag requests answered, all clients together. */
    static final AtomicLong sRawRequests = new AtomicLong();

    public static synchronized void Start() throws Exception {
        if (sServer != null) {
            return;
        }
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        try {
            server.bind(new InetSocketAddress("127.0.0.1", PORT));
        } catch (BindException e) {
            // another sandbox of this JVM already serves the port
            server.close();
            return;
        }
        sServer = server;
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        final Socket s = sServer.accept();
                        Thread c = new Thread(new Runnable() {
                            public void run() {
                                Serve(s);
                            }
                        }, "LKCore-client");
                        c.setDaemon(true);
                        c.start();
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }, "LKCore-accept");
        t.setDaemon(true);
        t.start();
    }

    static long Get(byte[] b, int off) {
        return (b[off] & 0xffL) | (b[off + 1] & 0xffL) << 8 | (b[off + 2] & 0xffL) << 16
                | (b[off + 3] & 0xffL) << 24;
    }

    static void Put(byte[] b, int off, long v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }

    static void Send(OutputStream os, long type, long trans, byte[] body) throws Exception {
        byte[] msg = new byte[12 + body.length];
        Put(msg, 0, type);
        Put(msg, 4, trans);
        Put(msg, 8, body.length);
        System.arraycopy(body, 0, msg, 12, body.length);
        os.write(msg);
        os.flush();
    }

    /** Body "<sub type><more...>". */
    static byte[] Body(long subType, byte[] more) {
        byte[] body = new byte[4 + more.length];
        Put(body, 0, subType);
        System.arraycopy(more, 0, body, 4, more.length);
        return body;
    }

    /** Diag streaming data: sub type 4, a 4-byte packet kind, then the packet. */
    static byte[] Stream(int kind, byte[] prefix, byte[] packet) {
        byte[] more = new byte[4 + prefix.length + packet.length];
        more[0] = (byte) kind;
        System.arraycopy(prefix, 0, more, 4, prefix.length);
        System.arraycopy(packet, 0, more, 4 + prefix.length, packet.length);
        return Body(4, more);
    }

    static void Serve(Socket s) {
        boolean connected = false;
        try {
            // replies are small; without this, Nagle's algorithm delays each one
            s.setTcpNoDelay(true);
            InputStream is = s.getInputStream();
            OutputStream os = s.getOutputStream();
            DataInputStream in = new DataInputStream(is);
            while (true) {
                byte[] header = new byte[12];
                in.readFully(header);
                long type = Get(header, 0);
                long trans = Get(header, 4);
                byte[] body = new byte[(int) Get(header, 8)];
                in.readFully(body);
                long sub = body.length >= 4 ? Get(body, 0) : -1;

                if (type == 0) {
                    byte[] rsp = ("LKCore stand-in").getBytes("UTF-8");
                    byte[] id = new byte[12 + rsp.length];
                    Put(id, 0, 1);
                    Put(id, 4, sClientIds.getAndIncrement());
                    Put(id, 8, 0x4C4B4344L);
                    System.arraycopy(rsp, 0, id, 12, rsp.length);
                    Send(os, 0, trans, id);
                } else if (type == 1 && sub == 0) {
                    connected = body.length > 4 && body[4] != 0;
                    Send(os, 1, trans, Body(0, new byte[4]));
                } else if (type == 1 && sub == 3) {
                    byte[] req = new byte[body.length - 4];
                    System.arraycopy(body, 4, req, 0, req.length);
                    sRawRequests.incrementAndGet();
                    Send(os, 1, trans, Body(3, new byte[0]));
                    if (connected) {
                        Send(os, 1, trans, Stream(3, new byte[] {0x13}, req));
                        Send(os, 1, trans, Stream(4, new byte[0], req));
                    }
                } else if (type == 1 || type == 2) {
                    Send(os, type, trans, Body(sub, new byte[0]));
                } else {
                    Send(os, type, trans, new byte[0]);
                }
            }
        } catch (Exception e) {
            // client gone
        } finally {
            try {
                s.close();
            } catch (Exception e) {
            }
        }
    }
}
