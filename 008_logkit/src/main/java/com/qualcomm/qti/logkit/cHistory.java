/*
 * Keeps an append-only CSV journal of service events and replays it after a restart to rebuild the
 * service's state. AddHistory writes one line per event: a timestamp, the tag name, and then the
 * parameters, all separated by commas. RestoreState reads the whole journal into records and
 * collects the stream names and package IDs it saw. For each stream whose latest
 * StreamingThreadState is Running, it reuses or creates a thread in the parent service and gives
 * that thread its surviving chunk files and tags. It then restarts an open session and, for each
 * package, resumes the dialog, packaging or zipping step that was left unfinished.
 */
package com.qualcomm.qti.logkit;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class cHistory {


    /**
     * Constants are written with name() and read back with valueOf(), so renaming one makes older
     * journal lines fail to parse in RestoreState, which stops reading at that line.
     */
    enum eTag {
        Begin,
        Version,
        SessionStarted, // mark the start of the session
        StreamingThreadState, // add a thread with parameters
        LogChunkTagged, // get chunk and tag
        LogChunkCreated, // add a log chunk created
        LogChunkMoving, // chunk is being moved
        LogChunkMoved, // chunk moving is complete
        SessionStopped, // Keep track of the end of session, it will have ID which will match with package
        SessionDiscarded, // delete a session with this id
        PackageStarted, // Tag a package started
        PackageCompleted, // Tag a package complete
        ZipStarted, // ending after files were packaged
        ZipCompleted, // Finished zipping the files
        FileMoving, // moving one copy of the package
        FileMoved, // older copy of the package moved into archive
        FileZipping, // compressing the file
        FileZipped, // compressed and ready to go
        ConfigChanged, // Configuration changed
        LogChunkDeleted, // A logclun deleted
        PackageDeleted,  // A package has been deleted
        UploadStateChanged, // state of a package changed
        End
    }

    /**
     * Holds one parsed journal line: its timestamp, its tag, and the remaining fields in order.
     * For most tags, mParams.get(0) is the stream name or package ID that FindLastTag matches on.
     */
    class cReadHistory {
        long mTS;
        eTag mTag;
        List<String> mParams;
    }

    /**
     * The service whose threads, packages, version and restart hooks the restore reads and drives.
     */
    protected cService mParent;


    public cHistory(cService cLog) {
        Log.i("qti-logkit.cHistory", "Constructor");
        // initialize all of the relevant data
        mParent = cLog;
        // Each construction appends a Version record, so every service start leaves a marker
        // carrying the client version.
        AddHistory(eTag.Version, mParent.mClientVersion);
    }

    /**
     * True only while RestoreState runs; AddHistory checks it under the lock to skip records that
     * the replay would otherwise duplicate.
     */
    protected boolean mbIsRestoring = false;

    /**
     * Wraps a single parameter in a one-element list so both overloads write the same line format.
     */
    public boolean AddHistory(eTag eInTag, String strInParam){
        List<String> params = new ArrayList<String>();
        params.add(strInParam);
        return AddHistory(eInTag, params);
    }

    public boolean AddHistory(eTag eInTag, List<String> strInParam) {
        synchronized (this) {
            // Only these two tags are suppressed; any other tag added during a restore is still
            // appended.
            if (mbIsRestoring &&
                    (eInTag == eTag.SessionStarted || eInTag == eTag.StreamingThreadState)) {
                // replayed from the history while restoring, so it is not written again
                Log.i("qti-logkit.cHistory", "Ignored AddHistory for " + eInTag + " as we are restoring session");
                return true;
            }
            Log.i("qti-logkit.cHistory", "AddHistory " + eInTag + ":" + strInParam);
            // create string with timestamp, tag and multiple parameters as strings separated by commas
            long lTimestamp = cService.GenerateTimestamp();
            // For example, timestamp 1700, tag LogChunkCreated and params [Diag, /a/c1] give
            // "1700,LogChunkCreated,Diag,/a/c1". Parameters are not quoted, so a comma inside one
            // is read back as two fields. An empty parameter vanishes on reading, because
            // StringTokenizer skips empty tokens, and this shifts later indices.
            String strToWrite = new String();
            strToWrite += Long.toString(lTimestamp);
            strToWrite += ",";
            strToWrite += eInTag.name();
            for (int i = 0; i < strInParam.size(); i++)
                strToWrite += "," + strInParam.get(i);
            strToWrite += "\n";

            // open file, append
            try {
                byte[] bytes = strToWrite.getBytes(StandardCharsets.UTF_8);
                String strFilePath = "/data/misc/qti-logkit/shared-privileged/history.csv";
                // The file is reopened in append mode on each call and closed in the finally
                // block. Any failure returns false and that entry is lost.
                FileOutputStream FileStream = new FileOutputStream(strFilePath, true);
                try {
                    FileStream.write(bytes, 0, bytes.length);
                } finally {
                    FileStream.close();
                }
            } catch (Exception e) {
                Log.i("qti-logkit.cHistory", "write error " + e);
                return false;
            }

            return true;
        }
    }


    // returns -1 if not found. return list index otherwise
    public int FindLastTag(eTag eInTag, List<cReadHistory> history){
        // Scans backwards, so the latest matching record wins. Callers compare the returned
        // indices to decide which of two events happened more recently; -1 loses every such
        // comparison.
        for (int i = history.size()-1; i >= 0; i--)
        {
            if (history.get(i).mTag == eInTag)
                return i;
        }
        return -1;
    }

    /**
     * Every record carrying the requested tag must have at least one parameter, otherwise get(0)
     * throws before any match is found.
     */
    public int FindLastTag(eTag eInTag, List<cReadHistory> history, String strFirstParam) {
        for (int i = history.size()-1; i >= 0; i--)
        {
            if (history.get(i).mTag == eInTag && history.get(i).mParams.get(0).equals(strFirstParam))
                return i;
        }
        return -1;
    }

    /**
     * The first parameter is parsed as a base-10 timestamp and matched against each package's
     * timestamp; only the first match is repackaged. If nothing matches, nothing happens, and a
     * non-numeric value throws NumberFormatException to the caller.
     */
    public void RePackage(List<cReadHistory> history, int apply_from_here){
        Log.i("qti-logkit.cHistory", "RePackage from " + apply_from_here);

        long lPackageTimestamp = Long.parseLong(history.get(apply_from_here).mParams.get(0), 10);

        List<cPackage> packageList = mParent.GetAllPackageInfo();
        for (int i = 0; i < packageList.size(); i++)
        {
            if (lPackageTimestamp == packageList.get(i).GetTimestamp())
            {
                packageList.get(i).RePackage();
                return;
            }
        }
    }

    /**
     * Uses the same lookup as RePackage, but restarts zipping of the matched package instead.
     */
    public void ZipPackage(List<cReadHistory> history, int apply_from_here){
        Log.i("qti-logkit.cHistory", "ZipPackage " + apply_from_here);

        long lPackageTimestamp = Long.parseLong(history.get(apply_from_here).mParams.get(0), 10);

        List<cPackage> packageList = mParent.GetAllPackageInfo();
        for (int i = 0; i < packageList.size(); i++)
        {
            if (lPackageTimestamp == packageList.get(i).GetTimestamp())
            {
                packageList.get(i).ZipFiles();
                return;
            }
        }
    }

    /**
     * Expects a SessionStopped record laid out as event ID (a millisecond time), duration,
     * trigger, and then zero or more file paths; only files still on disk are included.
     */
    public void RestorePackageDialog(List<cReadHistory> history, int apply_from_here) {
        Log.i("qti-logkit.cHistory", "RestorePackageDialog from " + apply_from_here);

        // create a cSessionInfo object and call mParent.RestorePackageDialog(cInfo)
        cService.cSessionInfo cInfo = mParent.new cSessionInfo();
        // list has event id, duration, reason, 0 or more files
        cInfo.mEventID = Long.parseLong(history.get(apply_from_here).mParams.get(0), 10);
        // Both numeric fields must parse as base-10 longs, or the exception leaves RestoreState.
        cInfo.mSessionDuration = Long.parseLong(history.get(apply_from_here).mParams.get(1), 10);
        cInfo.mTrigger = history.get(apply_from_here).mParams.get(2);
        // For any trigger other than SessionButton, the name becomes the trigger plus the local
        // time of day, for example "Crash: 03-14 09:05"; a SessionButton session keeps its default
        // name.
        if (!cInfo.mTrigger.equals("SessionButton")) {
            // convert timestamp to time of day.
            Date date = new Date(cInfo.mEventID);
            DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            String dateFormatted = formatter.format(date);
            cInfo.mName = cInfo.mTrigger + ": " + dateFormatted;
        }
        cInfo.mSessionFiles = new ArrayList<File>();
        // parse files
        for (int i = 3; i < history.get(apply_from_here).mParams.size(); i++)
        {
            File fTmp = new File(history.get(apply_from_here).mParams.get(i));
            if (fTmp.exists())
                cInfo.mSessionFiles.add(fTmp);
        }
        mParent.RestorePackageDialog(cInfo);
    }


    public void RestoreSession(List<cReadHistory> history, int apply_from_here) {
        Log.i("qti-logkit.cHistory", "RestoreSession from " + apply_from_here);

        // The first parameter of SessionStarted is the session start time that logging resumes
        // from.
        long lStartedTimestamp = Long.parseLong(history.get(apply_from_here).mParams.get(0), 10);

        mParent.ReStartLogging(lStartedTimestamp);

        return;
    }


    /**
     * Returns false if the file cannot be read or a line fails to parse. The lines read before
     * that point are still replayed, so a damaged tail costs only the records from the bad line
     * onwards.
     */
    public boolean RestoreState() {
        Log.i("qti-logkit.cHistory", "RestoreState");
        mbIsRestoring = true;
        boolean bSuccess = true;
        {
            // Read the entire file into list and that to make sure the file wasn't corrupted
            List<cReadHistory> BigList = new ArrayList<cReadHistory>();
            // These sets dedupe the IDs so each package and each stream is restored once; HashSet
            // order is unspecified, so the order in which they are handled is not fixed.
            Set<String> setPackages = new HashSet<String>();
            Set<String> setChunkNames = new HashSet<String>();


            String strFilePath = "/data/misc/qti-logkit/shared-privileged/history.csv";
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(strFilePath));
                String line = br.readLine();

                while (line != null) {

                    StringTokenizer token = new StringTokenizer(line, ",");
                    // A line needs at least a timestamp and a tag. A shorter line, including an
                    // empty one, stops the read.
                    if (token.countTokens() < 2) {
                        Log.i("qti-logkit.cHistory", "token processing error on " + line);
                        bSuccess = false;
                        break;
                    }

                    cReadHistory local_rh = new cReadHistory();

                    // timestamp, tag, parameters
                    local_rh.mTS = Long.parseLong(token.nextToken(), 10);
                    // An unknown tag name throws here and lands in the catch below, which also
                    // ends the read.
                    local_rh.mTag = eTag.valueOf(token.nextToken());
                    local_rh.mParams = new ArrayList<>();

                    while (token.hasMoreTokens()) {
                        local_rh.mParams.add(token.nextToken());
                    }

                    // These tags carry a package ID as their first parameter. A record of one of
                    // these tags with no parameters throws, which ends the read.
                    if (local_rh.mTag == eTag.SessionStopped || local_rh.mTag == eTag.SessionDiscarded ||
                            local_rh.mTag == eTag.PackageStarted || local_rh.mTag == eTag.PackageCompleted ||
                            local_rh.mTag == eTag.ZipStarted || local_rh.mTag == eTag.ZipCompleted)
                        setPackages.add(local_rh.mParams.get(0));

                    // These tags carry a stream name as their first parameter.
                    if (local_rh.mTag == eTag.StreamingThreadState ||
                            local_rh.mTag == eTag.LogChunkTagged || local_rh.mTag == eTag.LogChunkCreated ||
                            local_rh.mTag == eTag.LogChunkMoving || local_rh.mTag == eTag.LogChunkMoved || local_rh.mTag == eTag.LogChunkDeleted)
                        setChunkNames.add(local_rh.mParams.get(0));

                    Log.i("qti-logkit.cHistory", "line " + Long.toString(local_rh.mTS) + " " + local_rh.mTag.name() + " " + local_rh.mParams);
                    // going to BigList
                    BigList.add(local_rh);


                    // go to next line
                    line = br.readLine();
                }

            } catch (Exception e) {
                Log.i("qti-logkit.cHistory", "File read error " + e);
                bSuccess = false;
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                    }
                }
            }


            // loop through each chunkname in setChunkNames
            String[] strSetToArray = setChunkNames.toArray(new String[0]);

            for (int i = 0; i < strSetToArray.length; i++) {
                String StrChunkNameLog = strSetToArray[i];
                Log.i("qti-logkit.cHistory", "restoring chunks for " + StrChunkNameLog);

                // Find last occurence of StreamingThreadState with chunkname param
                int apply_from_here = FindLastTag(eTag.StreamingThreadState, BigList, StrChunkNameLog);
                // StreamingThreadState params are [name, state, interface, type, ...]. Only the
                // latest such record counts, and a stream whose last state is anything but Running
                // is skipped.
                if (apply_from_here != -1) {
                    if (!BigList.get(apply_from_here).mParams.get(1).equals(cStreamingThread.eState.Running.name()))
                        continue;

                    // Process First state s.t. it identifies the type and size
                    String TypeOfLogging = BigList.get(apply_from_here).mParams.get(3);
                    String strInterface = BigList.get(apply_from_here).mParams.get(2);

                    // End serves as the "not this kind" value when valueOf rejects the type; the
                    // same pattern is used for the analytics command below.
                    cEnumStreamingThread.eEnumDataType eEnumLogging = cEnumStreamingThread.eEnumDataType.End;
                    try {
                        eEnumLogging = cEnumStreamingThread.eEnumDataType.valueOf(TypeOfLogging);
                    } catch (Exception t) {
                    }

                    String sAnalyticsEventName = TypeOfLogging;
                    cAnalyticsStreamingThread.eAnalyticsCommand ePredefinedCommand = cAnalyticsStreamingThread.eAnalyticsCommand.End;
                    try {
                        ePredefinedCommand = cAnalyticsStreamingThread.eAnalyticsCommand.valueOf(sAnalyticsEventName);
                    } catch (Exception t) {
                    }


                    // this is checking if an object is exists in the mParent
                    cStreamingThread Thr = null;
                    // An existing thread with the same name is reused, so restoring twice does not
                    // add a second thread for one stream.
                    for (int ind = 0; ind < mParent.mStreamingThreads.size(); ind++) {
                        if (mParent.mStreamingThreads.get(ind).GetName().equals(StrChunkNameLog)) {
                            Thr = mParent.mStreamingThreads.get(ind);
                            Log.i("qti-logkit.cHistory", "Duplicate thread found " +StrChunkNameLog);
                            break;
                        }
                    }
                    // The builder is chosen in a fixed order: the names Diag and SecondDiag first,
                    // each with its own socket and the params from index 3 on, then an enum data
                    // type, then an analytics command, and otherwise a generic thread. For
                    // example, [X, Running, usb, Foo, 16, 1048576], where Foo is neither an enum
                    // type nor a command, builds cStreamingThread("Foo", "X", "usb", 16, parent,
                    // 1048576).
                    if (Thr == null) {
                        // depending on TypeOfLogging, construct the Streaming LOgging
                        if (StrChunkNameLog.equals("Diag"))
                            Thr = new cDiagStreamingThread(StrChunkNameLog, BigList.get(apply_from_here).mParams.subList(3, BigList.get(apply_from_here).mParams.size()), mParent, mParent.mSocketClass);
                        else if (StrChunkNameLog.equals("SecondDiag"))
                            Thr = new cDiagStreamingThread(StrChunkNameLog, BigList.get(apply_from_here).mParams.subList(3, BigList.get(apply_from_here).mParams.size()), mParent, mParent.mSecondSocketClass);
                        else if (eEnumLogging != cEnumStreamingThread.eEnumDataType.End) {
                            // An unparsable custom size is logged and left at 0.
                            String sCustomSize = BigList.get(apply_from_here).mParams.get(4);
                            long ulCustomSize = 0;
                            try {
                                ulCustomSize = Long.parseLong(sCustomSize, 10);
                            } catch (Exception e) {
                                Log.i("qti-logkit.cHistory", "Invalid CustomLogSize exception: " + e);
                            }

                            Thr = new cEnumStreamingThread(StrChunkNameLog, eEnumLogging, mParent, ulCustomSize);
                        } else if (ePredefinedCommand != cAnalyticsStreamingThread.eAnalyticsCommand.End) {
                            // An analytics stream without a fifth parameter gets no thread, and
                            // the null check below skips it.
                            if (BigList.get(apply_from_here).mParams.size() > 4) {
                                Thr = new cAnalyticsStreamingThread(StrChunkNameLog, ePredefinedCommand, Long.parseLong(BigList.get(apply_from_here).mParams.get(4)), mParent);
                            }
                        } else {
                            int nSizeValue = 0;
                            String strArraySize = BigList.get(apply_from_here).mParams.get(4);

                            if (null != strArraySize)
                                nSizeValue = Integer.parseInt(strArraySize);

                            String sCustomSize = BigList.get(apply_from_here).mParams.get(5);
                            long ulCustomSize = 0;
                            try {
                                ulCustomSize = Long.parseLong(sCustomSize, 10);
                            } catch (Exception e) {
                                Log.i("qti-logkit.cHistory", "Invalid CustomLogSize exception: " + e);
                            }

                            Thr = new cStreamingThread(TypeOfLogging, StrChunkNameLog, strInterface, nSizeValue, mParent, ulCustomSize);
                        }
                        if (Thr == null)
                            continue;
                        mParent.mStreamingThreads.add(Thr);
                    }

                    // Create the ChunkList and call restore Files
                    List<File> RestoredFiles = new ArrayList<File>();
                    // For files, restore each one - add to a list, if a file exists, then it is added to the streaming thread
                    for (int j = apply_from_here; j < BigList.size(); j++) {
                        // if tag  is LogChunkCreated and param is chunkname then restore in list and continue
                        if (BigList.get(j).mTag == eTag.LogChunkCreated && BigList.get(j).mParams.get(0).equals(StrChunkNameLog)) {
                            // LogChunkCreated params are [name, path]. Files are gathered in
                            // journal order starting from the latest Running state, so chunks
                            // recorded before that state are not restored.
                            File fCurFile = new File(BigList.get(j).mParams.get(1));

                            Log.i("qti-logkit.cHistory", "Restoring chunk " + fCurFile.getAbsolutePath());
                            RestoredFiles.add(fCurFile);
                        }
                        // if tag is LogChunkDeleted and param is chunkname then it is only logged
                        if (BigList.get(j).mTag == eTag.LogChunkDeleted && BigList.get(j).mParams.get(0).equals(StrChunkNameLog)) {
                            String strChunkName = BigList.get(j).mParams.get(1);
                            Log.i("qti-logkit.cHistory", "Chunk Deleted - " + strChunkName);
                        }

                        // if tag is LogChunkMoving and param is chunkname then delete the partial copy unless the move completed
                        if (BigList.get(j).mTag == eTag.LogChunkMoving && BigList.get(j).mParams.get(0).equals(StrChunkNameLog)) {
                            // LogChunkMoving params are [name, source, destination].
                            File fSrcFile = new File(BigList.get(j).mParams.get(1));
                            File fDstFile = new File(BigList.get(j).mParams.get(2));
                            Log.i("qti-logkit.cHistory", "LogChunkMoving " + fSrcFile.getAbsolutePath() + " " + fDstFile.getAbsolutePath());
                            // this is for the moving case - check to see if the move case has gone through other wise erase the move file
                            boolean bCleanupTmpFiles = true;
                            // The matching LogChunkMoved must repeat exactly the same parameter
                            // list, because the two records are compared as whole-list strings.
                            // The search starts at this record and runs to the end of the journal.
                            String strKeyParams = BigList.get(j).mParams.toString();
                            for (int k = j; k < BigList.size(); k++) {
                                String strNewParams = BigList.get(k).mParams.toString();
                                if (BigList.get(k).mTag == eTag.LogChunkMoved && strKeyParams.equals(strNewParams)) {
                                    bCleanupTmpFiles = false;
                                    break;
                                }
                            }

                            // With no matching LogChunkMoved, the destination is treated as a
                            // partial copy and deleted, while the source stays in RestoredFiles.
                            if (bCleanupTmpFiles) {
                                Log.i("qti-logkit.cHistory", "Deleting partial copy " + fDstFile.getAbsolutePath());
                                if (fDstFile.exists())
                                    fDstFile.delete();
                            }
                        }

                        // if tag is LogChunkMoved and param is chunkname then replace the source with the destination in RestoredFiles
                        if (BigList.get(j).mTag == eTag.LogChunkMoved && BigList.get(j).mParams.get(0).equals(StrChunkNameLog)) {
                            File fSrcFile = new File(BigList.get(j).mParams.get(1));
                            File fDstFile = new File(BigList.get(j).mParams.get(2));
                            Log.i("qti-logkit.cHistory", "LogChunkMoved " + fSrcFile.getAbsolutePath() + " " + fDstFile.getAbsolutePath());
                            // remove Src, insert destination instead
                            if (RestoredFiles.contains(fSrcFile)) {
                                Log.i("qti-logkit.cHistory", "Updating chunks based on LogChunkMoved");
                                // The file is replaced in place at its first occurrence, which
                                // keeps chunk order. File.equals compares paths, so the path must
                                // be written identically in both records.
                                RestoredFiles.set(RestoredFiles.indexOf(fSrcFile), fDstFile);
                            }
                        }
                    }

                    // Sanitize restored files
                    for (int j = 0; j < RestoredFiles.size(); j++) {
                        // Missing files become null entries instead of being removed, so the list
                        // keeps its length and order when it is passed to RestoreFiles.
                        File fCurFile = RestoredFiles.get(j);
                        // verify it exists
                        if (!fCurFile.exists()) {
                            Log.i("qti-logkit.cHistory", "Cannot restore chunk " + fCurFile.getAbsolutePath() + ", not found");
                            RestoredFiles.set(j, null);
                        }
                    }

                    // hand the chunks to the thread
                    Thr.RestoreFiles(RestoredFiles);

                    // ReTag the list as per the tags
                    // Find and tag using files
                    for (int j = 0; j < BigList.size(); j++) {
                        // if tag is LogChunkTagged and param is chunkname then restore the tag of that file
                        if (BigList.get(j).mTag == eTag.LogChunkTagged && BigList.get(j).mParams.get(0).equals(StrChunkNameLog)) {
                            // LogChunkTagged params are [name, file, tag]. The whole journal is
                            // scanned, not only the records after the Running state, and later
                            // tags for a file are applied after earlier ones.
                            String strFileName = BigList.get(j).mParams.get(1);
                            String strFileTag = BigList.get(j).mParams.get(2);

                            Thr.RestoreTag(new File(strFileName), strFileTag);
                        }
                    }
                }
            }
            {
                // IF SessionStarted is more recent than SessionStopped
                int last_session = FindLastTag(eTag.SessionStarted, BigList);
                // If there is no SessionStopped at all, its index is -1, so any SessionStarted
                // counts as open. For example, started at index 10 and stopped at index 7 means
                // logging is restarted from the start time at index 10.
                if (last_session != -1) {
                    int a = FindLastTag(eTag.SessionStopped, BigList);
                    if (last_session > a) {
                        RestoreSession(BigList, last_session);
                    }
                }
            }
            String[] stringSetToArray = setPackages.toArray(new String[0]);
            for (int i = 0; i < stringSetToArray.length; i++) {
                // IF SessionStopped is more recent than PackageStarted and SessionDiscarded
                String strPackageID = stringSetToArray[i];

                {
                    // A stopped session reopens its package dialog only if neither packaging nor
                    // discarding came later. For example, stopped at 12 with both others at -1
                    // means the dialog is restored from record 12.
                    int a = FindLastTag(eTag.SessionStopped, BigList, strPackageID);
                    if (a != -1) {
                        int b = FindLastTag(eTag.PackageStarted, BigList, strPackageID);
                        int c = FindLastTag(eTag.SessionDiscarded, BigList, strPackageID);

                        if (a > b && a > c) {
                            RestorePackageDialog(BigList, a);
                        }
                    }
                }

                {
                    // Packaging that started but has no later PackageCompleted is run again for
                    // that package.
                    int a = FindLastTag(eTag.PackageStarted, BigList, strPackageID);
                    if (a != -1) {
                        int b = FindLastTag(eTag.PackageCompleted, BigList, strPackageID);
                        if ((a != -1) && (a > b)) {
                            RePackage(BigList, a);
                        }
                    }
                }
                {
                    // Zipping that started but has no later ZipCompleted is run again.
                    int a = FindLastTag(eTag.ZipStarted, BigList, strPackageID);
                    if (a != -1) {
                        int b = FindLastTag(eTag.ZipCompleted, BigList, strPackageID);
                        if ((a != -1) && (a > b)) {
                            ZipPackage(BigList, a);
                        }
                    }
                }
            }
        }


        Log.i("qti-logkit.cHistory", "RestoreState done");

        // Active logs are refreshed only after every thread has been rebuilt. The flag is then
        // cleared so that later SessionStarted and StreamingThreadState events are journaled
        // again.
        mParent.UpdateActiveLogs();
        mbIsRestoring = false;

        return bSuccess;
    }


}
