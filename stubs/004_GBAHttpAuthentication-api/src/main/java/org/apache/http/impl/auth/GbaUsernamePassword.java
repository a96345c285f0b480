/*
 * Stand-in for the device HTTP stack's GbaUsernamePassword: a digest credential (user = B-TID,
 * password = Ks_NAF) with its lifetime. User and password are held by httpclient's
 * UsernamePasswordCredentials.
 */
package org.apache.http.impl.auth;

import org.apache.http.auth.UsernamePasswordCredentials;

public class GbaUsernamePassword extends UsernamePasswordCredentials {
    private final long mLifetime;

    public GbaUsernamePassword(String user, String password, long lifetime) {
        super(user, password);
        mLifetime = lifetime;
    }

    public long getLifetime() {
        return mLifetime;
    }
}
