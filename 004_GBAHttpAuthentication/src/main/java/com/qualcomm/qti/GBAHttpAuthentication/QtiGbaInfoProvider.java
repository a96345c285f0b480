/*
 * Supplies GBA usernames, passwords and a GBA user-agent string to the Apache HTTP auth layer by
 * forwarding requests to the system service registered as "gbahttpauth". The constructor looks up
 * the service once. Each method repeats the lookup while the cached handle is null, then sends the
 * calling application's package name with its request. Credential failures become
 * AuthenticationException, while user-agent failures yield null.
 */
package com.qualcomm.qti.GBAHttpAuthentication;

import android.app.AppGlobals;
import android.content.Context;
import android.os.ServiceManager;

import org.apache.http.auth.AuthenticationException;
import org.apache.http.impl.auth.GbaInfoProvider;
import org.apache.http.impl.auth.GbaUsernamePassword;

public class QtiGbaInfoProvider implements GbaInfoProvider {

    private static final String TAG = "QtiGbaInfoProvider";

    private IQtiGbaAuth mService = null;
    private Context mContext = null;

    public QtiGbaInfoProvider() {
        mContext = AppGlobals.getInitialApplication();
        try {
            // If no service is registered, the lookup yields null and mService stays null, so each
            // later call retries it.
            mService = IQtiGbaAuth.Stub.asInterface(ServiceManager.getService("gbahttpauth"));
        } catch (Exception e) {
            mService = null;
        }
    }

    public GbaUsernamePassword getUsernamePassword(String naf, String ciphersuite)
                                                      throws AuthenticationException {
        if(mService == null)
        {
            try {
               mService = IQtiGbaAuth.Stub.asInterface(ServiceManager.getService("gbahttpauth"));
            } catch (Exception e) {
               e.printStackTrace();
               throw new AuthenticationException("can't get gba service");
            }
        }

        QtiGbaAuthResponse rv = null;
        // If the retry still left mService null, the call throws inside this try and is reported
        // as the generic credential failure.
        try {
            rv = mService.getNewCredential(naf,ciphersuite,mContext.getPackageName());
        } catch (SecurityException se) {
           // A SecurityException keeps the service's own message, so the caller sees why access
           // was refused.
           throw new AuthenticationException(se.getMessage());
        } catch (Exception e) {
           e.printStackTrace();
           throw new AuthenticationException("can't obtain username&password");
        }
        return new GbaUsernamePassword(rv.getUser(),rv.getPassword(),rv.getLifetime());
    }

    public String getGbaUserAgent() {
        if(mService == null)
        {
            try {
               mService = IQtiGbaAuth.Stub.asInterface(ServiceManager.getService("gbahttpauth"));
            } catch (Exception e) {
               return null;
            }
        }

        String rv = null;
        try {
            rv = mService.getGbaUserAgent(mContext.getPackageName());
        } catch (Exception e) {
        }
        return rv;
    }
}
