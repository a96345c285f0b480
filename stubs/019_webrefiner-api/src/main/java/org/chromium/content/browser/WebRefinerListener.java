// Stand-in for the browser engine's org.chromium.content.browser.WebRefinerListener.
package org.chromium.content.browser;

public interface WebRefinerListener {
    void onPageSessionEnded(String pageURL, long duration, int totalURLs, int blockedURLs);
}
