/*
 * Stand-in for the QNN delegate runtime (libqnn_delegate_jni and the QNN backends), which can't
 * be had here: a Robolectric shadow of QnnDelegate's native methods. It keeps a registry of the
 * delegates it created (reading the Options through their getters), the host's capability set
 * (empty unless the run sets it), each delegate's performance vote state, and a profiling record
 * computed from what was done with the delegate.
 */
package com.qualcomm.qti;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(QnnDelegate.class)
public class ShadowQnnDelegate {
    public static final int API_MAJOR = 1;
    public static final int API_MINOR = 2;
    public static final int API_PATCH = 0;
    private static final int BACKEND_HTP = 2;

    /** What the runtime holds for one delegate. */
    public static final class Record {
        final int backend;
        final int profiling;
        boolean voted;
        int votes;
        int releases;
        int heartbeats;

        Record(int backend, int profiling) {
            this.backend = backend;
            this.profiling = profiling;
        }

        public boolean isVoted() { return voted; }
    }

    private static final Set<Integer> hostCapabilities = new HashSet<>();
    private static final Map<Long, Record> delegates = new HashMap<>();
    private static long nextHandle = 1;

    /** The run sets which capabilities (Capability values) this host has. */
    public static void setHostCapabilities(QnnDelegate.Capability... caps) {
        hostCapabilities.clear();
        for (QnnDelegate.Capability cap : caps) hostCapabilities.add(cap.getValue());
    }

    public static Record delegate(long handle) {
        return delegates.get(handle);
    }

    @Resetter
    public static void reset() {
        hostCapabilities.clear();
        delegates.clear();
        nextHandle = 1;
    }

    /** Fails (0) when a backend library path or skel directory is given but isn't there. */
    @Implementation
    protected static long createDelegate(QnnDelegate.Options options) {
        String lib = options.getLibraryPath();
        String skel = options.getSkelLibraryDir();
        if ((lib != null && !new File(lib).exists()) || (skel != null && !new File(skel).isDirectory())) {
            return 0;
        }
        long handle = nextHandle++;
        delegates.put(handle, new Record(options.getBackendType(), options.getProfiling()));
        return handle;
    }

    @Implementation
    protected static void deleteDelegate(long handle) {
        delegates.remove(handle);
    }

    @Implementation
    protected static void setPerf(long handle, int action) {
        Record r = delegates.get(handle);
        if (r == null) return;
        if (action == 0) {
            r.voted = true;
            r.votes++;
        } else if (action == 1) {
            r.voted = false;
            r.releases++;
        }
    }

    @Implementation
    protected static boolean hasCapability(int capability, int invalidValue) {
        return capability != invalidValue && hostCapabilities.contains(capability);
    }

    @Implementation
    protected static int getApiVersionMajor() { return API_MAJOR; }

    @Implementation
    protected static int getApiVersionMinor() { return API_MINOR; }

    @Implementation
    protected static int getApiVersionPatch() { return API_PATCH; }

    @Implementation
    public static boolean QnnDelegateHasCapability(int id) {
        return hostCapabilities.contains(id);
    }

    /** The HTP heartbeat (quick response) exists only on a live HTP delegate. */
    @Implementation
    protected boolean enableHtpHeartbeat(long handle) {
        Record r = delegates.get(handle);
        if (r == null || r.backend != BACKEND_HTP) return false;
        r.heartbeats++;
        return true;
    }

    /** Empty with profiling off; else a text record of what the delegate did. */
    @Implementation
    protected byte[] getProfilingResultImp(long handle) {
        Record r = delegates.get(handle);
        if (r == null || r.profiling == 0) return new byte[0];
        String record = "backend=" + r.backend + ";profiling=" + r.profiling + ";votes=" + r.votes
                + ";releases=" + r.releases + ";heartbeats=" + r.heartbeats;
        return record.getBytes(StandardCharsets.UTF_8);
    }
}
