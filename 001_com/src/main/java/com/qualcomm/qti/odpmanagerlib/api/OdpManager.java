package com.qualcomm.qti.odpmanagerlib.api;

import android.content.Context;
import android.util.Log;

import com.qualcomm.qti.odpmanagerlib.BuildConfig;
import com.qualcomm.qti.odpmanagerlib.OdpSensorDataProvider;

import java.util.Date;
import java.util.List;

/**
 * Entry point for requesting ODP user data.
 */
public class OdpManager {

    /**
     * Exception message when the service is not available.
     */
    public static final String EXCEPTION_MESSAGE_SERVICE_NOT_AVAILABLE =
            "Service not available";

    /**
     * Exception message when an invalid listener is supplied.
     */
    public static final String EXCEPTION_MESSAGE_INVALID_LISTENER =
            "Event Listener is invalid";

    /**
     * Exception message when the license is invalid.
     */
    public static final String EXCEPTION_MESSAGE_INVALID_LICENSE =
            "Invalid license";

    /**
     * Exception message when the service has not been started.
     */
    public static final String EXCEPTION_MESSAGE_SERVICE_NOT_STARTED =
            "Service not started";

    /**
     * Exception message when the service has not been initialized.
     */
    public static final String EXCEPTION_MESSAGE_SERVICE_NOT_INITIALIZED =
            "Service not initialized";


    private static final String TAG = "ODP_MANAGER";

    /**
     * Created on the first getInstance call and reused after that for as long as the class stays
     * loaded.
     */
    private static OdpManager onlyInstance = null;
    private Context context;
    private final OdpSensorDataProvider sensorDataProvider;
    private String license;

    /**
     * The provider is created once, here, and every public method hands its work to it.
     */
    private OdpManager(Context context) {
        this.context = context;
        this.sensorDataProvider = new OdpSensorDataProvider(context);
    }

    /**
     * Get instance of OdpManager class.
     *
     * @param context An application context.
     * @return OdpManager Instance of OdpManager class.
     */
    public static OdpManager getInstance(Context context) {
        // Only the context from the first call is kept. Later calls return the same instance
        // whatever context they pass.
        if (onlyInstance == null) {
            onlyInstance = new OdpManager(context);
        }
        // The version and build time are logged on every call, not only when the instance is
        // created.
        Date date = new Date(BuildConfig.TIMESTAMP);
        String message = "OdpManager getInstance Version " + BuildConfig.VERSION_NAME + " " + date;
        Log.d(TAG, message);
        return onlyInstance;
    }

    /**
     * This API initializes the Odp service instance. Needs to be invoked
     * before requesting any sensor information
     *
     * @param license The license string.
     * @param eventListener The object that will process all events from the sdk.
     * @throws RuntimeException If a failure occurs.
     * @throws IllegalArgumentException If an invalid parameter is provided.
     */
    public void init(String license, IOdpEventListener eventListener)
            throws RuntimeException, IllegalArgumentException {
        // Only the listener is checked. The license is stored and passed on unchanged, even if it
        // is null or empty.
        if(eventListener == null) {
            throw new IllegalArgumentException(EXCEPTION_MESSAGE_INVALID_LISTENER);
        }
        // The license is stored before the provider call, so it stays set even if provider init
        // throws.
        this.license = license;

        sensorDataProvider.init(license, eventListener);
    }

    /**
     * This API deinitializes the Odp service instance.
     *
     * @throws IllegalStateException If it has not been initialized.
     */
    public void deinit() throws IllegalStateException {
        // This class checks no state itself. Any IllegalStateException from these calls comes from
        // the provider.
        sensorDataProvider.deinit();
    }

    /**
     * Start sensor request
     *
     * @param configParams configurable parameters
     * @throws IllegalStateException If the request cannot be started.
     */
    public void startRequest(ConfigParams configParams) throws IllegalStateException{
        sensorDataProvider.startSensorRequest(configParams);
    }

    /**
     * This method stops listening for sensor data requests.
     *
     * @throws IllegalStateException If the request cannot be stopped.
     */
    public void stopRequest() throws IllegalStateException {
        sensorDataProvider.stopSensorRequest();
    }

    /**
     * This method retrieves the recent user attributes.
     *
     * @return user attribute
     */
    public List<OdpUserAttribute> getUserAttributes() throws IllegalStateException {
        return sensorDataProvider.getRecentAttributes();
    }
}
