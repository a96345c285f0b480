package com.qualcomm.qti.improvetouch;

import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * This class is the Java programming interface to the native part
 * of the Touch Manager implementation.
 */
public class TouchManager {
	private static final String TAG = "TouchManagerJava";
    /**
     * Constants used to identify an improve touch feature.
     *
     * @see TouchManager#isSupported
     * @see TouchManager#isEnabled
     * @see TouchManager#enable
     * @see TouchManager#disable
     */
	/**
     * Glove mode improved touch feature
     */
    public static final int FEATURE_GLOVE = 0;
    /**
     * Stylus mode improved touch feature
     */
    public static final int FEATURE_STYLUS = 1;
    /**
     * Gesture mode improved touch feature
     */
    public static final int FEATURE_GESTURE = 2;
    /**
     * Virtual mouse mode improved touch feature
     */
    public static final int FEATURE_VIRTUAL_MOUSE = 3;

    /**
     * Whether the native library has been loaded; set to false if loading failed
     * with an exception or error.
     */
	public static boolean mLoaded = false;
	/* load needed library */
	static {
		// Set before loading so it stays true unless loadLibrary throws; in that case
		// the failure is logged and the flag cleared.
		TouchManager.mLoaded = true;
		try{
			System.loadLibrary("hbtptouchmgrjni");
		}
		catch (Exception | UnsatisfiedLinkError ex){
			Log.e(TAG, "Cannot load libhbtptouchmgrjni shared library!!!");
			ex.printStackTrace();
			TouchManager.mLoaded = false;
		}
	}

    private long mNativeContext; // accessed by native methods

    /**
     * Callback interface for gesture events.
     * Registered through {@link TouchManager#registerGestureEventListener}.
     */
    public interface OnGestureEventListener {
        void onGestureEvent(GestureEvent gestureEvent);
    }
    
    /**
     * GestureEvent class:
     * Gesture ID (type)
     * Event Time
     * Number of strokes
     * Number of Points
     * Gesture Coordinates
     */
    public static final class GestureEvent {
    	public static final int GESTURE_DOUBLE_TAP 		= 0x0101;
    	public static final int GESTURE_CIRCLE 			= 0x0102;
    	public static final int GESTURE_CHEVRON_DOWN	= 0x0103;
    	public static final int GESTURE_CHEVRON_RIGHT 	= 0x0104;
    	public static final int GESTURE_CHEVRON_LEFT 	= 0x0105;
    	public static final int GESTURE_CHEVRON_UP 		= 0x0106;
    	public static final int GESTURE_PAUSE 			= 0x0107;
    	public static final int GESTURE_SWIPE_RIGHT 	= 0x0108;
    	public static final int GESTURE_SWIPE_LEFT 		= 0x0109;
    	public static final int GESTURE_SWIPE_UP 		= 0x010A;
    	public static final int GESTURE_SWIPE_DOWN 		= 0x010B;
    	public static final int GESTURE_M 				= 0x010C;
    	public static final int GESTURE_W 				= 0x010D;
    	public static final int GESTURE_C 				= 0x010E;
    	public static final int GESTURE_E 				= 0x010F;
    	public static final int GESTURE_V 				= 0x0110;
    	public static final int GESTURE_S 				= 0x0111;
    	public static final int GESTURE_Z 				= 0x0112;
    	
    	public static final class GestureCoord {
    		private int mX;
    		private int mY;
    		public GestureCoord(int x, int y) {
    			this.mX = x;
        		this.mY = y;
    		}
			public int getX() {
				return mX;
			}
    		public int getY() {
				return mY;
			}
    	}
    	
    	/**
         * GestureEvent private members.
         */
    	private int mGestureId;
    	private long mEventTime;
    	private int mNumStrokes;
    	private int [] mNumPts;
    	private GestureCoord [][] mGestureCoords;
    	
    	public GestureEvent(int id, long eventTime, int numStrokes, int [] numPts, int [][] xpts, int [][]ypts) {
    		this.mGestureId = id;
    		this.mEventTime = eventTime;
    		this.mNumStrokes = numStrokes;
    		// Keeps the caller's array itself, so getNumPts reads whatever that array holds later.
    		this.mNumPts = numPts;
    		
    		// numPts must have at least numStrokes entries, and xpts[i] and ypts[i] at least
    		// numPts[i] each, or the loops below throw ArrayIndexOutOfBoundsException.
    		int maxPtsInOneStroke = 0;
        	for (int i = 0; i < numStrokes; i++) {
        		if (numPts[i] > maxPtsInOneStroke)
        			maxPtsInOneStroke = numPts[i];
        	}
        	// Every row is as long as the longest stroke, so shorter strokes end in null slots.
        	// For example, numPts {3, 5} gives a 2 by 5 grid in which stroke 0 has slots 3 and 4
        	// null. With zero strokes the grid is empty.
        	this.mGestureCoords = new GestureCoord [numStrokes][maxPtsInOneStroke];
        	
    		// Fills only the first numPts[i] slots of each stroke.
    		for (int i = 0; i < this.mNumStrokes; i++) {
    			for (int j = 0; j < this.mNumPts[i]; j++) {
    				this.mGestureCoords[i][j] = new GestureCoord(xpts[i][j], ypts[i][j]);
    				Log.v(TAG, "coord[" + i + "][" + j + "] = " 
    					+ this.mGestureCoords[i][j].mX + "," 
    					+ this.mGestureCoords[i][j].mY);
    			}
    		}
    	}
    	
