/*
 * Loads a DMC XML file, given as a plain path or as an entry inside a zip archive, and appends its
 * values to four public lists. The lists hold message code/level pairs, event IDs, log codes and
 * OTA types. Read walks the document with an XmlPullParser and tracks the name of the open
 * element. It strips all whitespace from that element's text and splits it on commas. The lists
 * are never cleared, so each call adds to them. On an open or parse failure Read returns false,
 * and any values parsed before the failure stay in the lists.
 */
package com.qualcomm.qti.logkit;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public class cDMCParser {

    public static final String TAG = new String("qti-logkit." + cDMCParser.class.getSimpleName());

    /**
     * One decimal code paired with its decimal level, printed as "code/level".
     */
    public class cMsg {
        long mCode;
        long mLevel;
        cMsg(long code, long level) {
            mCode = code;
            mLevel = level;
        }

        public String toString() {
            return "" + mCode + "/" + mLevel;
        }
    }

    /**
     * Values are only appended, so reading the same file twice doubles every list.
     */
    public List<cMsg> mMessages = new ArrayList<cMsg>();

    public List<Long> mEventIDs = new ArrayList<Long>();

    public List<Long> mLogCodes = new ArrayList<Long>();

    public List<Long> mOTATypes = new ArrayList<Long>();

    public cDMCParser() {
    }

    public boolean Read(String fname_dmc) {

        Log.i(TAG, "Read DMC from " + fname_dmc);

        InputStream is = null;
        ZipFile zf = null;
        File f = new File(fname_dmc);
        // An existing file is opened directly. Otherwise a path containing ".zip" is treated as an
        // archive path followed by an entry name.
        if (f.exists()) {
            try {
                is = new FileInputStream(f);
            }
            catch (Exception exc) {
                Log.i(TAG, "Cannot open DMC file " + fname_dmc, exc);
                return false;
            }
        }
        else if (fname_dmc.contains(".zip")) {
            // path is <zip file>/<entry name>
            try {
                // Split at the last slash. For example, "/sdcard/cfg.zip/default.dmc" gives the
                // archive "/sdcard/cfg.zip" and the entry "default.dmc".
                int i = fname_dmc.lastIndexOf('/');
                String zipfile = fname_dmc.substring(0, i);
                String dmc = fname_dmc.substring(i+1);
                zf = new ZipFile(zipfile);
                ZipEntry ze = zf.getEntry(dmc);
                if (ze != null) {
                    is = zf.getInputStream(ze);
                }
            }
            catch (Exception exc) {
                Log.i(TAG, "Cannot open DMC file " + fname_dmc, exc);
                if (zf != null) {
                    try {
                        zf.close();
                    }
                    catch (Exception e) {
                    }
                }
                return false;
            }
        }

        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the document itself.
            xmlParser.setInput(is, null);

            String currentTag = null;
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_TAG:
                        currentTag = xmlParser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        // Cleared on each closing tag, so whitespace text between elements is not
                        // taken as values of the element just closed.
                        currentTag = null;
                        break;
                    case XmlPullParser.TEXT:
                        String tmp_text = xmlParser.getText();
                        // After stripping, "0x128B,\n  0x1234," becomes "0x128B,0x1234,". split
                        // drops the trailing empty string, so this yields two tokens.
                        tmp_text = tmp_text.replace("\n", "");
                        tmp_text = tmp_text.replace("\r", "");
                        tmp_text = tmp_text.replace("\t", "");
                        tmp_text = tmp_text.replace(" ", "");
                        if ("MessageLevels".equals(currentTag)) {
                            // entries are <code>/<level>, both decimal
                            String[] token1 = tmp_text.split(",");
                            int i, i_len;
                            for (i=0, i_len=token1.length; i<i_len; i++) {
                                String s = token1[i];
                                // For example, "1018/3" gives code 1018 and level 3. A token
                                // without '/' makes substring throw, which ends the parse and
                                // returns false.
                                int ii = s.indexOf('/');
                                String code = s.substring(0, ii);
                                String level = s.substring(ii+1);
                                cMsg msg = new cMsg(Long.parseLong(code, 10), Long.parseLong(level, 10));
                                mMessages.add(msg);
                            }
                        }
                        else if ("EventIDs".equals(currentTag)) {
                            String[] token1 = tmp_text.split(",");
                            int i, i_len;
                            for (i=0, i_len=token1.length; i<i_len; i++) {
                                String s = token1[i];
                                mEventIDs.add(Long.parseLong(s, 10));
                            }
                        }
                        else if ("LogCodes".equals(currentTag)) {
                            // Ex:
                            // 0x128B,
                            String[] token1 = tmp_text.split(",");
                            int i, i_len;
                            for (i=0, i_len=token1.length; i<i_len; i++) {
                                String s = token1[i];
                                // decode accepts decimal, "0x" hex and leading-zero octal. For
                                // example, "0x128B" gives 4747.
                                mLogCodes.add(Long.decode(s));
                            }
                        }
                        else if ("OTATypes".equals(currentTag)) {
                            // Ex:
                            // 0x00/exp/3
                            String[] token1 = tmp_text.split(",");
                            int i, i_len;
                            for (i=0, i_len=token1.length; i<i_len; i++) {
                                String s = token1[i];
                                // Only the part before the first slash is kept. For example,
                                // "0x00/exp/3" gives "0x00", which is 0.
                                int ii = s.indexOf('/');
                                if (ii != -1) {
                                    s = s.substring(0, ii);
                                }
                                mOTATypes.add(Long.decode(s));
                            }
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        }
        catch (Exception exc) {
            Log.e(TAG, "Error opening DMC file: "+ fname_dmc, exc);
            return false;
        }
        finally {
            // Both the stream and the archive are closed on every path through the parse, and
            // close errors are ignored.
            if (is != null) {
                try {
                    is.close();
                }
                catch (Exception e) {
                }
            }
            if (zf != null) {
                try {
                    zf.close();
                }
                catch (Exception e) {
                }
            }
        }
        Log.i(TAG, "DMC " + fname_dmc + " parsed successfully");
        return true;
    }
}
