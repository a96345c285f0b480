package com.qualcomm.qti.qesdk;

import android.content.Context;

import com.qualcomm.qti.qesdkIntf.IQesdk;

/**
 * A factory class to obtain the QESDK instance.
 */
public final class QesdkFactory {

    private QesdkFactory() {}

    /**
     * A static method that is used to get an instance of {@link QesdkBase}.
     * @param context the Android context
     * @return instance to qesdk
     */
    public static IQesdk getInstance(final Context context) {
        // Delegates to QesdkBase.getInstance, so the lifetime and sharing of the returned instance
        // are decided there.
        return QesdkBase.getInstance(context);
    }
}
