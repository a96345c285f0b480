package com.qualcomm.qti.qesdk;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * These are shared utilities between Qesdk classes.
 */
public final class QesdkUtils {

    // ---------------------------------------------------------------------------
    // CONSTANTS
    // ---------------------------------------------------------------------------

    /**
     * This class have all the tags related to JSON
     */
    final class TAGS {
        public static final String JSON_TAG_CAPABILITY = "capability";
        public static final String JSON_TAG_GROUPS = "groups";
        public static final String JSON_TAG_FUNCTIONAL_AREA = "functional_area";
        public static final String JSON_TAG_SUBSYSTEMS = "subsystems";
        public static final String JSON_TAG_SUBSYSTEM_ID = "subsys_id";
        public static final String JSON_TAG_FUNCTIONS = "functions";
        public static final String JSON_TAG_FUNCS = "funcs";
        public static final String JSON_TAG_FUNC = "func";
        public static final String JSON_TAG_FUNCTION = "function";
        public static final String JSON_TAG_OPCODES = "opcodes";
        public static final String JSON_TAG_OPCODE = "opcode";
        public static final String JSON_TAG_RETURN = "return";
        public static final String JSON_TAG_TRANSAC_ID = "transac_id";
        public static final String JSON_TAG_SESSION_ID = "session_id";
        public static final String JSON_TAG_NUM_OF_OUTPUTS = "num_of_outputs";
        public static final String JSON_TAG_OUTPUTS = "outputs";
        public static final String JSON_TAG_CALL_TYPE = "call_type";
        public static final String JSON_TAG_SUBSYSTEMS_VERSIONS = "versions";
        public static final String JSON_TAG_NAME = "name";
        public static final String JSON_TAG_VERSION = "version";
        public static final String JSON_TAG_ID = "id";
        public static final String JSON_TAG_CALLBACK = "callback";
        public static final String JSON_TAG_ARGS = "args";
        public static final String JSON_TAG_NUM_OF_ARGS = "num_of_args";
        public static final String JSON_TAG_ARG_TYPES = "arg_types";
        public static final String JSON_TAG_RET_TYPE = "ret_type";
        public static final String JSON_TAG_TYPE = "type";
        public static final String JSON_TAG_VALUE = "value";
        public static final String JSON_TAG_VECTORS = "vectors";
        public static final String JSON_TAG_STRUCTS = "structs";
        public static final String JSON_TAG_ENUMS = "enums";
        public static final String JSON_TAG_CALLBACKS = "callbacks";
        public static final String JSON_TAG_MEMBERS = "members";
        public static final String JSON_TAG_DEPRECATIONS = "deprecations";

        public static final String JSON_TAG_VEC_NAME = "vec_name";
        public static final String JSON_TAG_VEC_TYPE = "vec_type";
        public static final String JSON_TAG_ENUM_NAME = "enum_name";
        public static final String JSON_TAG_CB_NAME = "cb_name";
        public static final String JSON_TAG_STRUCT_NAME = "struct_name";

        /**
         * These hold the same strings as JSON_TAG_VALUE and JSON_TAG_ID, so a key written with one
         * constant matches a lookup made with the other.
         */
        public static final String TAG_JSON_VALUE = "value";
        public static final String TAG_JSON_ID = "id";

        public static final String TAG_STATUS = "status";

        public static final String TAG_ASYNC = "async";
        public static final String TAG_SYNC = "sync";
        public static final String TAG_TASK_HANDLER = "Qesdk-task-handler";
        public static final String TAG_TASK_CB_HANDLER = "Qesdk-taskCB-handler";
        public static final String TAG_INPUT = "input";
        public static final String TAG_OUTPUT = "output";
        public static final String TAG_SUCCESS = "success";
        public static final String TAG_FAIL = "fail";
        public static final String TAG_EXEC_TASK = "exec_task";

        public static final String TAG_REQ_TYPE = "req_type";

        private TAGS() {
        }
    }

