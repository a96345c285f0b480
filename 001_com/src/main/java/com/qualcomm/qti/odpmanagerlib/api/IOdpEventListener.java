package com.qualcomm.qti.odpmanagerlib.api;

import java.util.List;

/**
 * The interface Odp event listener.
 */
public interface IOdpEventListener {

    /**
     * The ODP Service is not initialized/Service Down.
     */
    int ERROR_SERVICE_DOWN = 0;

    /**
     * This user attribute event provides the attribute types that are supported
     * @param userAttributes A list of user attributes available
     */
    void onUserAttributeTypeEvent(List<Integer> userAttributes);

    /**
     * This user attribute event provides a list of user attributes
     * @param attribute A list of user attributes available
     */
    void onUserAttributeEvent(List<OdpUserAttribute> attribute);

    /**
     * This user intent event provides user intent.
     * @param userIntent User intent.
     */
    void onUserIntentEvent(UserIntent userIntent);

    /**
     * Triggers an on error signal apps.
     *
     * @param error the error
     */
    void onErrorEvent(int error);
}
