package com.qualcomm.qti.logkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * The screen of the app. It starts and binds cService, registers with it (the service initializes
 * once a client is registered), shows the session state, storage and packages, starts and stops a
 * session and offers Package or Discard for a stopped session. The service calls back from its
 * worker threads, so every callback moves to the UI thread.
 */
public class cActivity extends Activity {
    public static final String TAG = "qti-logkit.cActivity";

    /** Free space of the volume holding a path. */
    public static class cDiskStats {
        long mAvailableSpace;

        cDiskStats(String path) {
            mAvailableSpace = new File(path).getUsableSpace();
        }
    }

    /** Example: 1536 gives "1.5 KB", 5368709120 gives "5.0 GB". */
    static String BytesToString(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;

        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }

        return unit == 0 ? bytes + " B" : String.format("%.1f %s", value, units[unit]);
    }

    protected cService mService = null;
    protected boolean mbActive = false;
    protected Uri mPendingUri = null;
    protected String mProgressTitle = null;

    protected TextView mState;
    protected Button mStartStop;

    protected ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.i(TAG, "service connected");
            mService = ((cService.cServiceBinder) binder).getService();
            mService.RegisterClient(cActivity.this);
            mService.ReplayUINotifications();

            if (mPendingUri != null) {
                HandleClickNotify(mPendingUri);
                mPendingUri = null;
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mState = (TextView) findViewById(R.id.state);
        mStartStop = (Button) findViewById(R.id.start_stop);
        mStartStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mService == null) {
                    return;
                }
                if (mService.IsSessionRunning()) {
                    mService.StopLoggingSession();
                } else {
                    mService.StartLoggingSession();
                }
            }
        });
        findViewById(R.id.package_session).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mService != null && mService.GetPrePackageDetails() != null) {
                    mService.PackageSession(mService.GetSelectedStorageInfo().mPath);
                }
            }
        });
        findViewById(R.id.discard_session).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mService != null) {
                    mService.DiscardSession();
                }
            }
        });

        mPendingUri = getIntent().getData();

        Intent intent = new Intent(this, cService.class);
        startService(intent);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (intent.getData() != null) {
            if (mService != null) {
                HandleClickNotify(intent.getData());
            } else {
                mPendingUri = intent.getData();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mbActive = true;

        if (mService != null) {
            mService.ReplayUINotifications();
        }
    }

    @Override
    protected void onPause() {
        mbActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unbindService(mConnection);
        super.onDestroy();
    }

    /**
     * Handles "qti-logkit://clicknotify/<type>/<text>" from the notifications: the Stop action of
     * the status notification stops the session, UpdatedConfig reloads the config, and a warning
     * shows its text.
     */
    protected void HandleClickNotify(Uri uri) {
        if (!"qti-logkit".equals(uri.getScheme()) || !"clicknotify".equals(uri.getHost())) {
            return;
        }

        List<String> parts = uri.getPathSegments();

        if (parts.isEmpty()) {
            return;
        }

        String type = parts.get(0);
        String text = parts.size() > 1 ? parts.get(1) : "";

        Log.i(TAG, "clicknotify " + type + " " + text);

        if (type.equals("status")) {
            if (text.equals("Stop") && mService.IsSessionRunning()) {
                mService.StopLoggingSession();
            }
        } else if (type.equals(cNotify.eNotificationTypes.UpdatedConfig.name())) {
            mService.ReloadConfig();
            Initialize();
        } else {
            ShowErrorDialog(cNotify.eNotificationTypes.valueOf(type), type, text);
        }
    }

    boolean IsActive() {
        return mbActive;
    }

    void ShowErrorDialog(final cNotify.eNotificationTypes type, final String title,
            final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Log.i(TAG, "ShowErrorDialog " + type + " " + title + ": " + msg);
                new AlertDialog.Builder(cActivity.this)
                        .setIcon(R.drawable.warning)
                        .setTitle(title)
                        .setMessage(msg)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        });
    }

    void Initialize() {
        runOnUiThread(new Runnable() {
            public void run() {
                mStartStop.setEnabled(true);
                ShowState();
                ShowStorage();
                ShowPackages();
                ShowActiveLogs();
            }
        });
    }

    void SessionStarted() {
        runOnUiThread(new Runnable() {
            public void run() {
                ShowState();
            }
        });
    }

    void SessionStopping() {
        runOnUiThread(new Runnable() {
            public void run() {
                mState.setText(R.string.state_stopping);
                mStartStop.setEnabled(false);
            }
        });
    }

    void SessionStopped() {
        runOnUiThread(new Runnable() {
            public void run() {
                mStartStop.setEnabled(true);
                ShowState();
                ShowPackageDialog();
            }
        });
    }

    void DismissPackageDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                findViewById(R.id.package_panel).setVisibility(View.GONE);
                ShowState();
            }
        });
    }

    void ShowHome() {
        runOnUiThread(new Runnable() {
            public void run() {
                findViewById(R.id.package_panel).setVisibility(View.GONE);
                findViewById(R.id.zip).setVisibility(View.GONE);
                ShowState();
            }
        });
    }

    void PackageStatusChanged() {
        runOnUiThread(new Runnable() {
            public void run() {
                // the package list follows the storage list, so both are shown again
                ShowStorage();
                ShowPackages();
            }
        });
    }

    void ActiveLogsChanged() {
        runOnUiThread(new Runnable() {
            public void run() {
                ShowActiveLogs();
            }
        });
    }

    void UpdateSelectedStorage(final String path) {
        runOnUiThread(new Runnable() {
            public void run() {
                ShowStorage();
            }
        });
    }

    void ZipProgress(long ts, final int done, final int total) {
        runOnUiThread(new Runnable() {
            public void run() {
                TextView zip = (TextView) findViewById(R.id.zip);

                zip.setText(getString(R.string.zip_text, done, total));
                zip.setVisibility(total == 0 || done == total ? View.GONE : View.VISIBLE);
            }
        });
    }

    void GenProgressSpinner(final String title, final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                mProgressTitle = title;
                ((TextView) findViewById(R.id.progress_text)).setText(msg);
                findViewById(R.id.progress_panel).setVisibility(View.VISIBLE);
            }
        });
    }

    void ClearProgressSpinner(final String title) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (title.equals(mProgressTitle)) {
                    mProgressTitle = null;
                    findViewById(R.id.progress_panel).setVisibility(View.GONE);
                }
            }
        });
    }

    protected void ShowState() {
        if (mService == null) {
            return;
        }
        boolean running = mService.IsSessionRunning();

        mState.setText(running ? R.string.state_running : R.string.state_idle);
        mStartStop.setText(running ? R.string.stop : R.string.start);
    }

    protected void ShowPackageDialog() {
        cService.cSessionInfo info = mService.GetPrePackageDetails();
        View panel = findViewById(R.id.package_panel);

        if (info == null) {
            panel.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.pending)).setText(getString(R.string.pending_text,
                info.mName));
        panel.setVisibility(View.VISIBLE);
    }

    protected void ShowStorage() {
        cConfig.cPath path = mService == null ? null : mService.GetSelectedStorageInfo();

        if (path == null) {
            return;
        }
        ((TextView) findViewById(R.id.storage)).setText(getString(R.string.storage_text,
                path.mName + " (" + path.mPath + ")"));
        ((TextView) findViewById(R.id.space)).setText(getString(R.string.space_text,
                BytesToString(new cDiskStats(path.mPath).mAvailableSpace)));
    }

    protected void ShowPackages() {
        if (mService == null) {
            return;
        }
        List<cPackage> pkgs = mService.GetAllPackageInfo();

        ((TextView) findViewById(R.id.packages)).setText(getString(R.string.packages_text,
                pkgs.size()));
    }

    protected void ShowActiveLogs() {
        if (mService == null) {
            return;
        }
        StringBuilder names = new StringBuilder();

        // a snapshot, since the service changes the list from its handler thread
        for (Object thread : mService.GetActiveLogs().toArray()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(((cStreamingThread) thread).GetName());
        }
        ((TextView) findViewById(R.id.active_logs)).setText(getString(R.string.active_logs_text,
                names.toString()));
    }
}