    /**
     * This class have all the supported data types
     */
    final class TYPES {
        public static final String DATA_TYPE_INT = "int";
        public static final String DATA_TYPE_UINT = "uint";
        public static final String DATA_TYPE_UINT_8 = "uint8";
        public static final String DATA_TYPE_UINT_16 = "uint16";
        public static final String DATA_TYPE_UINT_32 = "uint32";
        public static final String DATA_TYPE_UINT_64 = "uint64";
        public static final String DATA_TYPE_INT_8 = "int8";
        public static final String DATA_TYPE_INT_16 = "int16";
        public static final String DATA_TYPE_INT_32 = "int32";
        public static final String DATA_TYPE_INT_64 = "int64";
        public static final String DATA_TYPE_BOOLEAN = "boolean";
        public static final String DATA_TYPE_STRING = "string";
        public static final String DATA_TYPE_CHAR = "char";
        public static final String DATA_TYPE_FLOAT = "float";
        public static final String DATA_TYPE_DOUBLE = "double";
        public static final String DATA_TYPE_ENUM = "enum";
        public static final String DATA_TYPE_BNRY_BLB = "bnry_blb";
        public static final String DATA_TYPE_VECTOR = "vector";
        public static final String DATA_TYPE_STRUCT = "struct";

        private TYPES() {
        }
    }

    /**
     * This class consists of all miscellaneous constants
     */
    public final class MISC {
        public static final int ZERO = 0;
        public static final int ONE = 1;
        public static final int NEG_ONE = -1;
        public static final int WAIT_TIME = 10;
        /**
         * Equals the length of TYPES.DATA_TYPE_INT ("int"), just as LENGTH_OF_UINT equals the
         * length of "uint".
         */
        public static final int LENGTH_OF_INT = 3;
        public static final int LENGTH_OF_UINT = 4;
        public static final int MAX_CORE_POOL_SIZE = 5;
        public static final int MAX_POOL_SIZE = 20;
        public static final long KEEP_ALIVE_TIME = 0;
        public static final boolean DEBUG_STATS_ENABLED = false;
        public static final int MAX_STRUCT_LVL = 10;
        public static final String BUILD_INFO = "15_309_378";
        public static final String RELEASE_VERSION = "External";

        private MISC() {
        }
    }

    /**
     * This class consists of all the limitations of the datatypes supported
     */
    final class LIMITS {
        public static final int UINT_8_UPPER = 255;
        public static final int UINT_16_UPPER = 65535;
        public static final int INT_8_LOWER = -128;
        public static final int INT_8_UPPER = 127;
        public static final int INT_16_LOWER = -32768;
        public static final int INT_16_UPPER = 32767;
        /**
         * 4294967295 is 2^32 − 1, larger than Integer.MAX_VALUE (2,147,483,647), so this bound
         * alone needs a long. The other bounds fit in an int.
         */
        public static final long UINT_32_UPPER = 4294967295L;

        private LIMITS() {
        }
    }

    /**
     * This class consists of all the task error return codes.
     * <ul>
     *     <li>SUCCESS</li>
     *     <li>FAIL</li>
     *     <li>INVALID_ARGS</li>
     *     <li>INVALID_STATE</li>
     *     <li>INVALID_SESSION_ID</li>
     *     <li>INVALID_API</li>
     *     <li>UNSUPPORTED_API</li>
     *     <li>OEM_DISABLED_API</li>
     *     <li>ILLEGAL_ACCESS</li>
     *     <li>TIMEOUT</li>
     * </ul>
     */
    final class QesdkTaskErrCodes {
        /**
         * Zero is success and every failure is negative, each with its own value from -1 to -9.
         */
        public static final int SUCCESS = 0;
        public static final int FAIL = -1;
        public static final int INVALID_ARGS = -2;
        public static final int INVALID_STATE = -3;
        public static final int INVALID_SESSION_ID = -4;
        public static final int INVALID_API = -5;
        public static final int UNSUPPORTED_API = -6;
        public static final int OEM_DISABLED_API = -7;
        public static final int ILLEGAL_ACCESS = -8;
        public static final int TIMEOUT = -9;
    }

    /**
     * This class consists of the error return codes of init.
     * <ul>
     *     <li>LICENSE_NOT_FOUND</li>
     *     <li>INVALID_LICENSE</li>
     *     <li>FEATURE_NOT_SUPPORTED</li>
     *     <li>TRANSPORT_ERROR</li>
     * </ul>
     */
    final class QesdkInitReturnCodes {
        public static final int LICENSE_NOT_FOUND = -1;
        public static final int INVALID_LICENSE = -2;
        public static final int FEATURE_NOT_SUPPORTED = -3;
        public static final int TRANSPORT_ERROR = -4;

