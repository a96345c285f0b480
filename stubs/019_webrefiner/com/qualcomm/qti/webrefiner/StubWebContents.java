// Stand-in for a browser tab's org.chromium.content_public.browser.WebContents: load() plays a
// navigation (page URL and the sub-resource URLs it requests) and tells the engine stand-ins.
package com.qualcomm.qti.webrefiner;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.chromium.content_public.browser.WebContents;

public class StubWebContents implements WebContents {
    final boolean mIncognito;
    String mUrl;
    List<String> mSubUrls = Collections.emptyList();
    long mLoadedAt;

    public StubWebContents(boolean incognito) {
        mIncognito = incognito;
    }

    /** Navigates to url; the previous page's session ends first. */
    public void load(String url, String... subUrls) {
        if (mUrl != null) {
            ShadowWebRefinerImpl.endPageSession(this);
        }
        mUrl = url;
        mSubUrls = Arrays.asList(subUrls);
        mLoadedAt = SystemClock.uptimeMillis();
        ShadowSecureConnectImpl.pageLoaded(this);
    }
}