    	public int getID() {
    		return mGestureId;
    	}
    	
    	public long getEventTime() {
    		return mEventTime;
    	}
    	
    	public int getNumStrokes() {
    		return mNumStrokes;
    	}
    	
    	public int getNumPts(int strokeIndex) {
    		return mNumPts[strokeIndex];
    	}
    	
    	public GestureCoord getGestureCoord(int strokeIndex, int ptIndex) {
    		// Returns null for a slot at or past getNumPts(strokeIndex) but inside the longest
    		// stroke; beyond that it throws.
    		return mGestureCoords[strokeIndex][ptIndex];
    	}		
    }

    private OnGestureEventListener mListener; 

    /**
     * Constructor of the class using native method to initialize resources
     *
     * @throws TouchException
     *             throw TouchException in case of error.
     */
    public TouchManager() throws TouchException {
        // Passes a weak reference so the handle given to native code does not by itself keep this
        // manager reachable. gestureCallback casts it back and drops events once the manager is
        // gone.
        native_setup(new WeakReference<TouchManager>(this));
    }

    /**
     * Registers gesture listener for gesture event
     *
     * @param listener object to be registered for gesture events
     */
    public void registerGestureEventListener(OnGestureEventListener listener) {
    	// Only one listener is held; registering again replaces the previous one.
    	mListener = listener;
    	return;
    }

    /**
     * Unregisters the gesture listener for gesture events
     */
    public void unregisterGestureEventListener() {
    	mListener = null;
    	return;
    }

    /**
     * Test if the requested touch feature is supported or not.
     *
     * @param feature
     *            one of the FEATURE_ constants, to be checked for
     *            supported
     *
     * @return true if feature is supported, false otherwise
     * @throws TouchException
     *             throw TouchException in case of error.
     */
    public boolean isSupported(int feature) throws TouchException {
    	return native_isSupported(feature);
    }

    /**
     * Test if the requested touch feature is enabled or not.
     *
     * @param feature
     *            one of the FEATURE_ constants, to be checked for enabled
     *
     * @return true if feature is enabled, false otherwise
     * @throws TouchException
     *             throw TouchException in case of error.
     */
    public boolean isEnabled(int feature) throws TouchException {
    	return native_isEnabled(feature);
    }

    /**
     * Enables the requested touch feature.
     *
     * @param feature
     *            one of the FEATURE_ constants, to enable
     * @throws TouchException
     *             throw TouchException in case of error.
     */
    public void enable(int feature) throws TouchException {
    	native_enable(feature);
    }

    /**
     * Disables the requested touch feature.
     *
     * @param feature
     *            one of the FEATURE_ constants, to disable
     * @throws TouchException
     *             throw TouchException in case of error.
     */
    public void disable(int feature) throws TouchException {
    	native_disable(feature);
    }
    
    @Override
	protected void finalize() {
    	// native_release is reached only through here, so native resources are held until the
    	// garbage collector finalizes this object.
    	release();
	}

	private native void native_setup(Object touchmanager_this)
			throws TouchException;
	private native void native_release();
    private native boolean native_isSupported(int id) throws TouchException;
    private native boolean native_isEnabled(int id) throws TouchException;
    private native void native_enable(int id) throws TouchException;
    private native void native_disable(int id) throws TouchException;
    private final void release() {
        native_release();
    }
    
    // Called from native code when a gesture event arrives
    private static void gestureCallback(Object touchMgr_ref, Object gestureEvent_ref) {
    	// The first argument must be the WeakReference handed to native_setup, and the second a
    	// GestureEvent, or the casts throw ClassCastException.
    	Log.v(TAG, "gesture event received!");
    	//dereference the weak reference
    	TouchManager touchMgr = ((WeakReference<TouchManager>) touchMgr_ref).get();
    	//get the gesture event from ref
    	GestureEvent gestureEvent = (GestureEvent) gestureEvent_ref;
    	
    	// A collected manager or a null event drops the event silently. The listener is read at
    	// delivery time, so after unregistering, events are dropped too.
    	if (null == touchMgr || null ==  gestureEvent)
    		return;
    	
    	//invoke the registered listener to handle its event
    	OnGestureEventListener listener = touchMgr.mListener;
    	if (listener != null)
    		listener.onGestureEvent(gestureEvent);
    	return;
    }
}
