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
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen of the app. It starts and binds cService, registers with it (the service initializes
 * once a client is registered), shows the session state, storage and packages, starts and stops a
 * session and offers Package or Discard for a stopped session, lists the packages (each one
 * deletable) and exits the service. Its config view sets the log options or the scenario, the
 * settings, the pickers and the toggles of the config. While an external controller is in charge
 * (cBroadcastReceiver.mbControlled), the controls that change the session or the config are
 * disabled. The service calls back from its worker threads, so every callback moves to the UI
 * thread.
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
    protected boolean mbStopping = false;

    protected TextView mState;
    protected Button mStartStop;

    protected Runnable mDurationTicker = new Runnable() {
        public void run() {
            ShowDuration();
            mState.postDelayed(this, 1000);
        }
    };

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

        mState = findViewById(R.id.state);
        mStartStop = findViewById(R.id.start_stop);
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
        findViewById(R.id.configure).setOnClickListener(v -> ShowConfig());
        findViewById(R.id.show_home).setOnClickListener(v -> ShowView(false));
        findViewById(R.id.exit).setOnClickListener(v -> {
            if (mService != null) {
                mService.ExitService();
            }
            finish();
        });
        findViewById(R.id.flush_qsh).setOnClickListener(v -> mService.FlushQSHBuf());
        findViewById(R.id.set_custom_dmc).setOnClickListener(v -> {
            String name = ((EditText) findViewById(R.id.custom_dmc)).getText().toString();
            mService.SetSelectedCustomDMCName(name.isEmpty() ? null : name);
        });

        mPendingUri = getIntent().getData();

        // the app comes back after a reboot until the user exits it (ExitService clears this)
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("bStartOnBoot", true).commit();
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
            ShowEnabled();
        }
        mDurationTicker.run();
    }

    @Override
    protected void onPause() {
        mbActive = false;
        mState.removeCallbacks(mDurationTicker);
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
            ReloadConfig();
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
                        .setPositiveButton(R.string.ok,
                                type != cNotify.eNotificationTypes.UpdatedConfig ? null
                                        : (dialog, which) -> ReloadConfig())
                        .show();
            }
        });
    }

    /** Reloads the updated config and shows it (notification click or the dialog's OK). */
    void ReloadConfig() {
        mService.ReloadConfig();
        Initialize();
    }

    void Initialize() {
        runOnUiThread(new Runnable() {
            public void run() {
                ShowEnabled();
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
                mbStopping = true;
                ShowEnabled();
            }
        });
    }

    void SessionStopped() {
        runOnUiThread(new Runnable() {
            public void run() {
                mbStopping = false;
                ShowEnabled();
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
                ShowView(false);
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
                TextView zip = findViewById(R.id.zip);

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
        ShowDuration();
    }

    protected void ShowDuration() {
        TextView duration = findViewById(R.id.duration);
        boolean running = mService != null && mService.IsSessionRunning();

        if (running) {
            duration.setText(getString(R.string.duration_text,
                    DateUtils.formatElapsedTime(mService.GetSessionDuration() / 1000)));
        }
        duration.setVisibility(running ? View.VISIBLE : View.GONE);
    }

    /** Off while an external controller is in charge (SetControlledMode). */
    protected boolean Allowed() {
        return !cBroadcastReceiver.mbControlled;
    }

    protected void ShowEnabled() {
        mStartStop.setEnabled(Allowed() && !mbStopping && mService != null
                && mService.mbIsInitialized);
        findViewById(R.id.package_session).setEnabled(Allowed());
        findViewById(R.id.discard_session).setEnabled(Allowed());
        findViewById(R.id.exit).setEnabled(Allowed());
        if (findViewById(R.id.config).getVisibility() == View.VISIBLE) {
            ShowConfig();
        }
    }

    protected void ShowView(boolean config) {
        findViewById(R.id.home).setVisibility(config ? View.GONE : View.VISIBLE);
        findViewById(R.id.config).setVisibility(config ? View.VISIBLE : View.GONE);
    }

    /**
     * The config view: the view picker, the selected view's log options (LogView) or scenario
     * (ScenarioView), the settings, the pickers and the toggles, as the config now holds them.
     */
    protected void ShowConfig() {
        final cService s = mService;

        if (s == null || s.mConfig == null) {
            return;
        }
        ShowView(true);

        final List<cConfig.eConfigViews> views = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        String[] viewNames = getResources().getStringArray(R.array.config_views);
        for (cConfig.cConfigView view : s.GetConfigViews()) {
            if (view.mbVisible) {
                views.add(view.mViewType);
                labels.add(viewNames[view.mViewType.ordinal() - 1]);
            }
        }
        Picker(R.id.config_views, labels, views.indexOf(s.GetSelectedConfigView()), i -> {
            s.SetSelectedConfigView(views.get(i));
            ShowConfig();
        });

        boolean scenarioView = s.GetSelectedConfigView() == cConfig.eConfigViews.ScenarioView;
        findViewById(R.id.log_options).setVisibility(scenarioView ? View.GONE : View.VISIBLE);
        findViewById(R.id.scenarios).setVisibility(scenarioView ? View.VISIBLE : View.GONE);
        Options(R.id.log_options, s.GetConfigLogHeadings(), s.GetConfigLogOptions(), false);
        final List<String> scenarios = new ArrayList<>();
        scenarios.add(getString(R.string.no_scenario));
        for (cConfig.cScenario scenario : s.GetConfigScenarios()) {
            scenarios.add(scenario.mName);
        }
        Picker(R.id.scenarios, scenarios, scenarios.indexOf(s.GetSelectedScenario()), i -> {
            if (i == 0) {
                s.ClearSelectedScenario();
            } else {
                s.SetSelectedScenario(scenarios.get(i));
            }
        });
        Options(R.id.settings, s.GetConfigSettingHeadings(), s.GetConfigSettings(), true);

        labels = new ArrayList<>();
        for (cConfig.cLogSize size : s.GetLogSizeOptions()) {
            labels.add(size.mSize);
        }
        Picker(R.id.log_size, labels, s.GetSelectedLogSizeIndex(), s::SetSelectedLogSizeIndex);
        labels = new ArrayList<>();
        for (cConfig.cLogCount count : s.GetLogCountOptions()) {
            labels.add(count.mCount);
        }
        Picker(R.id.log_count, labels, s.GetSelectedLogCountIndex(), s::SetSelectedLogCountIndex);
        labels = new ArrayList<>();
        for (cConfig.cCrashMode mode : s.GetCrashModeOptions()) {
            labels.add(mode.mName);
        }
        Picker(R.id.crash_mode, labels, s.GetSelectedCrashModeIndex(),
                s::SetSelectedCrashModeIndex);
        labels = new ArrayList<>();
        for (cConfig.cModemFormat format : s.GetModemFormatOptions()) {
            labels.add(format.mFormat.name());
        }
        Picker(R.id.modem_format, labels, s.GetSelectedModemFormatIndex(),
                s::SetSelectedModemFormatIndex);
        labels = new ArrayList<>();
        for (cConfig.cPath path : s.GetStorageOptions()) {
            labels.add(path.mName);
        }
        Picker(R.id.storage_picker, labels, s.GetSelectedStorageIndex(),
                i -> s.SetSelectedStorage(s.GetStorageOptions().get(i)));

        ((EditText) findViewById(R.id.custom_dmc)).setText(s.GetSelectedCustomDMCName());
        findViewById(R.id.set_custom_dmc).setEnabled(Allowed());
        Toggle(R.id.show_warnings, s.GetShowWarningsVisible(), s.GetShowWarningsEnabled(),
                (box, on) -> s.SetShowWarningsEnabled(on));
        Toggle(R.id.qsh_buffer, s.GetQSHCircularBufferVisible(), s.GetQSHCircularBufferEnabled(),
                (box, on) -> {
                    s.SetQSHCircularBufferEnabled(on);
                    ShowConfig();
                });
        findViewById(R.id.flush_qsh).setVisibility(s.GetQSHCircularBufferVisible()
                && s.GetQSHCircularBufferEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.flush_qsh).setEnabled(Allowed());
        Toggle(R.id.include_qshrink, true, s.GetIncludeQshrinkDB(),
                (box, on) -> s.SetIncludeQshrinkDB(on));
        Toggle(R.id.show_deleted, true, s.GetShowDeletedPackages(), (box, on) -> {
            s.SetShowDeletedPackages(on);
            ShowPackages();
        });
    }

    /**
     * Each heading and its visible options: a check box switches an option; a Button setting is a
     * button that runs its command.
     */
    protected void Options(int id, List<cConfig.cConfigHeading> headings,
            List<cConfig.cConfigOption> options, final boolean settings) {
        LinearLayout list = findViewById(id);

        list.removeAllViews();
        for (cConfig.cConfigHeading heading : headings) {
            TextView title = new TextView(this);
            title.setText(heading.mName);
            list.addView(title);
            for (int i = 0; i < options.size(); i++) {
                final int idx = i;
                cConfig.cConfigOption option = options.get(i);
                TextView control;

                if (!option.mbVisible || !option.mHeading.equals(heading.mName)) {
                    continue;
                }
                if (settings && option.mType.equals("Button")) {
                    control = new Button(this);
                    control.setOnClickListener(v -> mService.HandleButtonPress(idx));
                } else {
                    control = new CheckBox(this);
                    ((CheckBox) control).setChecked(option.mbEnabled);
                    ((CheckBox) control).setOnCheckedChangeListener((box, on) -> {
                        if (settings) {
                            mService.SetConfigSetting(idx, on);
                        } else {
                            mService.SetConfigLogOption(idx, on);
                        }
                    });
                }
                control.setText(option.mName);
                control.setEnabled(Allowed() && !option.mbGrayedOut);
                list.addView(control);
            }
        }
    }

    /** What picking an item does, given its index. */
    protected interface Pick {
        void accept(int index);
    }

    /** Fills a spinner; picking another item than the shown one calls pick with its index. */
    protected void Picker(int id, List<String> labels, int selected, final Pick pick) {
        Spinner spinner = findViewById(id);
        final int[] shown = {Math.max(selected, 0)};

        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                labels));
        spinner.setSelection(shown[0]);
        spinner.setEnabled(Allowed());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != shown[0]) {
                    shown[0] = position;
                    pick.accept(position);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    protected void Toggle(int id, boolean visible, boolean checked,
            CompoundButton.OnCheckedChangeListener change) {
        CheckBox box = findViewById(id);

        box.setOnCheckedChangeListener(null);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(change);
        box.setVisibility(visible ? View.VISIBLE : View.GONE);
        box.setEnabled(Allowed());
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
        LinearLayout list = findViewById(R.id.package_list);
        boolean showDeleted = mService.mConfig != null && mService.GetShowDeletedPackages();
        int count = 0;

        list.removeAllViews();
        // a snapshot, since the package monitor changes the list from its own thread
        for (Object o : mService.GetAllPackageInfo().toArray()) {
            final cPackage pkg = (cPackage) o;
            boolean deleted = pkg.GetState() == cPackage.eState.Deleted;

            if (deleted && !showDeleted) {
                continue;
            }
            count++;
            LinearLayout row = new LinearLayout(this);
            TextView name = new TextView(this);
            name.setText(getString(R.string.package_text, pkg.GetName(), pkg.GetState().name()));
            row.addView(name);
            if (!deleted) {
                Button delete = new Button(this);
                delete.setText(R.string.delete);
                delete.setOnClickListener(v -> mService.DeletePackage(pkg));
                row.addView(delete);
            }
            list.addView(row);
        }
        ((TextView) findViewById(R.id.packages)).setText(getString(R.string.packages_text,
                count));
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
