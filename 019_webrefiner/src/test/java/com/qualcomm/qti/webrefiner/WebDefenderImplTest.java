package com.qualcomm.qti.webrefiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.chromium.base.CommandLine;
import org.chromium.content.browser.WebDefender.ProtectionStatus;
import org.chromium.content.browser.WebDefender.TrackerDomain;
import org.chromium.content.browser.WebDefender.TrackerDomainStats;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebDefenderImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubWebContents tab = new StubWebContents(false);

    @Before
    public void setUp() {
        ShadowWebRefinerImpl.reset();
    }

    private WebDefenderImpl start() throws Exception {
        new WebRefinerImpl(app, WebRefinerImplTest.CONFIG);
        WebDefenderImpl wd = new WebDefenderImpl(app);
        wd.ensurePendingRuleSetsApplied();
        tab.load("http://news.test/", "http://www.news.test/a.js", "http://tracker.test/t.js",
                "http://cdn.test/lib.js", "http://widgets.test/w.js");
        return wd;
    }

    @Test
    public void protectionStatus_andTrackerStats() throws Exception {
        WebDefenderImpl wd = start();
        ProtectionStatus status = wd.getProtectionStatus(tab);
        assertEquals(2, status.mTrackerDomains.length);
        TrackerDomain tracker = status.mTrackerDomains[0];
        assertEquals("tracker.test", tracker.mName);
        assertEquals(2, tracker.mProtectiveAction);
        assertFalse(tracker.mPotentialTracker);
        assertEquals("widgets.test", status.mTrackerDomains[1].mName);
        assertTrue(status.mTrackerDomains[1].mPotentialTracker);
        assertEquals(0, status.mTrackerDomains[1].mProtectiveAction);

        TrackerDomainStats stats = wd.getTrackerDomainStats(tab);
        assertEquals(1, stats.mBlockedCount);
        assertEquals(1, stats.mUnblockedCount);
        assertEquals(2, stats.mTotalCount);
        assertTrue(stats.mProtectionOn);

        wd.setDefaultPermission(false);
        assertFalse(wd.getTrackerDomainStats(tab).mProtectionOn);
        wd.setPermissionForOrigins(new String[] {"news.test"}, 2, false);
        assertEquals(1, wd.getTrackerDomainStats(tab).mBlockedCount);
    }

    @Test
    public void protectiveActions_overrideAndReset() throws Exception {
        WebDefenderImpl wd = start();
        TrackerDomain[] allow = {new TrackerDomain("tracker.test", 2, 0, true, 1, false)};
        wd.overrideProtectiveActionsForTrackerDomains(allow);
        TrackerDomain tracker = wd.getProtectionStatus(tab).mTrackerDomains[0];
        assertEquals(0, tracker.mProtectiveAction);
        assertTrue(tracker.mOverridden);
        TrackerDomainStats stats = wd.getTrackerDomainStats(tab);
        assertEquals(0, stats.mBlockedCount);
        assertEquals(1, stats.mOverriddenCount);

        wd.resetProtectiveActionsForTrackerDomains(allow);
        assertEquals(2, wd.getProtectionStatus(tab).mTrackerDomains[0].mProtectiveAction);
    }

    @Test
    public void start_refusesDisableSwitchAndMissingConfig() throws Exception {
        assertThrows(Exception.class, () -> new WebDefenderImpl(app));
        new WebRefinerImpl(app, WebRefinerImplTest.CONFIG);
        CommandLine.init(new String[] {"--disable-web-defender"});
        assertThrows(Exception.class, () -> new WebDefenderImpl(app));
    }
}
