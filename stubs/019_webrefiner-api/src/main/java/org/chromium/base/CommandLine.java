// Stand-in for the browser engine's command line (org.chromium.base.CommandLine): holds the
// switches that the run sets with init(), for the features to read with hasSwitch().
package org.chromium.base;

import java.util.HashMap;
import java.util.Map;

public class CommandLine {
    private static CommandLine sInstance = new CommandLine();

    private final Map<String, String> mSwitches = new HashMap<>();

    public static CommandLine getInstance() {
        return sInstance;
    }

    /** Replaces the command line with args ("--name" or "--name=value"); null leaves it empty. */
    public static void init(String[] args) {
        sInstance = new CommandLine();
        if (args == null) return;
        for (String arg : args) {
            if (!arg.startsWith("--")) continue;
            int eq = arg.indexOf('=');
            sInstance.mSwitches.put(eq < 0 ? arg.substring(2) : arg.substring(2, eq),
                    eq < 0 ? "" : arg.substring(eq + 1));
        }
    }

    public boolean hasSwitch(String name) {
        return mSwitches.containsKey(name);
    }
}
