package com.qualcomm.qti.webrefiner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.chromium.base.CommandLine;
import org.chromium.content.browser.SecureConnect;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureConnectImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubWebContents tab = new StubWebContents(false);
    private final List<String> events = new ArrayList<>();
    private File dir;

    @Before
    public void setUp() throws Exception {
        ShadowWebRefinerImpl.reset();
        dir = new File(app.getApplicationInfo().dataDir, "secure_connect");
        dir.mkdirs();
        write(new File(dir, "shop.txt"), "shop.test");
        write(new File(dir, "mail.txt"), "mail.test");
        app.getSharedPreferences("secure_connect_prefs", 0).edit()
                .putString("mail", "ruleset_disabled").commit();
    }

    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private SecureConnectImpl start() throws Exception {
        SecureConnectImpl sc = new SecureConnectImpl(app);
        shadowOf(Looper.getMainLooper()).idle();
        sc.setListener(new SecureConnect.Listener() {
            @Override
            public void onPageUpgrade(String url, boolean isMainFrame) {
                events.add("upgrade " + url + " " + isMainFrame);
            }

            @Override
            public void onUpgradeFailed(String origin, String path, String reason, int frameId) {
                events.add("failed " + origin + path);
            }
        });
        return sc;
    }

    @Test
    public void start_loadsFolderAndAppliesStoredDisabledRuleSets() throws Exception {
        SecureConnectImpl sc = start();
        tab.load("http://shop.test/cart", "http://mail.test/x.js");
        assertEquals(List.of("upgrade http://shop.test/cart true"), events);
        SecureConnect.Info info = sc.getInfo(tab);
        assertEquals("https://shop.test", info.mMainDocURL.mURL);
        assertTrue(info.mMainDocURL.mIsUpgraded);
        assertEquals("/cart", info.mMainDocURL.mPath);
        assertFalse(info.mSubURLs[0].mIsUpgraded);
        assertEquals(1, info.mUpgradableURLs);
    }

    @Test
    public void start_refusesDisableSwitch() {
        CommandLine.init(new String[] {"--disable-secure-connect"});
        assertThrows(Exception.class, () -> new SecureConnectImpl(app));
    }

    @Test
    public void ruleSets_stateKeptInPrefs() throws Exception {
        SecureConnectImpl sc = start();
        sc.changeRulesetState("shop", false);
        tab.load("http://shop.test/");
        assertArrayEquals(new String[] {"mail", "shop"},
                java.util.Arrays.stream(sc.getRulesets(true)).sorted().toArray());
        sc.changeRulesetState("shop", true);
        assertArrayEquals(new String[] {"mail"}, sc.getRulesets(true));
        assertNull(sc.getRulesets(false));
        tab.load("http://shop.test/");
        assertEquals(List.of("upgrade http://shop.test/ true"), events);
    }

    @Test
    public void validateLoadCommitAndUnloadRules() throws Exception {
        SecureConnectImpl sc = start();
        File news = write(new File(app.getFilesDir(), "news.txt"), "# news\nnews.test\n");
        assertTrue(sc.validateRules(news));
        assertFalse(sc.validateRules(write(new File(app.getFilesDir(), "bad.txt"), "http://x/")));
        assertFalse(sc.validateRules(new File(app.getFilesDir(), "none.txt")));

        sc.loadRules(news);
        sc.commitRules();
        shadowOf(Looper.getMainLooper()).idle();
        tab.load("http://www.news.test/", "http://mail.test/m.js");
        assertEquals(List.of("upgrade http://www.news.test/ true"), events);
        sc.unloadAllRules();
        tab.load("http://shop.test/");
        assertEquals(1, events.size());
    }

    @Test
    public void secureContentOnlyMode_andPermissions() throws Exception {
        SecureConnectImpl sc = start();
        sc.setSecureContentOnlyMode(true);
        assertTrue(sc.getSecureContentOnlyMode());
        sc.setPermissionForOrigins(new String[] {"shop.test"}, 1, false);
        tab.load("http://shop.test/", "https://shop.test/ok.js", "http://other.test/a.js");
        assertEquals(List.of("failed http://shop.test/", "failed http://other.test/a.js"), events);
        sc.setPermissionForOrigins(new String[] {"shop.test"}, 2, true);
        new StubWebContents(true).load("http://shop.test/");
        sc.resetAllIncognitoPermissions();
        new StubWebContents(true).load("http://shop.test/");
        assertEquals("upgrade http://shop.test/ true", events.get(2));
        assertEquals("failed http://shop.test/", events.get(3));
    }
}
