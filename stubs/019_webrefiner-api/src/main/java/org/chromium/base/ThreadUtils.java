// Stand-in for the browser engine's org.chromium.base.ThreadUtils: the UI thread is the main
// looper's.
package org.chromium.base;

import android.os.Looper;

public class ThreadUtils {
    public static void assertOnUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the UI thread");
        }
    }
}
