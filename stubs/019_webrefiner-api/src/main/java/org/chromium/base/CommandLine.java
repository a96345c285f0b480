// Stand-in for the browser engine's command line (org.chromium.base.CommandLine): holds the
// switches that the run sets with init(), for the features to read with hasSwitch().
package org.chromium.base;

import java.util.HashSet;
import java.util.Set;

public class CommandLine {
    private static CommandLine sInstance = new CommandLine();

    private final Set<String> mSwitches = new HashSet<>();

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
            sInstance.mSwitches.add(eq < 0 ? arg.substring(2) : arg.substring(2, eq));
        }
    }

    public boolean hasSwitch(String name) {
        return mSwitches.contains(name);
    }
}
