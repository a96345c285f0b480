/*
 * Stand-in for the device's "gbahttpauth" system service (the GBA client that bootstraps with the
 * BSF over the SIM). It holds one bootstrapped session (RAND, Ks = CK || IK, IMPI, BSF domain) and
 * derives each credential from its input with the public GBA key derivation:
 * Ks_NAF = HMAC-SHA-256(Ks, 0x01 || "gba-me" || RAND || IMPI || NAF_Id), each parameter followed by
 * its 2-byte length, NAF_Id = NAF FQDN || Ua security protocol id. The credential is
 * user = B-TID (base64(RAND)@BSF domain), password = base64(Ks_NAF), with the session's lifetime.
 * Packages outside its allowed set get a SecurityException. Register it with
 * ShadowServiceManager.addBinderService("gbahttpauth", IQtiGbaAuth.class, stub).
 */
package com.qualcomm.qti.GBAHttpAuthentication;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class GbaHttpAuthServiceStub extends IQtiGbaAuth.Stub {
    /** Ua security protocol id for HTTP digest with a certificate-authenticated NAF (TS 24.109). */
    private static final byte[] UA_HTTP_DIGEST = {0x01, 0x00, 0x00, 0x00, 0x02};

    private final byte[] mRand;
    private final byte[] mKs;
    private final String mImpi;
    private final String mBtid;
    private final long mLifetime;
    private final Set<String> mAllowedPackages;

    public GbaHttpAuthServiceStub(byte[] rand, byte[] ks, String impi, String bsfDomain,
            long lifetime, String... allowedPackages) {
        mRand = rand.clone();
        mKs = ks.clone();
        mImpi = impi;
        mBtid = Base64.getEncoder().encodeToString(rand) + "@" + bsfDomain;
        mLifetime = lifetime;
        mAllowedPackages = new HashSet<>(Arrays.asList(allowedPackages));
    }

    @Override
    public QtiGbaAuthResponse getNewCredential(String naf, String ciphersuite, String packageName) {
        checkPackage(packageName);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mKs, "HmacSHA256"));
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            s.write(0x01);
            param(s, "gba-me".getBytes(StandardCharsets.UTF_8));
            param(s, mRand);
            param(s, mImpi.getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream nafId = new ByteArrayOutputStream();
            nafId.write(naf.getBytes(StandardCharsets.UTF_8));
            nafId.write(uaSecurityProtocolId(ciphersuite));
            param(s, nafId.toByteArray());
            String password = Base64.getEncoder().encodeToString(mac.doFinal(s.toByteArray()));
            return new QtiGbaAuthResponse(mBtid, password, mLifetime);
        } catch (java.io.IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getGbaUserAgent(String packageName) {
        checkPackage(packageName);
        return "3gpp-gba";
    }

    private void checkPackage(String packageName) {
        if (!mAllowedPackages.contains(packageName)) {
            throw new SecurityException("GBA not allowed for " + packageName);
        }
    }

    /** No ciphersuite: HTTP digest; else (0x01, 0x00, 0x01, yy, zz) for TLS ciphersuite yyzz (hex). */
    private static byte[] uaSecurityProtocolId(String ciphersuite) {
        if (ciphersuite == null || ciphersuite.isEmpty()) {
            return UA_HTTP_DIGEST;
        }
        int cs = Integer.parseInt(ciphersuite.replaceFirst("^0[xX]", ""), 16);
        return new byte[] {0x01, 0x00, 0x01, (byte) (cs >> 8), (byte) cs};
    }

    private static void param(ByteArrayOutputStream s, byte[] p) {
        s.write(p, 0, p.length);
        s.write(p.length >> 8);
        s.write(p.length);
    }
}