        private QesdkInitReturnCodes() {
        }
    }

    /**
     * This class consists of the status codes of deInit.
     * <ul>
     *     <li>SUCCESS</li>
     *     <li>FAIL</li>
     *     <li>INVALID_SESSION_ID</li>
     * </ul>
     */
    final class QesdkDeInitStatus {
        /**
         * These values are non-negative. Here FAIL is 1, while in QesdkTaskErrCodes FAIL is -1, so
         * values from the two sets cannot be compared against each other.
         */
        public static final int SUCCESS = 0;
        public static final int FAIL = 1;
        public static final int INVALID_SESSION_ID = 2;

        private QesdkDeInitStatus() {
        }
    }

    /**
     * This class consists of the error return codes of deInit.
     * <ul>
     *     <li>SESSION_NOT_FOUND</li>
     *     <li>SESSION_NOT_INIT</li>
     *     <li>TRANSPORT_ERROR</li>
     * </ul>
     */
    final class QesdkDeInitReturnCodes {
        /**
         * -1 here means SESSION_NOT_FOUND, while in QesdkInitReturnCodes it means
         * LICENSE_NOT_FOUND. The meaning depends on which call returned the value.
         */
        public static final int SESSION_NOT_FOUND = -1;
        public static final int SESSION_NOT_INIT = -2;
        public static final int TRANSPORT_ERROR = -3;

        private QesdkDeInitReturnCodes() {
        }
    }

    /**
     * Global FunctionArea ID. This value is equal to 0.
     */
    public static final int GLOBAL_SUBSYSID = 0;

    /**
     * Global OpCode ID. This value is equal to 0.
     */
    public static final int GLOBAL_OPCODE = 0;

    // ---------------------------------------------------------------------------
    // CLASSES
    // ---------------------------------------------------------------------------

    // Private constructor to prevent instantiation.

    /**
     * QesdkUtil constructor.
     */
    private QesdkUtils() {
    }

    /**
     * i() and d() have empty bodies, so info and debug calls, including the timer and pool-stats
     * messages, produce no output. Only e() and w() reach android.util.Log.
     */
    public static final class LOG {
        /** QESDK_DEBUG */
        private static final boolean LOG_ENABLED = false;

        private LOG() {
        }

        /**
         * QESDK_INFO, disabled
         */
        public static void i(String tag, String msg) {
        }

        /**
         * QESDK_ERROR
         */
        public static void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        /**
         * QESDK_WARN
         */
        public static void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        /**
         * QESDK_DEBUG, disabled
         */
        public static void d(String tag, String msg) {
        }
    }

    /**
     * ARRAYUTILS (Utility functions for Arrays)
     */
    static final class ArrayUtils {
        private ArrayUtils() {
        }

        /**
         * Converts Array of Integer Object to Primitive values
         *
         * @param arr Arrays of Integer Object
         * @return Array of Primitive values
         */
        public static int[] toPrimitiveArray(Integer[] arr) {
            // A null arr, or any null element when it is unboxed, throws NullPointerException. An
            // empty array gives an empty result.
            int[] pArr = new int[arr.length];
            for (int i = 0; i < arr.length; i++)
                pArr[i] = arr[i];
            return pArr;
        }

        /**
         * Converts Array of Primitive values to Array of Object values
         *
         * @param arr Primitive values Array
         * @return Objects Array
         */
        public static Integer[] toObjectArray(int[] arr) {
            // Each element is boxed into a new Integer. An empty array gives an empty result, and
            // a null one throws NullPointerException.
            Integer[] oArr = new Integer[arr.length];
            for (int i = 0; i < arr.length; i++)
                oArr[i] = new Integer(arr[i]);
            return oArr;
        }
    }

    /**
     * Prints the ThreadPool Statistics to Logs
     */
    static final class QesdkThreadPoolStats implements Runnable {

        // ---------------------------------------------------------------------------
        // GLOBALS
        // ---------------------------------------------------------------------------
        private ThreadPoolExecutor executor;
        private Map taskMap;
        private int delay;
        private volatile boolean isRunning = true;

        // ---------------------------------------------------------------------------
        // CONSTRUCTOR
        // ---------------------------------------------------------------------------
        QesdkThreadPoolStats(ThreadPoolExecutor executor, Map taskMap, int delay) {
            this.executor = executor;
            this.taskMap = taskMap;
            this.delay = delay;
        }

