package com.qualcomm.qti.logkit;

import android.os.FileObserver;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

//This class is in charge of monitoring new packages being added/deleted from the diag dump folder.
public class cPackageMonitor
{
    //list of valid packages held internally, code elsewhere can pass pointer to it.
    protected List<cPackage> mPackages = new ArrayList<cPackage>();
    /**
     * One observer per monitored directory; they keep running until Clear.
     */
    protected List<cFileObserver> mMonitors = new ArrayList<cFileObserver>();
    protected List<cConfig.cPath> mMonitorDirs = null;

    //reference to logkit service
    cService mParent = null;

    //Initialize the list of current packages ( and start monitoring the filesystem if necessary )
    public cPackageMonitor(cService s, List<cConfig.cPath> paths )
    {
        mParent = s;
        mMonitorDirs = paths;

        //Create a FileObserver to detect package changes
        for( int i = 0 ; i < mMonitorDirs.size() ; i++ )
        {
            String path = mMonitorDirs.get(i).mPath;
            // The watched directory is always ".../logdata/", for example "/sdcard/x/" becomes
            // "/sdcard/x/logdata/", since mPath is expected to end in "/".
            if(!path.endsWith( "/logdata/" ))
            {
                path = path + "logdata/";
            }
            cFileObserver o = new cFileObserver(path)
            {
                @Override
                public void onEvent(int event, String path, String name)
                {
                    if( path == null || name == null ) return;
                    // The trailing "/" makes path + name match the package locations and lock
                    // directories compared later.
                    name += "/";
                    Log.i("qti-logkit.cFileObserver", "cPackageMonitor " + event + " " + path + name);

                    // Each event bit is tested separately, so one mask can trigger both handlers.
                    if( (event & FileObserver.CREATE) != 0 || (event & FileObserver.MOVED_TO) != 0 )
                    {
                        OnPackagesUpdate(path, name);
                    }
                    if( (event & FileObserver.DELETE) != 0 )
                    {
                        OnSessionDeleted(path, name);
                    }
                }
            };
            mMonitors.add(o);
            // Watching starts before the initial scan, so a package created during the scan still
            // raises an event.
            o.StartWatching();

            //Initial scan for existing packages
            List<cPackage> pkgs = cPackage.ScanForPackages(path, mParent);
            synchronized( mPackages )
            {
                mPackages.addAll(pkgs);
            }
        }

        //Load deleted packages if necessary
        List<cPackage> deletedpkgs = cDeletedPackages.GetDeletedPackages(mParent);
        // Packages known to be deleted are listed with the live ones and sorted together.
        synchronized( mPackages )
        {
            mPackages.addAll( deletedpkgs );
            cPackage.Sort( mPackages );
        }

        //issue update to UI
        mParent.PackagesUpdated( mPackages );

        return;
    }

    //One time destructor
    public void Clear()
    {
        // Calling Clear a second time does nothing, since the list is emptied.
        for( cFileObserver o : mMonitors ) o.StopWatching();
        mMonitors.clear();
        return;
    }

    protected  void DeletePackage( cPackage pkg )
    {
        // The list lock keeps the deletion from running during an observer callback.
        synchronized( mPackages )
        {
            pkg.DeletePackage();
        }
        return;
    }

    //Get a _POINTER_ to the internal package list
    //it's up to the caller to synchronize on it appropriately
    protected List<cPackage> GetPkgsPointer()
    {
        // The live list, not a copy.
        return mPackages;
    }

    //Used to scan for new packages or updates when the filesystem informs us of changes
    protected void OnPackagesUpdate(String path, String event)
    {
        Log.i("qti-logkit.cPackageMonitor", "OnPackagesUpdate " + path + event);
        synchronized(mPackages)
        {
            //try finding an known package matching it ( update )
            cPackage pkg = null;
            for( int i = 0 ; i < mPackages.size() ; i++ )
            {
                // An event on a package's lock directory maps to that same package.
                if( mPackages.get(i).mLocation.equals( path + event ) ||
                        mPackages.get(i).GetLockDir().equals( path + event) )
                {
                    pkg = mPackages.get(i);
                    break;
                }
            }
            //if this is an update, notify the package it should be modified on disk
            if( pkg != null )
            {
                pkg.Rescan();
            }
            else
            {
                //ensure we don't detect newly created locked directories
                if( event.contains("locked_") ) return;
                try {
                    //try creating it
                    cPackage newpkg = new cPackage(path + event, mParent);
                    Log.i("qti-logkit.cPackageMonitor", "Package " + newpkg.GetTimestamp() + " added");
                    mPackages.add(newpkg);
                }
                catch( Exception e )
                {
                    // An invalid directory is ignored, and the UI gets no update.
                    Log.i("qti-logkit.cPackageMonitor","cPackage Exception " + e);
                    return;
                }
            }

            //Load deleted packages if necessary ( Need to trigger a reload )
            List<cPackage> deletedpkgs = cDeletedPackages.GetDeletedPackages(mParent);
            mPackages.addAll( deletedpkgs );
            //resort since we added new packages
            cPackage.Sort( mPackages );
        }
        // The UI callback runs outside the lock.
        mParent.PackagesUpdated(mPackages);
        return;
    }

    //called when a session is deleted
    protected void OnSessionDeleted(String path, String event)
    {
        Log.i("qti-logkit.cPackageMonitor", "OnSessionDeleted " + path + event);
        synchronized(mPackages)
        {
            int idx = -1;
            cPackage pkg = null;
            //search the current list
            for( int i = 0 ; i < mPackages.size() ; i++ )
            {
                if( mPackages.get(i).mLocation.equals( path + event ) ||
                        mPackages.get(i).GetLockDir().equals( path + event) )
                {
                    pkg = mPackages.get(i);
                    idx = i;
                    break;
                }
            }
            // Unknown or already-deleted packages produce neither a notification nor a UI update.
            if( pkg == null || pkg.mState == cPackage.eState.Deleted )
            {
                Log.i("qti-logkit.cPackageMonitor","package already deleted, no notification");
                return;
            }
            //see if we can match any package in the deleted list
            boolean found = false;
            List<cPackage> deletedpkgs = cDeletedPackages.GetDeletedPackages(mParent);
            for( cPackage p : deletedpkgs )
            {
                if( p.GetLocation().equals( path + event ) || p.GetLockDir().equals( path + event) )
                {
                    Log.i("qti-logkit.cPackageMonitor","found pkg in deleted set");
                    found = true;
                    break;
                }
            }
            //If found, just recompute the package list
            if( found )
            {
                if( idx != -1 )
                {
                    mPackages.remove(idx);
                }
                //Load deleted packages if necessary ( Need to trigger a reload )
                mPackages.addAll( cDeletedPackages.GetDeletedPackages(mParent) );
                //resort since we added new packages
                cPackage.Sort( mPackages );
                mParent.PackagesUpdated( mPackages );
                return;
            }
            //Else there is a problem
            pkg.mState = cPackage.eState.Deleted;

            //Notify user
            String err = mParent.getResources().getString(R.string.NotificationBadPackageError);
            // PackageError is a replay type, so the user always sees a clickable notification.
            mParent.SendNotify(cNotify.eNotificationTypes.PackageError, err);
        }
        mParent.PackagesUpdated(mPackages);
        return;
    }
    @Override
    protected void finalize()
    {
        // Stops the observers if the monitor is garbage collected without Clear.
        Clear();
    }
}
