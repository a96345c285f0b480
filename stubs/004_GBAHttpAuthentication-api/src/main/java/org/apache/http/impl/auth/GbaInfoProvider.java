/*
 * Stand-in for the device HTTP stack's GbaInfoProvider: the hook through which the stack asks for
 * GBA credentials (no served httpclient holds it). Only the members that 004 implements.
 */
package org.apache.http.impl.auth;

import org.apache.http.auth.AuthenticationException;

public interface GbaInfoProvider {
    GbaUsernamePassword getUsernamePassword(String naf, String ciphersuite)
            throws AuthenticationException;

    String getGbaUserAgent();
}
