package com.qualcomm.qti.webrefiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.chromium.base.CommandLine;
import org.chromium.content.browser.WebRefiner.MatchedURLInfo;
import org.chromium.content.browser.WebRefiner.PageInfo;
import org.chromium.content.browser.WebRefiner.RuleSet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebRefinerImplTest {
    static final String CONFIG =
            WebRefinerImplTest.class.getResource("rulesets/webrefiner_rulesets.json").getPath();

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubWebContents tab = new StubWebContents(false);

    @Before
    public void setUp() {
        ShadowWebRefinerImpl.reset();
    }

    @Test
    public void start_loadsConfiguredRuleSets() throws Exception {
        WebRefinerImpl wr = new WebRefinerImpl(app, CONFIG);
        RuleSet[] active = wr.getActiveRuleSets();
        assertEquals(1, active.length);
        assertEquals("Ads", active[0].mName);
        assertEquals(50, active[0].mPriority);
    }

    @Test
    public void start_refusesMismatchMissingConfigAndDisableSwitch() throws Exception {
        assertThrows(Exception.class, () -> new WebRefinerImpl(app, tmp.getRoot() + "/none.json"));
        CommandLine.init(new String[] {"--disable-web-refiner"});
        assertThrows(Exception.class, () -> new WebRefinerImpl(app, CONFIG));
        CommandLine.init(new String[] {"--disable-web-refiner", "--record-web-refiner-stats"});
        assertEquals(0, new WebRefinerImpl(app, CONFIG).getActiveRuleSets().length);
        CommandLine.init(null);
        ShadowWebRefinerImpl.sLibraryVersion = "2.5-56.0";
        assertThrows(Exception.class, () -> new WebRefinerImpl(app, CONFIG));
    }

    @Test
    public void ruleSets_addUpdateRemove_andValidation() throws Exception {
        WebRefinerImpl wr = new WebRefinerImpl(app, null);
        File rules = tmp.newFile("track.txt");
        Files.write(rules.toPath(), "/track/\n".getBytes());
        File big = tmp.newFile("big.txt");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(16 * 1024 * 1024 + 1);
        }
        assertFalse(wr.addRuleSet(new RuleSet("T", rules.getPath(), 1, 100)));
        assertFalse(wr.addRuleSet(new RuleSet("T", rules.getPath(), 1, -1)));
        assertFalse(wr.addRuleSet(new RuleSet("T", tmp.getRoot() + "/none.txt", 1, 10)));
        assertFalse(wr.addRuleSet(new RuleSet("B", big.getPath(), 1, 10)));
        assertEquals(0, wr.getActiveRuleSets().length);

        assertTrue(wr.addRuleSet(new RuleSet("T", rules.getPath(), 1, 99)));
        wr.ensurePendingRuleSetsApplied();
        tab.load("http://site.test/", "http://site.test/track/p.gif");
        assertEquals(1, wr.getBlockedURLCount(tab));

        assertTrue(wr.updateRuleSet(new RuleSet("T2", rules.getPath(), 1, 0)));
        assertEquals("T2", wr.getActiveRuleSets()[0].mName);
        assertTrue(wr.removeRuleSet(new RuleSet("T2", rules.getPath(), 1, 0)));
        assertEquals(0, wr.getActiveRuleSets().length);
        assertEquals(1, wr.getBlockedURLCount(tab));
        wr.ensurePendingRuleSetsApplied();
        assertEquals(0, wr.getBlockedURLCount(tab));
    }

    @Test
    public void pageInfo_countsAndMatchedUrls() throws Exception {
        WebRefinerImpl wr = new WebRefinerImpl(app, CONFIG);
        wr.ensurePendingRuleSetsApplied();
        tab.load("http://site.test/", "http://site.test/ads/1.js",
                "http://site.test/ads/allowed/2.js", "http://site.test/app.js");
        assertEquals(3, wr.getTotalURLCount(tab));
        PageInfo info = wr.getPageInfo(tab);
        assertEquals(3, info.mTotalUrls);
        assertEquals(1, info.mBlockedUrls);
        assertEquals(2, info.mMatchedURLInfoList.length);
        MatchedURLInfo blocked = info.mMatchedURLInfoList[0];
        assertEquals("http://site.test/ads/1.js", blocked.mSubURL);
        assertEquals("/ads/", blocked.mRule);
        assertEquals("Ads", blocked.mRuleSetName);
        assertEquals(1, blocked.mFilterType);
        assertEquals(2, info.mMatchedURLInfoList[1].mFilterType);
    }

    @Test
    public void permissions_defaultOriginsAndIncognito() throws Exception {
        WebRefinerImpl wr = new WebRefinerImpl(app, CONFIG);
        wr.ensurePendingRuleSetsApplied();
        StubWebContents incognito = new StubWebContents(true);
        tab.load("http://site.test/", "http://site.test/ads/1.js");
        incognito.load("http://site.test/", "http://site.test/ads/1.js");
        wr.setDefaultPermission(false);
        assertEquals(0, wr.getBlockedURLCount(tab));
        wr.setPermissionForOrigins(new String[] {"site.test"}, 2, false);
        wr.setPermissionForOrigins(new String[] {"site.test"}, 3, false);
        assertEquals(1, wr.getBlockedURLCount(tab));
        wr.setPermissionForOrigins(new String[] {"http://site.test"}, 1, true);
        assertEquals(0, wr.getBlockedURLCount(incognito));
        assertEquals(1, wr.getBlockedURLCount(tab));
        wr.resetAllIncognitoPermissions();
        assertEquals(1, wr.getBlockedURLCount(incognito));
    }

    @Test
    public void listener_getsPageSessionEnded() throws Exception {
        WebRefinerImpl wr = new WebRefinerImpl(app, CONFIG);
        wr.ensurePendingRuleSetsApplied();
        List<Object> ended = new ArrayList<>();
        wr.setListener((url, duration, total, blocked) -> {
            ended.add(url);
            ended.add(duration);
            ended.add(total);
            ended.add(blocked);
        });
        tab.load("http://site.test/", "http://site.test/ads/1.js", "http://site.test/app.js");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        tab.load("http://other.test/");
        assertEquals(List.of("http://site.test/", 1500L, 2, 1), ended);
    }
}
