package com.qualcomm.qti.GBAHttpAuthentication;

import com.qualcomm.qti.GBAHttpAuthentication.QtiGbaAuthResponse;

/** The "gbahttpauth" system service: GBA credentials for a NAF, on behalf of a package. */
interface IQtiGbaAuth {
    QtiGbaAuthResponse getNewCredential(String naf, String ciphersuite, String packageName);
    String getGbaUserAgent(String packageName);
}
