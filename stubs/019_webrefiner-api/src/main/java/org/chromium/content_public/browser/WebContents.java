// Stand-in for the browser engine's org.chromium.content_public.browser.WebContents (one tab's
// page); the tests' tab is stubs/019_webrefiner/.../StubWebContents.
package org.chromium.content_public.browser;

public interface WebContents {
}
