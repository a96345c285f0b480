package com.qualcomm.qti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualcomm.qti.QnnDelegate.Capability;
import com.qualcomm.qti.QnnDelegate.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QnnDelegateTest {

    private static Options options(Options.BackendType backend) {
        Options o = new Options();
        o.setBackendType(backend);
        return o;
    }

    @Test
    public void isAvailableFollowsTheBackendAndPrecision() {
        ShadowQnnDelegate.setHostCapabilities(Capability.HTP_RUNTIME_FP16, Capability.GPU_RUNTIME);
        Options htp = options(Options.BackendType.HTP_BACKEND);
        assertTrue(new QnnDelegate(htp).isAvailable());
        htp.setHtpPrecision(Options.HtpPrecision.HTP_PRECISION_QUANTIZED);
        assertFalse(new QnnDelegate(htp).isAvailable());
        assertTrue(new QnnDelegate(options(Options.BackendType.GPU_BACKEND)).isAvailable());
        assertFalse(new QnnDelegate(options(Options.BackendType.DSP_BACKEND)).isAvailable());
        assertFalse(new QnnDelegate(new Options()).isAvailable());
    }

    @Test
    public void checkCapabilityAsksTheHost() {
        assertFalse(QnnDelegate.checkCapability(Capability.DSP_RUNTIME));
        ShadowQnnDelegate.setHostCapabilities(Capability.DSP_RUNTIME);
        assertTrue(QnnDelegate.checkCapability(Capability.DSP_RUNTIME));
        assertFalse(QnnDelegate.checkCapability(Capability.HTP_RUNTIME_QUANTIZED));
    }

    @Test
    public void getVersionIsMajorMinorPatch() {
        assertArrayEquals(new int[] {ShadowQnnDelegate.API_MAJOR, ShadowQnnDelegate.API_MINOR,
                ShadowQnnDelegate.API_PATCH}, QnnDelegate.getVersion());
    }

    @Test
    public void performanceVoteReleaseAndQuickResponse() {
        QnnDelegate htp = new QnnDelegate(options(Options.BackendType.HTP_BACKEND));
        htp.performanceVote();
        assertTrue(ShadowQnnDelegate.delegate(htp.getNativeHandle()).isVoted());
        htp.performanceRelease();
        assertFalse(ShadowQnnDelegate.delegate(htp.getNativeHandle()).isVoted());
        assertTrue(htp.enableHtpQuickResponse());
    }

    @Test
    public void profilingResultIsEmptyUnlessProfiling() {
        Options o = options(Options.BackendType.HTP_BACKEND);
        assertEquals(0, new QnnDelegate(o).getProfilingResult().length);
        o.setProfiling(Options.ProfilingOptions.BASIC_PROFILING);
        assertNotEquals(0, new QnnDelegate(o).getProfilingResult().length);
    }

    @Test
    public void closeTwiceIsSafeAndEndsTheDelegate() {
        QnnDelegate delegate = new QnnDelegate(options(Options.BackendType.GPU_BACKEND));
        long handle = delegate.getNativeHandle();
        delegate.close();
        delegate.close();
        assertEquals(0, delegate.getNativeHandle());
        assertNull(ShadowQnnDelegate.delegate(handle));
        delegate.performanceVote();
        assertEquals(0, delegate.getProfilingResult().length);
    }

    @Test(expected = UnsupportedOperationException.class)
    public void creationFailureThrows() {
        Options o = options(Options.BackendType.HTP_BACKEND);
        o.setLibraryPath("/nonexistent/libQnnHtp.so");
        new QnnDelegate(o);
    }
}
