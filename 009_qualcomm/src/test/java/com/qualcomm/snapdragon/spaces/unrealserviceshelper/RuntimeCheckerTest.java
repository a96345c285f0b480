package com.qualcomm.snapdragon.spaces.unrealserviceshelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RuntimeCheckerTest {

    @Test
    public void installedWhenEitherRuntimePackageIsPresent() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(RuntimeChecker.CheckInstalled(null, context));
        shadowOf(context.getPackageManager()).addPackage("com.qualcomm.qti.openxrruntime");
        assertTrue(RuntimeChecker.CheckInstalled(null, context));
    }
}