        // ---------------------------------------------------------------------------
        // OVERRIDEN FROM RUNNABLE
        // ---------------------------------------------------------------------------
        /**
         * Prints the ThreadPool Statistics to Logs
         */
        @Override
        public void run() {
            // isRunning is checked only between sleeps, so after terminate() the thread can stay
            // up for up to one delay period before returning. An interrupt is logged and also
            // ends the loop.
            while (isRunning) {
                String message = String
                        .format("[Qesdk_pool_stats] Core pool: %d, Pool: %d, Active: %d, Completed: %d, Task: %d, isShutDown: %s, isTerminated: %s, Queue Size: %d",
                                executor.getCorePoolSize(), executor.getPoolSize(),
                                executor.getActiveCount(), executor.getCompletedTaskCount(),
                                executor.getTaskCount(), executor.isShutdown(),
                                executor.isTerminated(), executor.getQueue().size());
                // Only size() of taskMap is read here; the map is neither changed nor iterated.
                String mpMsg = String.format("[Qesdk_map_stats] map size: %d",
                        taskMap.size());
                LOG.i(QesdkThreadPoolStats.class.getName(), message);
                LOG.i(QesdkThreadPoolStats.class.getName(), mpMsg);

                try {
                    // delay is in seconds, so 10 becomes 10,000 ms. The product is int arithmetic,
                    // so delay must stay within 0 to 2,147,483. A negative result makes
                    // Thread.sleep throw IllegalArgumentException.
                    Thread.sleep(delay * 1000);
                } catch (InterruptedException e) {
                    LOG.i(QesdkThreadPoolStats.class.getName(), e.getMessage());
                    isRunning = false;
                    Thread.currentThread().interrupt();
                }
            }
        }

        public void terminate() {
            // This ends the loop in run() after the current sleep and does not wake the sleeping
            // thread.
            isRunning = false;
        }
    } // End of Class

    /**
     * Used to time the functionality. Each operation is timed with System.nanoTime().
     */
    static final class QesdkTimer {

        // ------------------------------------------------------------------------
        // GLOBALS
        // ------------------------------------------------------------------------
        private long mStartTime;
        private long mEndTime;
        private int mSessionId;
        private int mTransactionId;
        private char mTimeUnit;

        /**
         * Qesdk Profiling. Profiles interval from start to stop. Returned time can be configured to nanoseconds,
         * microseconds, milliseconds, and seconds.
         *
         * @param interval time format to be used. valid values-ns, µs, s; anything else means milliseconds
         */
        public QesdkTimer(String interval) {
            // The start time is stored already divided into the chosen unit, and stop() divides
            // the end time the same way, so both ends share one scale. Integer.MAX_VALUE marks the
            // session and transaction ids as unset. A null interval throws NullPointerException at
            // toLowerCase().
            mStartTime = System.nanoTime();
            mSessionId = Integer.MAX_VALUE;
            mTransactionId = Integer.MAX_VALUE;


            //Check and set interval format.
            switch (interval.toLowerCase()) {
                // Only the spellings listed below are recognised. Anything else, including "ms",
                // falls to the default and selects milliseconds.
                case "ns":
                case "nanoseconds":
                case "nanosecond":
                    mTimeUnit = 'n';
                    break;

                case "µs":
                case "microseconds":
                case "microsecond":
                    mTimeUnit = 'µ';
                    mStartTime /= 1000;
                    break;

                case "s":
                case "seconds":
                case "second":
                    mTimeUnit = 's';
                    mStartTime /= 1000000000;
                    break;

                default:
                    mTimeUnit = 'm';
                    mStartTime /= 1000000;
                    break;
            }

        } // End of Constructor


