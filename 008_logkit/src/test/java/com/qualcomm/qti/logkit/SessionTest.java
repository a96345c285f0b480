package com.qualcomm.qti.logkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import host.HostScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** Logging sessions and their packages, from the screen and the service as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends LogkitTestBase {

    cService Start(String logs, String extra) throws Exception {
        return Start(LogkitRun.Config(logs, "", extra));
    }

    /** Runs a session from the screen and returns the stopped session's files. */
    List<File> Session(cService s, Runnable whileRunning) throws Exception {
        ui.get().findViewById(R.id.start_stop).performClick();
        LogkitRun.WaitFor("session started",
                () -> HostScreen.text(ui.get()).contains("Logging\nStop\n"), 60000);
        whileRunning.run();
        ui.get().findViewById(R.id.start_stop).performClick();
        LogkitRun.WaitFor("session stopped", () -> !s.IsSessionRunning()
                && s.GetPrePackageDetails() != null, 60000);
        return s.GetPrePackageDetails().mSessionFiles;
    }

    static File Find(List<File> files, String name) {
        for (File f : files) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new AssertionError(name + " not in " + files);
    }

    /** Splits an HDLC-framed log into its frames, each without its CRC. */
    static List<byte[]> Frames(File f) throws Exception {
        List<byte[]> frames = new ArrayList<>();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        boolean escape = false;
        byte[] data = Files.readAllBytes(f.toPath());
        assertEquals(0x7e, data[data.length - 1]);
        for (byte b : data) {
            if (b == 0x7e) {
                frames.add(java.util.Arrays.copyOf(frame.toByteArray(), frame.size() - 2));
                frame.reset();
            } else if (b == 0x7d) {
                escape = true;
            } else {
                frame.write(escape ? b ^ 0x20 : b);
                escape = false;
            }
        }
        return frames;
    }

    @Test
    public void hlosCommandLogIsChunkedAndPackagedWithPackageXmlAndZips() throws Exception {
        cService s = Start(MonitorTest.Setting("Numbers", "true"),
                "  <AutoZip bEnable=\"true\"/>\n");
        File temp = new File(LogkitRun.Storage(), "temp");
        List<File> files = Session(s, () -> {
            try {
                LogkitRun.WaitFor("seq done", () -> new File(temp, "Numbers1.txt").exists()
                        && s.mStreamingThreads.get(0).GetState() == cStreamingThread.eState.Stopped,
                        60000);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // 1 MiB chunks: seq 1 300000 prints 1988895 bytes
        File chunk0 = Find(files, "out-Numbers0.txt");
        File chunk1 = Find(files, "out-Numbers1.txt");
        assertTrue(chunk0.length() >= 1048576 && chunk0.length() < 1048576 + 1024);
        long size0 = chunk0.length();
        assertEquals(1988895, size0 + chunk1.length());
        long id = s.GetPrePackageDetails().mEventID;
        String name = s.StripName(s.GetPrePackageDetails().mName);

        ui.get().findViewById(R.id.package_session).performClick();
        File dir = new File(LogkitRun.Storage(), "logdata/" + name + "-" + id);
        File xml = new File(dir, "Package.xml");
        LogkitRun.WaitFor("zipped package", () -> xml.exists()
                && Attributes(xml).get("Package").get("State").equals("Zipped"), 60000);

        Map<String, Map<String, String>> pkg = Attributes(xml);
        Map<String, String> p = pkg.get("Package");
        // written while the package directory is still the lock directory
        assertEquals(cPackage.GetLockDir(dir.getPath() + "/"), p.get("Location"));
        assertEquals(Long.toString(id), p.get("Timestamp"));
        assertEquals("SessionButton", p.get("Trigger"));
        assertEquals("com.qualcomm.qti.logkit", p.get("Client"));
        assertEquals("1.0", p.get("ClientVersion"));
        assertEquals("NotQueued", p.get("UploadStatus"));
        Map<String, String> zip0 = pkg.get("out-Numbers0.txt.zip");
        assertEquals(Long.toString(new File(dir, "out-Numbers0.txt.zip").length()), zip0.get("Size"));
        assertEquals(Long.toString(size0), zip0.get("OrigSize"));
        assertEquals(cPackage.CalculateMD5(dir + "/out-Numbers0.txt.zip"), zip0.get("MD5"));
        assertEquals("None", zip0.get("NetworkType"));
        try (ZipFile z = new ZipFile(new File(dir, "out-Numbers0.txt.zip"))) {
            InputStream in = z.getInputStream(z.getEntry("out-Numbers0.txt"));
            assertEquals("1\n2\n3\n", new String(in.readNBytes(6)));
        }
        assertTrue(new File(dir, "out-Numbers1.txt.zip").exists());
        assertTrue(!chunk0.exists());
    }

    static Map<String, Map<String, String>> Attributes(File xml) {
        Map<String, Map<String, String>> ret = new HashMap<>();
        try (FileInputStream in = new FileInputStream(xml)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) {
                    Map<String, String> attrs = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    ret.put(parser.getName().equals("File") ? attrs.get("Name") : parser.getName(),
                            attrs);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ret;
    }

    @Test
    public void diagSessionWritesHdlcFramedQmdlThenIsf() throws Exception {
        String dmc = "      <UIElementDMC Name=\"Modem\" Path=\"" + Dmc()
                + "\" Visible=\"true\" Enable=\"true\"/>\n";
        cService s = Start(dmc, "  <ModemFormat><Option Format=\"QMDL\" Selected=\"true\"/>"
                + "<Option Format=\"ISF\"/></ModemFormat>\n");
        long before = LKCoreStandIn.sRawRequests.get();

        List<File> files = Session(s, () -> { });
        // every request the extractor and the new-file requests sent got the bad-command reply
        assertTrue(LKCoreStandIn.sRawRequests.get() - before > 300);
        List<byte[]> qmdl = Frames(Find(files, "out-Diag0.qmdl"));
        assertTrue(qmdl.size() > 300);
        for (byte[] f : qmdl) {
            assertArrayEquals(new byte[] {3, 0, 0, 0, 0x13}, java.util.Arrays.copyOf(f, 5));
        }

        ui.get().findViewById(R.id.discard_session).performClick();
        LogkitRun.WaitFor("discarded", () -> s.GetPrePackageDetails() == null, 30000);
        s.SetSelectedModemFormatIndex(1);
        files = Session(s, () -> { });
        List<byte[]> isf = Frames(Find(files, "out-Diag0.isf"));
        long filetimeNow = (System.currentTimeMillis() + 11644473600000L) * 10000L;
        boolean ack = false;
        for (byte[] f : isf) {
            long ft = 0;
            for (int i = 7; i >= 0; i--) {
                ft = (ft << 8) | (f[i] & 0xff);
            }
            assertTrue(Math.abs(filetimeNow - ft) < 600L * 10000000L);
            ack |= f[8] == 4;
        }
        assertTrue("write ACKs are kept in ISF", ack);
    }

    @Test
    public void analyticsCsvAndBluetoothSnoopLogJoinTheSession() throws Exception {
        cService s = Start(MonitorTest.Setting("CPULoad", "true")
                + MonitorTest.Setting("MemoryUse", "true") + MonitorTest.Setting("BTSnoop", "true"), "");
        List<File> files = Session(s, () -> assertEquals(BluetoothAdapter.BT_SNOOP_LOG_MODE_FULL,
                ShadowSnoopBluetoothAdapter.GetSnoopMode()));
        assertEquals(BluetoothAdapter.BT_SNOOP_LOG_MODE_DISABLED,
                ShadowSnoopBluetoothAdapter.GetSnoopMode());

        String cpu = new String(Files.readAllBytes(Find(files, "out-CPULoad0.csv").toPath()));
        assertTrue(cpu, cpu.contains("Command enum: CPU, Frequency: 1"));
        assertTrue(cpu, cpu.matches("(?s).*\n\\d{13}, \\d+\\.\\d+\n.*"));
        String mem = new String(Files.readAllBytes(Find(files, "out-MemoryUse0.csv").toPath()));
        assertTrue(mem, mem.matches("(?s).*\n\\d{13}, \\d+, \\d+\n.*"));
        byte[] snoop = Files.readAllBytes(Find(files, "out-BTSnoop0.data").toPath());
        assertEquals("btsnoop", new String(snoop, 0, 7));
    }
}
