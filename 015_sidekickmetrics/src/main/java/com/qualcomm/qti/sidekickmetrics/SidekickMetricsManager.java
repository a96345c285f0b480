/*
 * Client-side singleton that binds to a remote metrics service and forwards sensor requests to it
 * over Binder. connectSidekickMetricsService binds with an explicit component, and the static
 * ServiceConnection then stores the service proxy, registers mCallback and reports to the
 * connection listener. Every public instance method throws
 * SidekickMetricsServiceUnavailableException until that proxy is set, and each remote call turns a
 * RemoteException into a logged false or null. Incoming events pass through mCallback to listeners
 * held in two maps, and each map is guarded by synchronizing on the map itself.
 */
package com.qualcomm.qti.sidekickmetrics;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SidekickMetricsManager {
    private static final String TAG = "SidekickMetrics";
    /**
     * Evaluated once at class load, so changing the log level afterwards does not affect the
     * connection debug message.
     */
    private static final boolean VERBOSE = Log.isLoggable(TAG, Log.VERBOSE);
    /**
     * Created lazily by the factories or by connectSidekickMetricsService; the static connection
     * callbacks dereference it, and connect sets it before binding.
     */
    private static SidekickMetricsManager sInstance = null;
    /**
     * Binder proxy to the service; null until onServiceConnected succeeds, and null again after a
     * disconnect or a failed callback registration.
     */
    private ISidekickMetricsService mSidekickMetrics = null;
    /**
     * Monitor held by both ServiceConnection callbacks, so updates to the proxy on connect and
     * disconnect do not interleave.
     */
    private static final Object lock = new Object();
    /**
     * Event listeners keyed by metric ID; the callbacks look them up by the service's sensor
     * handle, so a listener fires only when that handle equals the ID it was registered under.
     */
    final private HashMap<Integer, MetricSensorEventListener> mListenerMap = new HashMap<Integer, MetricSensorEventListener>();
    /**
     * Status listeners follow the same keying rule as the event listener map but are stored
     * separately.
     */
    final private HashMap<Integer, MetricSensorStatusListener> mStatusListenerMap = new HashMap<Integer, MetricSensorStatusListener>();
    /**
     * Replaced on every connect call and invoked directly by the connection callbacks, so it must
     * be non-null by the time they run.
     */
    private SidekickMetricsConnectionListener connectionStatusListener = null;
    public static final int RET_SUCCESS = 0;
    public static final int RET_FAILURE = -999;
    private Context mContext;


    private static final String SERVICE_INTENT_PACKAGE = "com.qualcomm.qti.sidekickmetrics";
    private static final String REMOTE_SIDEKICKMETRICS_SERVICE_NAME =
            "com.qualcomm.qti.sidekickmetrics.SidekickMetricsService";

    /**
     * Returns the shared instance without binding, so API calls made before
     * connectSidekickMetricsService throw; a context passed on later calls is ignored once the
     * instance exists.
     */
    public static synchronized SidekickMetricsManager getSidekickMetricsManager(Context context) throws SidekickMetricsIllegalArgumentException {
        if (context == null) {
            throw new SidekickMetricsIllegalArgumentException("null argument");
        }

        if (sInstance == null) {
            sInstance = new SidekickMetricsManager(context);
        }
        return sInstance;

    }

    /**
     * Creates the instance if needed and then always runs the connect step, so the listener hears
     * onConnected either immediately or after the bind completes.
     */
    public static synchronized SidekickMetricsManager getSidekickMetricsManager(Context context,
            SidekickMetricsConnectionListener connectionStatusListener) throws SidekickMetricsIllegalArgumentException {
        if (context == null) {
            throw new SidekickMetricsIllegalArgumentException("null argument");
        }

        if (sInstance == null) {
            sInstance = new SidekickMetricsManager(context);
        }
        connectSidekickMetricsService(context, connectionStatusListener);
        return sInstance;
    }

    /**
     * Private, so instances come only from the static methods; the stored context is later used to
     * resolve and bind the service.
     */
    private SidekickMetricsManager(Context context) {
        this.mContext = context;
    }

    /**
     * Listener for connection status like connected and disconnected status.
     */
    public interface SidekickMetricsConnectionListener {
        /**
         * This method will be called after
         * {@link SidekickMetricsManager#connectSidekickMetricsService(Context, SidekickMetricsConnectionListener)}
         * is made and connection is established
         */
        public void onConnected();

        /**
         * This method will be called after the service is disconnected.
         */
        public void onDisconnected();
    }

    /**
     * Binds to the SidekickMetrics service, or reports onConnected right away if it is already bound.
     */
    public static int connectSidekickMetricsService(Context context,
            SidekickMetricsConnectionListener connectionStatusListener) {

        if (context == null) {
            throw new SidekickMetricsIllegalArgumentException("null argument");
        }

        // When the instance is first created here, it stores the application context, whereas the
        // factories store the context they were given.
        if (sInstance == null) {
            sInstance = new SidekickMetricsManager(context.getApplicationContext());
        }
        // The listener is replaced even when already connected, so only the latest caller receives
        // later connect and disconnect notices.
        sInstance.connectionStatusListener = connectionStatusListener;
        // With a proxy already present, the method reports onConnected synchronously on the
        // caller's thread and skips binding.
        if (sInstance.mSidekickMetrics == null) {
            if (VERBOSE) {
                Log.d(TAG, "Connecting to SidekickMetrics service by name ["
                        + REMOTE_SIDEKICKMETRICS_SERVICE_NAME + "]");
            }
            sInstance.mContext = context;
            /*
             * Make sure the SidekickMetrics service is installed before attempting to connect
             */
            if (sInstance.mContext.getPackageManager().resolveService(
                    new Intent(REMOTE_SIDEKICKMETRICS_SERVICE_NAME), 0) == null) {
                Log.e(TAG,
                        "SidekickMetrics service (" + REMOTE_SIDEKICKMETRICS_SERVICE_NAME
                                + ") not installed");
                // Unchecked, so the caller learns of the failure at once rather than through a
                // return code.
                throw new SidekickMetricsServiceUnavailableException(
                        "SidekickMetrics service unavailable.");
            }
            // The intent carries the AIDL interface name as its action and an explicit component,
            // because bindService requires an explicit intent on current Android.
            Intent intent = new Intent(ISidekickMetricsService.class.getName());
            intent.setComponent(new ComponentName(SERVICE_INTENT_PACKAGE,
                                            REMOTE_SIDEKICKMETRICS_SERVICE_NAME));
            // BIND_AUTO_CREATE starts the service if it is not running. A true result only means
            // binding has begun; onConnected arrives later from sidekickMetricsConnection.
            boolean serviceBound = sInstance.mContext.getApplicationContext().bindService(intent,
                    sidekickMetricsConnection, Context.BIND_AUTO_CREATE);
            if (!serviceBound) {
                Log.e(TAG,
                        "SidekickMetrics service (" + REMOTE_SIDEKICKMETRICS_SERVICE_NAME
                                + ") not started");
                throw new SidekickMetricsServiceUnavailableException(
                        "SidekickMetrics service unavailable.");
            }
        } else {
            sInstance.connectionStatusListener.onConnected();
        }
        // RET_SUCCESS means a bind was started or a connection already existed; failures surface
        // as exceptions instead.
        return RET_SUCCESS;
    }


    /* API calls */
    public ArrayList<MetricSensorInfo> getSupportedMetricSensors() throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG, "getSupportedMetricSensors called: ");

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }
        try{
            // Wraps the service's list in a new ArrayList; a RemoteException falls through to a
            // null result.
            return new ArrayList<MetricSensorInfo>(mSidekickMetrics.getSupportedMetricSensors());
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
       return null;
    }

    public boolean createMetricInstance(MetricSensor sensor) throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"createMetricInstance called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            // Sends the whole sensor object across Binder, while the other calls send only its
            // metric ID; status stays false if the call throws.
            status = mSidekickMetrics.createMetricInstance(sensor);
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    public boolean destroyMetricInstance(MetricSensor sensor) throws  SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"destroyMetricInstance called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            status = mSidekickMetrics.destroyMetricInstance(sensor.getMetricID());
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    /**
     * Registers mCallback so the service can push events. It does not check the proxy, so it is
     * called only from onServiceConnected right after the proxy is assigned, and false makes that
     * caller drop the connection.
     */
    private boolean registerCallback() throws  SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"registerCallback called: ");
        try {
            mSidekickMetrics.registerCallback(mCallback);
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
            return false;
        }
        return true;
    }

    public boolean registerListener(MetricSensorEventListener listener, MetricSensor sensor)
            throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"registerListener called: ");
        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }
        boolean status = false;

        // Registration is local and makes no service call. Only the first listener per metric ID
        // is kept: a second registration returns false and leaves the existing listener until
        // unRegisterListener removes it.
        synchronized (sInstance.mListenerMap) {
            MetricSensorEventListener l = sInstance.mListenerMap.get(sensor.getMetricID());
            if (l == null) {
                sInstance.mListenerMap.put(sensor.getMetricID(), listener);
                status = true;
            }
        }
        return status;
    }

    public void unRegisterListener(MetricSensor sensor) throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"unRegisterListener called: ");
        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        // Removal is keyed by metric ID and does nothing when no listener was registered under
        // that ID.
        synchronized (sInstance.mListenerMap) {
            MetricSensorEventListener l = sInstance.mListenerMap.get(sensor);
            /* Remove it from the list */
            sInstance.mListenerMap.remove(sensor.getMetricID());
        }
    }

    public boolean registerMetricSensorStatusListener(MetricSensorStatusListener listener, MetricSensor sensor)
            throws SidekickMetricsServiceUnavailableException{
        Log.i(TAG,"registerMetricSensorStatusListener called: ");
        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }
        boolean status = false;

        // Same first-wins rule as event listeners but in a separate map, so one sensor can have an
        // event listener and a status listener at the same time.
        synchronized (sInstance.mStatusListenerMap) {
            MetricSensorStatusListener l = sInstance.mStatusListenerMap.get(sensor.getMetricID());
            if (l == null) {
                sInstance.mStatusListenerMap.put(sensor.getMetricID(), listener);
                status = true;
            }
        }
        return status;
    }

    public void unRegisterMetricsStatusListener(MetricSensor sensor) throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"unRegisterMetricsStatusListener called: ");
        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        // Clears only the status listener; an event listener under the same ID stays registered.
        synchronized (sInstance.mStatusListenerMap) {
            MetricSensorStatusListener l = sInstance.mStatusListenerMap.get(sensor);
            /* Remove it from the list */
            sInstance.mStatusListenerMap.remove(sensor.getMetricID());
        }
    }

    public boolean start(MetricSensor sensor, MetricSensorEvent event)
            throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"SidekickMetrics start called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            // Sends the metric ID together with the supplied event, which crosses to the service
            // through MetricSensorEvent's parceling.
            status = mSidekickMetrics.start(sensor.getMetricID(), event);
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    public boolean stop(MetricSensor sensor)
            throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"SidekickMetrics stop called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            status = mSidekickMetrics.stop(sensor.getMetricID());
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    public boolean reset(MetricSensor sensor)
            throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"SidekickMetrics reset called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            status = mSidekickMetrics.reset(sensor.getMetricID());
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    public boolean flush(int sensorHandle)
            throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"SidekickMetrics flush called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            // Takes a raw sensor handle rather than a MetricSensor; a completion notice returns
            // through notifyMetricSensorFlushCompleted to the listener stored under that handle.
            status = mSidekickMetrics.flush(sensorHandle);
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    public boolean batch(int sensorHandle, long samplingPeriod)
            throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"SidekickMetrics batch called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            // samplingPeriod is passed through unchanged; no unit conversion or range check
            // happens here.
            status = mSidekickMetrics.batch(sensorHandle, samplingPeriod);
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    public boolean sendMetricData(MetricSensor sensor, MetricSensorDataBuffer data)
            throws SidekickMetricsServiceUnavailableException {
        Log.i(TAG,"SidekickMetrics sendMetricData called: ");
        boolean status = false;

        if (mSidekickMetrics == null) {
            throw new SidekickMetricsServiceUnavailableException();
        }

        try{
            status = mSidekickMetrics.sendMetricData(sensor.getMetricID(), data);
        } catch (RemoteException ex) {
            Log.e(TAG, "RemoteException" + ex.toString());
        }
        return status;
    }

    /**
     * Binder stub that the service calls into; cross-process calls to it run on Binder threads,
     * not the main thread, so listeners handle their own threading.
     */
    private ISidekickMetricsServiceCallback mCallback = new ISidekickMetricsServiceCallback.Stub() {
        @Override
        public void notifyMetricSensorEvent(int sensorHandle, List<MetricSensorEvent> events) {
            Log.i(TAG, "got SidekickMetricsCallback notifyMetricSensorEvent: " + sensorHandle);
            MetricSensorEventListener l;
            // The listener is fetched under the map lock and invoked after the lock is released,
            // so a slow listener cannot hold up registration or other callbacks.
            synchronized (sInstance.mListenerMap) {
                l = sInstance.mListenerMap.get(sensorHandle);
            }
            // Events for a handle with no registered listener are dropped without notice.
            if (l != null) {
                l.onMetricSensorChanged(sensorHandle, events);
            }
        }

        @Override
        public void notifyMetricSensorFlushCompleted(int sensorHandle) {
            Log.i(TAG, "got SidekickMetricsCallback notifyMetricSensorFlushCompleted: " + sensorHandle);
            MetricSensorEventListener l;
            synchronized (sInstance.mListenerMap) {
                l = sInstance.mListenerMap.get(sensorHandle);
            }
            if (l != null) {
                l.onMetricSensorFlushCompleted(sensorHandle);
            }
        }

        @Override
        public void notifyMetricSensorStatus(int sensorHandle, int status) {
            MetricSensorStatusListener l;
            synchronized (sInstance.mStatusListenerMap) {
                // Reads the separate status map, so status changes reach only status listeners.
                l = sInstance.mStatusListenerMap.get(sensorHandle);
            }
            if (l != null) {
                l.onMetricSensorStatusChanged(sensorHandle, status);
            }
        }
    };

    /**
     * Shared by every bind; both callbacks act on sInstance, which connectSidekickMetricsService
     * creates before it binds.
     */
    private static final ServiceConnection sidekickMetricsConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder iservice) {
            synchronized (lock) {
                Log.d(TAG, "onServiceConnected");
                ISidekickMetricsService service = ISidekickMetricsService.Stub.
                                                  asInterface(iservice);
                // The proxy is published before registerCallback because that method calls through
                // it.
                sInstance.mSidekickMetrics = service;
                // If the callback cannot be registered, the connection is torn down and reported
                // as a disconnect, so onConnected is only sent once events can be delivered.
                if (!sInstance.registerCallback()) {
                    sInstance.mSidekickMetrics = null;
                    sInstance.mContext.getApplicationContext().unbindService(this);
                    sInstance.connectionStatusListener.onDisconnected();
                    return;
                }
                sInstance.connectionStatusListener.onConnected();
            }

        }

        public void onServiceDisconnected(ComponentName arg0) {
            synchronized (lock) {
                Log.d(TAG, "onServiceDisconnected");
                // Clearing the proxy makes every API call throw until onServiceConnected supplies
                // a new one; the listener maps stay intact, so registrations carry over to a new
                // connection.
                sInstance.mSidekickMetrics = null;
                sInstance.connectionStatusListener.onDisconnected();
            }
        }
    };
}