        /**
         * Qesdk Profiling. Profiles interval from start to stop. Returned time can be configured to nanoseconds,
         * microseconds, milliseconds, and seconds.
         *
         * @param sessionId the session id used.
         * @param interval  time format to be used. valid values-ns, µs, s; anything else means milliseconds
         */
        public QesdkTimer(int sessionId, String interval) {
            mStartTime = System.nanoTime();
            mSessionId = sessionId;
            mTransactionId = Integer.MAX_VALUE;

            //Check and set interval format.
            switch (interval.toLowerCase()) {

                case "ns":
                case "nanoseconds":
                case "nanosecond":
                    mTimeUnit = 'n';
                    break;

                case "µs":
                case "microseconds":
                case "microsecond":
                    mTimeUnit = 'µ';
                    mStartTime /= 1000;
                    break;

                case "s":
                case "seconds":
                case "second":
                    mTimeUnit = 's';
                    mStartTime /= 1000000000;
                    break;

                default:
                    mTimeUnit = 'm';
                    mStartTime /= 1000000;
                    break;
            }
        } // end of constructor

        /**
         * Qesdk Profiling. Profiles interval from start to stop. Returned time can be configured to nanoseconds,
         * microseconds, milliseconds, and seconds.
         *
         * @param sessionId     the session id used.
         * @param transactionId the transaction id used.
         * @param interval      time format to be used. valid values-ns, µs, s; anything else means milliseconds
         */
        public QesdkTimer(int sessionId, int transactionId, String interval) {
            mStartTime = System.nanoTime();
            mSessionId = sessionId;
            mTransactionId = transactionId;

            //Check and set interval format.
            switch (interval.toLowerCase()) {

                case "ns":
                case "nanoseconds":
                case "nanosecond":
                    mTimeUnit = 'n';
                    break;

                case "µs":
                case "microseconds":
                case "microsecond":
                    mTimeUnit = 'µ';
                    mStartTime /= 1000;
                    break;

                case "s":
                case "seconds":
                case "second":
                    mTimeUnit = 's';
                    mStartTime /= 1000000000;
                    break;

                default:
                    mTimeUnit = 'm';
                    mStartTime /= 1000000;
                    break;
            } // end of switch
        } // end of constructor

        // ------------------------------------------------------------------------
        // MEMBER METHODS
        // ------------------------------------------------------------------------
        public long getStartTime() {
            return mStartTime;
        }

        public long getEndTime() {
            return mEndTime;
        }

        public int getSessionId() {
            return mSessionId;
        }

        public int getTransactionId() {
            return mTransactionId;
        }

        public void start() {
            // Clearing mEndTime makes getEndTime() return 0 until the next stop(). The same
            // division as in the constructor is applied again; 'm' goes through the default
            // milliseconds branch.
            mEndTime = 0;
            mStartTime = System.nanoTime();
            //Check and set interval format.
            switch (mTimeUnit) {

                case 'n':
                    break;

                case 'µ':
                    mStartTime /= 1000;
                    break;

                case 's':
                    mStartTime /= 1000000000;
                    break;

                default:
                    mStartTime /= 1000000;
                    break;
            }
        }

        /**
         * Called to stop the timer object. Call this method only after the functionality you are timing is complete.
         *
         * @param logTag the log tag
         * @param msgTag the message tag
         */
        public void stop(String logTag, String msgTag) {
            mEndTime = System.nanoTime();

            //Check and set interval format.
            switch (mTimeUnit) {

                case 'n':
                    break;

                case 'µ':
                    mEndTime /= 1000;
                    break;

                case 's':
                    mEndTime /= 1000000000;
                    break;

                default:
                    mEndTime /= 1000000;
                    break;
            }

            // Both ends were divided into the unit before subtracting, so each is truncated on its
            // own and the result can be one unit off. In milliseconds, a start of 1,999,999 ns
            // becomes 1 and an end of 2,000,001 ns becomes 2, giving 1 ms for a 2 ns interval.
            long elapsedTime = mEndTime - mStartTime;


            String logTimeMsg = msgTag;

            //Add session and transaction ID if valid
            if ((mSessionId != Integer.MAX_VALUE) &&
                    (mTransactionId != Integer.MAX_VALUE)) {
                logTimeMsg += " sessionId " + mSessionId + " transactionId " + mTransactionId;
            } else if (mSessionId != Integer.MAX_VALUE) {
                logTimeMsg += " sessionId " + mSessionId;
            }
            //Add time
            if (mTimeUnit == 's') {
                logTimeMsg += " " + elapsedTime + " " + mTimeUnit;
            } else {
                logTimeMsg += " " + elapsedTime + " " + mTimeUnit + "s";
            }

            //Print response to logs
            LOG.d(logTag, logTimeMsg);
        } // end of stop method
    }
}
