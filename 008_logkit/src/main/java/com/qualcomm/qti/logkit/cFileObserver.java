package com.qualcomm.qti.logkit;

import android.os.FileObserver;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This is replacement for Android's FileObserver class which emulates its interface except it guarantees a
 * separate onEvent reaches each object in cases of FileObservers on the same root path.
 */
public abstract class cFileObserver {
  private final File mRootPath;
  private FileObserver mObserver;
  // map root path to the set of observers sharing it
  private static final HashMap<File, Set<cFileObserver>> mObserverLists = new HashMap<File, Set<cFileObserver>>();

  public cFileObserver(String path) {
    mRootPath = new File(path);
  }

  // add to file observer reference count at the desired path
  public void StartWatching() {
    // All observers on one root share a single FileObserver. The first creates it and later ones
    // reuse it.
    synchronized (mObserverLists) {
      Log.i("qti-logkit.cFileObserver", "StartWatching() called for " + mRootPath);
      if (!mObserverLists.containsKey(mRootPath)) mObserverLists.put(mRootPath, new HashSet<cFileObserver>());
      final Set<cFileObserver> fixedObservers = mObserverLists.get(mRootPath);

      if (fixedObservers.size() > 0) {
        // get observer from any existing object in the set
        mObserver = fixedObservers.iterator().next().mObserver;
      } else {
        // build our own and call its method for each object in the set
        mObserver = new FileObserver(mRootPath.getPath()) {
          @Override
          public void onEvent(int event, String path) {
            synchronized (mObserverLists) {
              Iterator<cFileObserver> iterator = new HashSet<cFileObserver>(fixedObservers).iterator();
              while (iterator.hasNext()) {
                // Events fan out under the map lock to a copy of the current set, so observers added
                // later also receive them. rootPath always ends in '/'.
                iterator.next().onEvent(event, mRootPath.getAbsolutePath() + "/", path);
              }
            }
          }
        };
      }
      mObserver.startWatching();
      fixedObservers.add(this);
    }
  }

  // decrement file observer reference count if found at the desired path
  public void StopWatching() {
    synchronized (mObserverLists) {
      Log.i("qti-logkit.cFileObserver", "StopWatching() called for " + mRootPath);
      Set<cFileObserver> observerSet = mObserverLists.get(mRootPath);
      // Calling this twice, or before StartWatching, does nothing.
      if (observerSet == null || mObserver == null) return;
      observerSet.remove(this);
      // The shared FileObserver stops only when the last sharer leaves. The empty set stays in the
      // map, and the next StartWatching builds a new observer for it.
      if (observerSet.size() == 0) mObserver.stopWatching();
      mObserver = null;
    }
  }

  // finalizer to clean up the FileObserver if not matched with StopWatching call
  @Override
  protected void finalize() {
    StopWatching();
  }

  // this mirrors the interface of the standard FileObserver, with the added path argument
  public abstract void onEvent(int event, String rootPath, String file);
}
