/*
 * Stand-in for the kernel's inotify events behind FileObserver (stubs/008_logkit), replacing
 * Robolectric's FileObserver shadow for this part. Java's WatchService only knows create, delete
 * and modify, so a rename inside the watched directory would look like a delete; here a delete
 * and a create that arrive together are reported as MOVED_FROM and MOVED_TO, as inotify does, a
 * file that appears whole (not written while watched) as MOVED_TO, and a file whose writes have
 * settled gets CLOSE_WRITE after its MODIFY. One directory is watched; a missing one reports
 * nothing.
 */
package com.qualcomm.qti.logkit;

import android.os.FileObserver;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(FileObserver.class)
public class ShadowInotifyFileObserver {
    @RealObject FileObserver mReal;
    File mDir;
    int mMask;
    WatchService mWatch;

    @Implementation
    protected void __constructor__(List<File> files, int mask) {
        mDir = files.get(0);
        mMask = mask;
    }

    @Implementation
    protected synchronized void startWatching() throws Exception {
        // like inotify, a folder that does not exist is not watched and reports nothing
        if (mWatch != null || !mDir.exists()) {
            return;
        }
        final WatchService watch = FileSystems.getDefault().newWatchService();
        mDir.toPath().register(watch, StandardWatchEventKinds.ENTRY_CREATE,
                StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
        mWatch = watch;
        Thread t = new Thread(new Runnable() {
            public void run() {
                Watch(watch);
            }
        }, "FileObserver " + mDir);
        t.setDaemon(true);
        t.start();
    }

    @Implementation
    protected synchronized void stopWatching() {
        try {
            if (mWatch != null) {
                mWatch.close();
            }
        } catch (Exception e) {
        }
        mWatch = null;
    }

    void Watch(WatchService watch) {
        try {
            while (true) {
                List<WatchEvent<?>> batch = new ArrayList<>();
                WatchKey key = watch.take();
                // events that arrive together (a rename gives two) form one batch
                while (key != null) {
                    batch.addAll(key.pollEvents());
                    key.reset();
                    key = watch.poll(60, TimeUnit.MILLISECONDS);
                }
                List<String> created = new ArrayList<>();
                List<String> deleted = new ArrayList<>();
                List<String> modified = new ArrayList<>();
                for (WatchEvent<?> e : batch) {
                    String name = ((Path) e.context()).toString();
                    if (e.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
                        created.add(name);
                    } else if (e.kind() == StandardWatchEventKinds.ENTRY_DELETE) {
                        deleted.add(name);
                    } else if (e.kind() == StandardWatchEventKinds.ENTRY_MODIFY
                            && !modified.contains(name)) {
                        modified.add(name);
                    }
                }
                for (String d : deleted) {
                    if (!created.isEmpty()) {
                        Deliver(FileObserver.MOVED_FROM, d);
                        Deliver(FileObserver.MOVED_TO, created.remove(0));
                    } else {
                        Deliver(FileObserver.DELETE, d);
                    }
                }
                for (String c : created) {
                    // a file that appears whole, without being written here, was moved in
                    boolean moved = !modified.contains(c) && new File(mDir, c).length() > 0;
                    Deliver(moved ? FileObserver.MOVED_TO : FileObserver.CREATE, c);
                }
                for (String m : modified) {
                    Deliver(FileObserver.MODIFY, m);
                    if (new File(mDir, m).isFile()) {
                        Deliver(FileObserver.CLOSE_WRITE, m);
                    }
                }
            }
        } catch (Exception e) {
            // closed by stopWatching
        }
    }

    void Deliver(int event, String name) {
        if ((event & mMask) != 0) {
            mReal.onEvent(event, name);
        }
    }
}
