/*
 * Manages one log package: a directory of files described by a Package.xml, taken through
 * packaging, zipping, rescanning and deletion. Public calls such as RePackage, ZipFiles and Rescan
 * only queue a message on the shared static handler, and the matching Internal method later does
 * the work under the object's monitor. While work is under way, mLockedBy is set and CreateXML
 * moves the directory to its "locked_" twin; clearing mLockedBy and calling CreateXML again moves
 * it back. ReadPackage parses Package.xml back into the fields and checks each listed file.
 * Packages are identified, ordered and deduplicated by timestamp alone.
 */
package com.qualcomm.qti.logkit;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class cPackage {
	/**
	 * Shared by every package and created with no Looper argument, so it runs on the looper of the
	 * thread that first initialises this class. Each message carries the eMsgType ordinal in what
	 * and the target package in obj, so queued work for all packages runs one at a time on that
	 * thread; unknown what values are ignored.
	 */
	static Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
        	if (message.what == eMsgType.PerformPackage.ordinal()) {
        		((cPackage) message.obj).InternalPerformPackage();
        	} else if (message.what == eMsgType.PerformZip.ordinal()) {
        		((cPackage) message.obj).InternalPerformZip();
        	} else if (message.what == eMsgType.PerformRescan.ordinal()) {
        		((cPackage) message.obj).InternalPerformRescan();
        	}
        }
    };
	
	/**
	 * Identifies the package: Compare, Sort's duplicate removal and equals all look only at this
	 * value.
	 */
	protected long mTimestamp = 0;
	protected String mName = null;
	/**
	 * The path-based constructors store this with a trailing '/', and GetLockDir depends on it:
	 * "/data/logs/pkg1/" maps to "/data/logs/locked_pkg1/", but "/data/logs/pkg1" would map to
	 * "/data/locked_logs/pkg1".
	 */
	protected String mLocation = null;
	protected eState mState = eState.Begin;
	protected List<cFileInfo> mFiles = null;
	protected cService mParent = null;
	/**
	 * Non-null while the package is being worked on; holds the app package name of the locker.
	 * CreateXML moves the directory into the lock directory when this is set and back out when it
	 * is null.
	 */
	protected String mLockedBy = null;
	/**
	 * Only ReadPackage sets this; CreateXML writes it back out when present.
	 */
	protected String mUnlockedBy = null;
	protected String mDeviceID = null;
	protected String mUsername = null;
	protected String mMetabuildID = null;
	protected String mClientName = null;
	protected String mClientVersion = null;
	protected String mModemVersion = null;
	protected String mSOCID = null;
	protected String mPlatformID = null;
	protected String mTrigger = null;
	protected String mRuleID = null;
	protected String mUploadStatus = null;
	protected String mConfigVer = null;
	protected String mLKCoreVer = null;
	
	/**
	 * Orders packages newest first: timestamps 200 and 100 return -1, so 200 sorts ahead of 100;
	 * equal timestamps return 0.
	 */
	public static int Compare(cPackage arg0, cPackage arg1) {
		if (arg0.GetTimestamp() > arg1.GetTimestamp()) {
			return -1;
		} else if (arg0.GetTimestamp() < arg1.GetTimestamp()) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Streams the file through a DigestInputStream in 1 KB reads and returns the digest as
	 * lowercase hex, or "" if anything throws.
	 */
	public static String CalculateMD5(String filepath) {
		MessageDigest md;
		String MD5 = "";
		
			try {
				md = MessageDigest.getInstance("MD5");
				InputStream is = new DigestInputStream(new FileInputStream(filepath),md);
				byte[] buf = new byte[1024];
				int done = is.read(buf, 0, buf.length);
				while(done > 0) {done = is.read(buf, 0, buf.length);};
				byte digest[] = md.digest();
				is.close();
				// BigInteger drops leading zero bytes, so "%32s" pads to 32 characters with
				// spaces, which are then turned into zeros. A digest starting with 0x0a gives 31
				// hex digits and becomes "0a…".
				MD5 = String.format("%32s", new BigInteger(1,digest).toString(16)).replace(' ', '0');
			} catch (Exception e) {
				Log.e("qti-logkit.cPackage", "MD5 exception " + filepath + " " + e);
			}
			Log.i("qti-logkit.cPackage", "File = " + filepath + " MD5 = " + MD5);
		return MD5;
	}
	
	/**
	 * Enum.valueOf throws IllegalArgumentException for a name that is not a constant, and
	 * NullPointerException for null.
	 */
	public static eState FromString(String state) {
		return eState.valueOf(state);
	}
	
	/**
	 * Inserts "locked_" in front of the last directory name. "/data/logs/pkg1/" has dirname
	 * "/data/logs/pkg1", whose last slash precedes "pkg1", giving "/data/logs/locked_pkg1/". A
	 * path already containing "locked_" is returned unchanged, and a path with fewer than two
	 * slashes gives null.
	 */
	public static String GetLockDir(String location) {
		if (location.contains("locked_"))
			return location;
		
		String lockDir;
		
		int last_slash = location.lastIndexOf('/');
		if (last_slash == -1) return null;
		String dirname = location.substring(0, last_slash);
		last_slash = dirname.lastIndexOf('/');
		if (last_slash == -1) return null;
		
		lockDir = location.substring(0, last_slash + 1);
		lockDir = lockDir + "locked_";
		lockDir = lockDir + location.substring(last_slash + 1);
		
		return lockDir;
	}
	
	/**
	 * Builds a package from each direct subdirectory that holds a Package.xml, through the
	 * ReadPackage constructor. A directory whose Package.xml fails to parse is logged and left
	 * out. The result comes back newest first, with duplicate timestamps removed.
	 */
	public static List<cPackage> ScanForPackages(String path, cService parent) {
		List<cPackage> ret = new ArrayList<cPackage>();

		File f = new File(path);
		if (!f.exists() || !f.isDirectory()) {
			Log.i("qti-logkit.cPackage", "bad directory " + path);
			return ret;
		}
		
		File[] files = f.listFiles();
		for(int i = 0; i < files.length; ++i) {
			try {
				if (files[i].isDirectory()) {
					f = new File(files[i], "Package.xml");
					if (f.exists()) {
						ret.add(new cPackage(files[i].getAbsolutePath(), parent));
					}
				}
				
			} catch (Exception e) {
				Log.i("qti-logkit.cPackage", "error creating package in " + path, e);
			}
		}
		
		Sort(ret);
		
		return ret;
	}
	
	/**
	 * After sorting newest first, equal timestamps sit next to each other. The loop keeps the
	 * first of each run: [300,200,200,100] loses the entry at index 2, and i is stepped back so
	 * the element shifted into that slot is also checked. Because last_ts starts at 0, a package
	 * with timestamp 0 is removed as well.
	 */
	public static void Sort(List<cPackage> packages) {
		Collections.sort(packages, new Comparator<cPackage>() {
			public int compare(cPackage arg0, cPackage arg1) {
				return cPackage.Compare(arg0, arg1);
			}
		});
		
		long last_ts = 0;
		for(int i = 0; i < packages.size(); ++i) {
			if (packages.get(i).GetTimestamp() == last_ts) {
				Log.i("qti-logkit.cPackage", "Duplicate package " + last_ts + " removed");
				packages.remove(i);
				--i;
			} else {
				last_ts = packages.get(i).GetTimestamp();
			}			
		}
	}
	
	public static String ToString(eState state) {
		return state.name();
	}
	
	/**
	 * Rebuilds a package from the comma-separated form made by GetDeleteString: timestamp, name,
	 * location, state, upload status, then one absolute path per file. Fewer than five fields
	 * throws. Only paths survive, so file metadata reverts to "unknown", and nothing on disk is
	 * read or written.
	 */
	public cPackage(cService parent, String string) throws Exception {
		String fields[] = string.split(",");
		int i;
		
		if (fields.length < 5)
			throw new IllegalArgumentException();
		
		mParent = parent;
		
		mTimestamp = Long.parseLong(fields[0], 10);
		mName = fields[1];
		mLocation = fields[2];
		mState = eState.valueOf(fields[3]);
		mUploadStatus = fields[4];
		
		mFiles = new ArrayList<cFileInfo>();
		for (i = 5; i < fields.length; ++i)
			mFiles.add(new cFileInfo(fields[i]));
	}
	
	/**
	 * Loads every field from the Package.xml in that directory; any parse or validation failure
	 * propagates to the caller.
	 */
	public cPackage(String fullpath, cService parent) throws Exception {
		mParent = parent;
		ReadPackage(fullpath);
	}
	
	/**
	 * Creates a new package for the given files. It writes a locked Package.xml and then queues
	 * PerformPackage, which copies the files into the package directory. If writing the XML fails,
	 * the state becomes Invalid, an error notification goes out and nothing is queued.
	 */
	public cPackage(String location, String name, long timestamp, List<File> files, cService parent, String deviceID, String username, String metabuildID, String clientName, String clientVersion, String modemVersion, String socID, String platformID, String trigger, String ruleID, String uploadStatus, String configVer, String LKCoreVer) {
		String lat = "unknown";
		String lon = "unknown";
		String alt = "unknown";
		String networkType;
		
		// Adds the trailing slash that GetLockDir and the path rewrites in CreateXML rely on.
		if (location.charAt(location.length() - 1) != '/')
			location += '/';
		
		mParent = parent;
		mLocation = location;
		mName = name;
		mTimestamp = timestamp;
		mState = eState.Packaging;
		mTrigger = trigger;
		mRuleID = ruleID;
		mUploadStatus = uploadStatus;
		mConfigVer = configVer;
		mLKCoreVer = LKCoreVer;
		
		// Picks the last known fix with the smallest accuracy radius among enabled providers. If
		// no provider has a fix, bestloc stays null and the NullPointerException lands in the
		// catch, so all three values stay "unknown".
		try {
			LocationManager locationManager = (LocationManager) mParent.getSystemService(Context.LOCATION_SERVICE);
			Location bestloc = null;
			List<String> providers = locationManager.getProviders(true);
			for (int i = 0; i < providers.size(); ++i) {
				Location loc = locationManager.getLastKnownLocation(providers.get(i));
				if (loc == null) continue;

				if (bestloc != null) {
					if (loc.getAccuracy() < bestloc.getAccuracy())
						bestloc = loc;
				} else {
					bestloc = loc;
				}
			}
			
			lat = Double.toString(bestloc.getLatitude());
			lon = Double.toString(bestloc.getLongitude());
			alt = Double.toString(bestloc.getAltitude());
		} catch (Exception e) {
			// There is actually a lot of wide variety of failures that can happen here, it is assumed that the 
			// safest thing to do is just send the unknown values.
			Log.e("qti-logkit.cPackage", "location service failure " + e);
		}
		
		networkType = GetConnectionStatus();
		
		// Each file keeps its current path for now. OrigPath and OrigSize record where it was and
		// how big it was before packaging moves it, and every file shares the same location and
		// network snapshot. MD5 stays "unknown" until zipping.
		mFiles = new ArrayList<cFileInfo>();
		for (int i = 0; i < files.size(); ++i) {
			cFileInfo finfo = new cFileInfo(files.get(i).getAbsolutePath());
			finfo.mOrigPath = files.get(i).getAbsolutePath();
			finfo.mOrigSize = Long.toString(files.get(i).length());
			finfo.mLat = lat;
			finfo.mLong = lon;
			finfo.mAlt = alt;
			finfo.mNetworkType = networkType;
			mFiles.add(finfo);
		}
		mDeviceID = deviceID;
		mUsername = username;
		mMetabuildID = metabuildID;
		mClientName = clientName;
		mClientVersion = clientVersion;
		mModemVersion = modemVersion;
		mSOCID = socID;
		mPlatformID = platformID;
		// Set before CreateXML so the first Package.xml is written inside the lock directory.
		// InternalPerformPackage then sees its own name as the lock holder and skips its initial
		// rewrite.
		mLockedBy = mParent.getPackageName();
		
		try {
			CreateXML(mLocation, mName, mTimestamp, mState, mFiles);
		} catch (Exception e) {
			mState = eState.Invalid;
			Log.i("qti-logkit.cPackage", "Package.xml creation error ", e);
			String message = mParent.getResources().getString(R.string.packageError);
			mParent.SendNotify(cNotify.eNotificationTypes.PackageError, message);
			return;
		}
		
		// The copying is deferred to the handler thread, so the constructor returns while the
		// state is still Packaging.
		Message message = new Message();
		message.what = eMsgType.PerformPackage.ordinal();
		message.obj = this;
		mHandler.sendMessage(message);
	}
	
	/**
	 * Writes Package.xml for the given state and files, moving the package directory to or from
	 * its lock directory depending on mLockedBy. Every caller passes mFiles, and the file-path
	 * fix-ups below change mFiles itself. A failed rename or mkdirs throws
	 * IllegalArgumentException, and each caller turns that into the Invalid state.
	 */
	protected void CreateXML(String location, String name, long timestamp, 
			eState state, List<cFileInfo> files) throws Exception {
		//While the package is locked, its directory is moved to the lock
		//directory and Package.xml is written there. Once the package is
		//unlocked, the lock directory is renamed back to the unlocked location.
		String old_dir, new_dir;
		
		old_dir = location;
		new_dir = GetLockDir(location);
		
		if (mLockedBy != null) {
			File old_dir_file = new File(old_dir);
			if (old_dir_file.exists()) {
				//only rename the directory if it exists
				File new_dir_file = new File(new_dir);
				// Renaming moves the whole directory, including any files already copied into it.
				// Failing here stops before anything is written.
				if (!old_dir_file.renameTo(new_dir_file)) {
					Log.i("qti-logkit.cPackage", "Rename failure for " + old_dir + " to " + new_dir);
					throw new IllegalArgumentException();
				}
			}
			
			// Files that were inside the renamed directory no longer exist at their old paths. The
			// mLocation prefix is swapped for the lock directory, e.g. "/data/logs/pkg1/a.log"
			// becomes "/data/logs/locked_pkg1/a.log". The entry is replaced only if that new path
			// exists, so files kept elsewhere are left alone.
			for (int i = 0; i < mFiles.size(); ++i) {
				cFileInfo finfo = mFiles.get(i);
				
				if (finfo.exists() == false) {
					//update the absolute path of any files that were moved
					//along with the directory into the lock location
					String new_path = finfo.getAbsolutePath().replace(mLocation, GetLockDir());
					cFileInfo new_finfo = new cFileInfo(new_path, finfo);
					
					if (new_finfo.exists())
						mFiles.set(i, new_finfo);
				}
			}
			
			// From here on, writing targets the lock directory.
			old_dir = new_dir;
		}
		
		//if the lock directory exists, then use that
		if (new File(new_dir).exists())
			old_dir = new_dir;
		
		File old_dir_file = new File(old_dir);
		if (!old_dir_file.exists()) {
			// Created world-readable and world-executable. A failure to set permissions is only
			// logged, while a failure to create the directory throws.
			if (old_dir_file.mkdirs()) {
				Log.i("qti-logkit.cPackage", "made " + old_dir);
				
				if (!old_dir_file.setExecutable(true, false) || !old_dir_file.setReadable(true, false))
					Log.i("qti-logkit.cPackage", "Setting permissions on " + old_dir + " failed");
			} else {
				Log.i("qti-logkit.cPackage", "mkdir failure for " + old_dir);
				throw new IllegalArgumentException();
			}
		}
		
		File pkg_xml = new File(old_dir, "Package.xml");
		FileWriter fw = new FileWriter(pkg_xml);
		try {
		
		XmlSerializer parser = Xml.newSerializer();
        parser.setOutput(fw);
        // The Package attributes Version, Location, Name, Timestamp and State are the ones
        // ReadPackage insists on. Location records the directory actually written to, so it names
        // the lock directory while the package is locked.
        parser.startDocument("UTF-8",  null);
        parser.comment("Generated file, do not modify!!!");
        parser.startTag(null, "Package");
        	parser.attribute(null, "Version", "1.0");
        	parser.attribute(null, "Location", old_dir);
        	parser.attribute(null, "Name", name);
        	parser.attribute(null, "Timestamp", Long.toString(timestamp));
        	parser.attribute(null, "State", ToString(state));
        	parser.attribute(null, "DeviceID", mDeviceID);
        	parser.attribute(null, "User", mUsername);
        	parser.attribute(null, "MetabuildID", mMetabuildID);
        	parser.attribute(null, "Client", mClientName);
        	parser.attribute(null, "ClientVersion", mClientVersion);
        	// ModemVersion, Trigger, RuleID, LockedBy, UnlockedBy, ConfigVer and LKCoreVer are
        	// written only when non-null, so ReadPackage reads them back as null.
        	if (mModemVersion != null) {
        		parser.attribute(null, "ModemVersion", mModemVersion);
        	}
        	parser.attribute(null, "SOCID", mSOCID);
        	parser.attribute(null, "PlatformID", mPlatformID);
        	if (mTrigger != null) {
        		parser.attribute(null, "Trigger", mTrigger);
        	}
        	if (mRuleID != null) {
        		parser.attribute(null, "RuleID", mRuleID);
        	}
        	parser.attribute(null, "UploadStatus", mUploadStatus);
            if (mLockedBy != null)
            	parser.attribute(null, "LockedBy", mLockedBy);
            if (mUnlockedBy != null)
            	parser.attribute(null, "UnlockedBy", mUnlockedBy);
            if (mConfigVer != null)
            	parser.attribute(null, "ConfigVer", mConfigVer);
            if (mLKCoreVer != null)
            	parser.attribute(null, "LKCoreVer", mLKCoreVer);
            parser.startTag(null, "Files");
            	for (int i = 0; i < files.size(); ++i) {
            		cFileInfo finfo = files.get(i);
            		long size = finfo.length();
            		long lastmod = finfo.lastModified();
            		parser.startTag(null, "File");
            			parser.attribute(null, "Name", finfo.getName());
            			// getParent has no trailing slash, so one is added before comparing. A
            			// file outside the written directory gets an explicit Location; otherwise
            			// ReadPackage assumes the package directory.
            			String source = finfo.getParent() + '/';
            			if (source.equals(old_dir) == false) {
            				parser.attribute(null, "Location", source);
            				Log.i("qti-logkit.cPackage", "source = " + source + "\n dir = " + old_dir);
            			}
            			parser.attribute(null, "Size", Long.toString(size));
            			parser.attribute(null, "Modified", Long.toString(lastmod));
            			parser.attribute(null, "OrigPath", finfo.mOrigPath);
            			parser.attribute(null, "OrigSize", finfo.mOrigSize);
            			parser.attribute(null, "NetworkType", finfo.mNetworkType);
            			parser.attribute(null, "Latitude", finfo.mLat);
            			parser.attribute(null, "Longitude", finfo.mLong);
            			parser.attribute(null, "Altitude", finfo.mAlt);
            			parser.attribute(null, "MD5", finfo.mMD5);
            		parser.endTag(null, "File");
            	}
            parser.endTag(null, "Files");
        parser.endTag(null, "Package");
        parser.endDocument();
        fw.flush();
		} finally {
        fw.close();
		}
        // Made readable by everyone, like the directory itself.
        pkg_xml.setReadable(true, false);
        
		//Now move the package back if necessary.
        String final_dir = old_dir;
        
        /* If we are expecting the package to be unlocked after CreateXML() */
        if (mLockedBy == null) {
        	/* Rename the lock directory back to the unlocked location and
        	 * make sure all the file paths follow it */
        	String unlocked_dir = old_dir;
        	// Strips the first "locked_" to find the resting place: "/data/logs/locked_pkg1/"
        	// gives "/data/logs/pkg1/". A path without the marker is used as it is.
        	int lock_index = old_dir.indexOf("locked_");
        	if (lock_index != -1) {
        		unlocked_dir = old_dir.substring(0, lock_index) + old_dir.substring(lock_index + "locked_".length());
        		Log.i("qti-logkit.cPackage", "unlocked dir " + unlocked_dir);
        	}
        	
        	// Only an existing lock directory is renamed. When the XML went there, old_dir and
        	// new_dir are the same path, so Package.xml moves back with the files.
        	File lock_dir_file = new File(new_dir);
        	if (lock_dir_file.exists()) {
        		File unlocked_dir_file = new File(unlocked_dir);
        		if (!lock_dir_file.renameTo(unlocked_dir_file)) {
        			Log.i("qti-logkit.cPackage", "Rename failure for " + new_dir + " to " + unlocked_dir);
        			throw new IllegalArgumentException();
        		}
        	}
        	
        	// The reverse of the earlier fix-up: files that moved out with the directory get the
        	// lock prefix swapped back to mLocation.
        	for (int i = 0; i < mFiles.size(); ++i) {
				cFileInfo finfo = mFiles.get(i);
				
				if (finfo.exists() == false) {
					/* update the absolute path of any files that were moved
					 * along with the directory out of the lock location */
					String new_path = finfo.getAbsolutePath().replace(GetLockDir(), mLocation);
					cFileInfo new_finfo = new cFileInfo(new_path, finfo);
					
					if (new_finfo.exists())
						mFiles.set(i, new_finfo);
				}
			}
        	
        	final_dir = unlocked_dir;
        }

        Log.i("qti-logkit.cPackage", "Package created at " + final_dir + "Package.xml");
	}
	
	/**
	 * Runs on the caller's thread under the object's monitor. The package is marked Deleted and
	 * recorded in history and in the deleted-packages store before any file is removed. Each file,
	 * then Package.xml, then the directory is deleted. Failures are only logged, and the directory
	 * goes only if it is empty by then.
	 */
	public void DeletePackage() {
		synchronized(this) {
			Log.e("qti-logkit.cPackage", "DeletePackage: " + mName);
			
			mState = eState.Deleted;
			mParent.mHistory.AddHistory(cHistory.eTag.PackageDeleted, Long.toString(GetTimestamp()));
			
			cDeletedPackages.AddDeletedPackage(this, mParent);
			
			//delete all the files
			for (int i = 0; i < mFiles.size(); ++i) {
				try {
					File f = mFiles.get(i);
					if (f.delete()) {
						Log.e("qti-logkit.cPackage", "Deleted: " + f.getAbsolutePath());
					}
				} catch (Exception e) {
					Log.e("qti-logkit.cPackage", "Exception deleting file: " + e);
				}
			}
			
			// Package.xml lives in the lock directory while mLockedBy is set, matching where
			// CreateXML wrote it.
			String dir = mLocation;
			if (mLockedBy != null)
				dir = GetLockDir();
			
			//delete the package file
			try {
				File f = new File(dir, "Package.xml");
				if (f.delete()) {
					Log.e("qti-logkit.cPackage", "Deleted: " + f.getAbsolutePath());
				}
			} catch (Exception e) {
				Log.e("qti-logkit.cPackage", "Exception deleting: " + dir + "Package.xml" + " " + e);
			}
			
			//delete the directory
			try {
				File f = new File(dir);
				if (f.isDirectory()) {
					if (f.delete()) {
						Log.e("qti-logkit.cPackage", "Deleted: " + f.getAbsolutePath());
					}
				}
			} catch (Exception e) {
				Log.e("qti-logkit.cPackage", "Exception deleting: " + dir + " " + e);
			}
		}
	}
	
	/**
	 * Returns the type name of the active network, or "None" when there is none.
	 */
	public String GetConnectionStatus() {
		ConnectivityManager cm = (ConnectivityManager)mParent.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		String connectionStatus = "None";
		if (activeNetwork != null) {
			connectionStatus = activeNetwork.getTypeName();
		}
		return connectionStatus;
	}
	
	/**
	 * Produces the form the string constructor parses, e.g.
	 * "12345,pkg,/data/logs/pkg1/,Zipped,<status>,/data/logs/pkg1/a.log.zip". Metadata other than
	 * paths is not included.
	 */
	public String GetDeleteString() {
		String out = new String();
		out = out + Long.toString(mTimestamp);
		out = out + "," + mName;
		out = out + "," + mLocation;
		out = out + "," + mState.name();
		out = out + "," + mUploadStatus;
		for (cFileInfo info : mFiles) {
			out = out + "," + info.getAbsolutePath();
		}
		return out;
	}
	
	/**
	 * Returns new plain File objects, so callers get the paths without the cFileInfo metadata and
	 * cannot change mFiles through the list.
	 */
	public List<File> GetFiles() {
		List<File> ret = new ArrayList<File>();
		
		for (int i = 0; i < mFiles.size(); ++i) {
			ret.add(new File(mFiles.get(i).getAbsolutePath()));
		}
		
		return ret;
	}
	
	public String GetLocation() {
		return mLocation;
	}
	
	public String GetLockDir() {
		return GetLockDir(mLocation);
	}
	
	public String GetLockInfo() {
		return mLockedBy;
	}
	
	public String GetName() {
		return mName;
	}
	
	/**
	 * Adds up the file lengths, with missing files counting as 0 by File.length, plus Package.xml
	 * from the lock directory when locked or mLocation otherwise.
	 */
	public long GetPackageSize() {
		long ret = 0;
		
		for (cFileInfo finfo : mFiles) {
			ret += finfo.length();
		}
		
		try {
			String dir = mLocation;
			if (mLockedBy != null)
				dir = GetLockDir();
			File dirfile = new File(dir, "Package.xml");
			ret += dirfile.length();
		} catch (Exception e) {
			Log.i("qti-logkit.cPackage", "Error finding pkg file ", e);
		}
		
		return ret;
	}
	
	public eState GetState() {
		return mState;
	}
	
	public long GetTimestamp() {
		//the timestamp is the identifier of the package
		return mTimestamp;
	}
	
	/**
	 * Packaging step run from the handler. It accepts only Packaging or PackagingFailed, and fails
	 * if another app holds the lock. It copies every file not yet in the lock directory there,
	 * removes the original and any parent directory left empty, expands SecondDiag captures, then
	 * clears the lock. The final CreateXML moves the directory back to mLocation and records the
	 * outcome.
	 */
	protected void InternalPerformPackage() {
		synchronized (this) {
			if ((mState != eState.PackagingFailed) && (mState != eState.Packaging)) {
				Log.i("qti-logkit.cPackage", "InternalPerformPackage: Package is not in failed state " + ToString(mState));
				return;
			}
			
			if (mLockedBy != null && !mLockedBy.equals(mParent.getPackageName())) {
				Log.i("qti-logkit.cPackage", "InternalPerformPackage failed as package is locked by " + mLockedBy);
				
				mState = eState.PackagingFailed;
				String notify_str = mParent.getResources().getString(R.string.packageLocked);
				mParent.SendNotify(cNotify.eNotificationTypes.PackageError, notify_str);
				mParent.PackageStateChanged(this, mState);
				
				return;
			}
			
			Log.i("qti-logkit.cPackage", "InternalPerformPackage");
			mState = eState.Packaging;
			mParent.PackageStateChanged(this, mState);
			
			// An unlocked package, for example after a retry, has to claim the lock and rewrite
			// the XML, which also moves the directory into the lock directory before copying
			// starts.
			if (mLockedBy == null) {
				mLockedBy = mParent.getPackageName();
				/* if we are starting to package, then we need to rewrite
				 * the Package.xml to indicate the current status */
				try {
					CreateXML(mLocation, mName, mTimestamp, mState, mFiles);
				} catch (Exception e) {
					mState = eState.Invalid;
					Log.i("qti-logkit.cPackage", "Package.xml creation error ", e);
					String message = mParent.getResources().getString(R.string.packageError);
					mParent.SendNotify(cNotify.eNotificationTypes.PackageError, message);
					return;
				}
			}
			
			for (int i = 0; i < mFiles.size(); ++i) {
				cFileInfo finfo = mFiles.get(i);
				// getParent lacks the trailing slash that GetLockDir carries, so one is added
				// before comparing.
				String dir = finfo.getParent() + "/";
				
				if (dir.equals(GetLockDir())) {
					Log.i("qti-logkit.cPackage", "File exists in correct location");
					continue;
				}
				
				Log.i("qti-logkit.cPackage", "Copying file " + finfo.getAbsolutePath() + " to " + GetLockDir() + finfo.getName());

				List<String> details = new ArrayList<String>();
				details.add(finfo.getAbsolutePath());
				// The history entry names the destination as the unlocked location, where the file
				// ends up once packaging finishes, not the lock-directory copy.
				details.add(mLocation + finfo.getName());
				mParent.mHistory.AddHistory(cHistory.eTag.FileMoving, details);

				File f = new File(GetLockDir(), finfo.getName());
				if (cService.CopyFile(finfo, f)) {
					f.setReadable(true, false);
					mParent.mHistory.AddHistory(cHistory.eTag.FileMoved, f.getAbsolutePath());
					
					Intent intent = new Intent("com.qualcomm.qti.logkit.intent.action.cAutomation.Automation");
					intent.putExtra("LogCreated", f.getAbsolutePath());
					mParent.sendBroadcastAsUser(intent, android.os.Process.myUserHandle());

					// The copy constructor carries the metadata over to the new path before the
					// original is deleted.
					cFileInfo movedfinfo = new cFileInfo(f.getAbsolutePath(), finfo);
					mFiles.set(i, movedfinfo);
					
					//delete the original file, and its directory if that is now empty
					String path = finfo.getParent();
					finfo.delete();
					
					File emptyCheck = new File(path);
					if (emptyCheck.exists() && emptyCheck.isDirectory()) {
						if (emptyCheck.list().length == 0) {							
							Log.i("qti-logkit.cPackage", "Deleting empty directory " + path);
							if (!emptyCheck.delete()) {
								Log.i("qti-logkit.cPackage", "Error deleting empty directory " + path);
							}
						}
					}
					
					// A capture whose name contains "SecondDiag" is handed to
					// cISFStore.GeneratePCAP, and the lock directory is then rescanned for new
					// output.
					if (f.getName().contains("SecondDiag")) {
						cISFStore.GeneratePCAP(f.getAbsolutePath());
						
						/* We need to see if more files were generated, and if so, 
						 * add them to the package. */
						File dir_f = new File(GetLockDir());
						File dir_files[] = dir_f.listFiles();
						
						// Any file in the lock directory that is neither Package.xml nor already
						// in mFiles is added. It inherits the source file's metadata, with its own
						// OrigPath, OrigSize and MD5. The outer loop later reaches these appended
						// entries and skips them because they already sit in the lock directory.
						for (int j = 0; j < dir_files.length; ++j) {
							/* We must have it in the list or it must be 
							 * Package.xml for it not to be added as a new record. */
							boolean found = false;
							for (int k = 0; k < mFiles.size(); ++k) {
								if ((dir_files[j].getAbsolutePath().equals(mFiles.get(k).getAbsolutePath())) || (dir_files[j].getName().equals("Package.xml"))) {
									found = true;
									break;
								}
							}
							
							if (found == false) {
								Log.i("qti-logkit.cPackage", "File " + dir_files[j].getName() + " generated by PCAP, adding to package");
								
								cFileInfo newfinfo = new cFileInfo(dir_files[j].getAbsolutePath(), movedfinfo);
								newfinfo.mOrigPath = dir_files[j].getAbsolutePath();
								newfinfo.mOrigSize = Long.toString(dir_files[j].length());
								newfinfo.mMD5 = CalculateMD5(dir_files[j].getAbsolutePath());
								mFiles.add(newfinfo);
							}
						}
					}
				} else {
					// The loop goes on with the remaining files. The failed state blocks the
					// Packaged transition below and stays in the rewritten XML, so a later
					// RePackage can retry.
					mState = eState.PackagingFailed;
					String message = mParent.getResources().getString(R.string.packageCopyFailure);
					mParent.SendNotify(cNotify.eNotificationTypes.PackageError, message);
				}
			}
			
			/* If we did not encounter any errors, then the package is correctly
			 * packaged. */
			if (mState == eState.Packaging)
				mState = eState.Packaged;
			
			/* Reset the package to be unlocked */
			mLockedBy = null;
			
			/* Rewrite Package.xml to reflect the new locations */
			try {
				// With mLockedBy now null, this write also renames the lock directory back to
				// mLocation and repoints mFiles.
				CreateXML(mLocation, mName, mTimestamp, mState, mFiles);
			} catch (Exception e) {
				mState = eState.Invalid;
				Log.i("qti-logkit.cPackage", "Package.xml creation error ", e);
				String message = mParent.getResources().getString(R.string.packageError);
				mParent.SendNotify(cNotify.eNotificationTypes.PackageError, message);
			}
			
			mParent.PackageStateChanged(this, mState);
		}
	}
	
	/**
	 * Reloads the package from disk, preferring the lock directory when it holds a Package.xml.
	 * ReadPackage assigns fields only after a full successful parse, so when a read from mLocation
	 * fails, the previous values stay and that state is reported.
	 */
	protected void InternalPerformRescan() {
		synchronized (this) {
			boolean lockedCheck = new File(GetLockDir(), "Package.xml").exists();
			
			try {
				if (lockedCheck)
					ReadPackage(GetLockDir());
				else
					ReadPackage(mLocation);
			} catch (Exception e) {
				Log.i("qti-logkit.cPackage", "Package read failure " + e);
				
				// A failed read from the lock directory is queued again a second later rather than
				// reported. Only a failure at the unlocked location sends the recovery notification.
				if (lockedCheck) {
					mHandler.postDelayed(this::Rescan, 1000);
					return;
				}
				
				mParent.SendNotify(cNotify.eNotificationTypes.PackageError, mParent.getResources().getString(R.string.packageRecoveryFailure));
			}
			
			// A Package.xml in the lock directory that carries no LockedBy is not accepted as
			// final. The rescan is queued again a second later instead of reporting a state.
			if (lockedCheck && mLockedBy == null) {
				mHandler.postDelayed(this::Rescan, 1000);
				return;
			}
			
			// Reached after a successful read, or after a failed unlocked read that has already
			// sent the recovery notification.
			mParent.PackageStateChanged(this, mState);
		}
	}
	
	/**
	 * Zipping step run from the handler. It accepts Packaged, Zipping or ZippingFailed, and fails
	 * if another app holds the lock. It claims the lock, and the CreateXML call moves the
	 * directory into the lock directory. Each file is compressed into the lock directory, the lock
	 * is cleared and the XML rewritten, which moves everything back, and only then are the
	 * originals deleted.
	 */
	protected void InternalPerformZip() {
		synchronized (this) {
			if ((mState != eState.Packaged) && (mState != eState.ZippingFailed) && (mState != eState.Zipping)) {
				Log.i("qti-logkit.cPackage", "InternalPerformZip: Package is not in correct state " + ToString(mState));
				return;
			}
			
			if (mLockedBy != null && !mLockedBy.equals(mParent.getPackageName())) {
				Log.i("qti-logkit.cPackage", "InternalPerformZip failed as package is locked by " + mLockedBy);
				
				mState = eState.ZippingFailed;
				String notify_str = mParent.getResources().getString(R.string.packageLocked);
				mParent.SendNotify(cNotify.eNotificationTypes.PackageError, notify_str);
				mParent.PackageStateChanged(this, mState);
				
				return;
			}
			
			if (mLockedBy == null) {
				mLockedBy = mParent.getPackageName();
			}
			
			Log.i("qti-logkit.cPackage", "InternalPerformZip");
			mState = eState.Zipping;
			mParent.PackageStateChanged(this, mState);
			
			try {
				CreateXML(mLocation, mName, mTimestamp, mState, mFiles);
			} catch (Exception e) {
				mState = eState.Invalid;
				Log.i("qti-logkit.cPackage", "Package.xml creation error ", e);
				String message = mParent.getResources().getString(R.string.packageError);
				mParent.SendNotify(cNotify.eNotificationTypes.PackageError, message);
				return;
			}
			
			List<File> filesToDelete = new ArrayList<File>();
			// Captured before the loop; the loop only replaces entries, so the count stays right
			// for the progress reports.
			int numToZip = mFiles.size();
			
			mParent.PackageZipProgress(this, 0, numToZip);
			
			for (int i = 0; i < mFiles.size(); ++i) {
			
				cFileInfo finfo = mFiles.get(i);
				
				String name = finfo.getName();
				// Entries already ending in ".zip", such as ones zipped by an earlier partial run,
				// only advance progress. The length check means a file named exactly ".zip" is
				// still zipped.
				if (name.length() > 4 && name.substring(name.length() - 4).equals(".zip")) {
					mParent.PackageZipProgress(this, i+1, numToZip);
					continue;
				}
				
				// Each archive goes into the lock directory as "<name>.zip", holding one entry
				// named after the original file.
				cFileInfo zipfinfo = new cFileInfo(GetLockDir(), finfo.getName() + ".zip");
				Log.i("qti-logkit.cPackage", "new zip file " + zipfinfo.getAbsolutePath());
				
				List<String> details = new ArrayList<String>();
				details.add(finfo.getAbsolutePath());
				details.add(zipfinfo.getAbsolutePath());
				mParent.mHistory.AddHistory(cHistory.eTag.FileZipping, details);

				try {
					// Any archive left from an earlier attempt is removed first, so the new one
					// starts empty.
					if (zipfinfo.exists())
						zipfinfo.delete();
					
					ZipOutputStream zipstream = new ZipOutputStream(new FileOutputStream(zipfinfo));
					FileInputStream fis = null;
					try {

					//write the zip
					fis = new FileInputStream(finfo);
					ZipEntry ze = new ZipEntry(finfo.getName());
					zipstream.putNextEntry(ze);
					
					byte[] buffer = new byte[1024];
					int length = fis.read(buffer, 0, buffer.length);
					while (length > 0) {
						zipstream.write(buffer, 0, length);
				        length = fis.read(buffer, 0, buffer.length);
					}
					
					zipstream.closeEntry();
					} finally {

					//close resources
			        if (fis != null) fis.close();
			        zipstream.close();
					}
			        
			        // The MD5 recorded for the entry is that of the archive, not the original,
			        // since the archive is what the entry points to afterwards. It is carried over
			        // by the copy constructor below.
			        finfo.mMD5 = CalculateMD5(zipfinfo.getAbsolutePath());
			 
				} catch(Exception e) {
					// A failed file is marked ZippingFailed, its partial archive is removed and
					// its original entry kept, and the loop continues. Its progress step is not
					// reported.
					Log.e("qti-logkit.cPackage", "zip exception: " + e);
					mState = eState.ZippingFailed;
					zipfinfo.delete();
					String message = mParent.getResources().getString(R.string.packageZipFailure);
					mParent.SendNotify(cNotify.eNotificationTypes.PackageError, message);
					continue;
				}
				
				// Originals are not deleted yet; they are removed only after the final Package.xml
				// no longer lists them.
				filesToDelete.add(finfo);
				finfo = new cFileInfo(zipfinfo.getAbsolutePath(), finfo);
				mFiles.set(i, finfo);
				zipfinfo.setReadable(true, false);
				mParent.mHistory.AddHistory(cHistory.eTag.FileZipped, zipfinfo.getAbsolutePath());
				
				Intent intent = new Intent("com.qualcomm.qti.logkit.intent.action.cAutomation.Automation");
				intent.putExtra("ZipCreated", zipfinfo.getAbsolutePath());
				mParent.sendBroadcastAsUser(intent, android.os.Process.myUserHandle());
				
				mParent.PackageZipProgress(this, i+1, numToZip);
			}
			
			/* If we did not encounter any errors, then the package is correctly
			 * zipped. */
			if (mState == eState.Zipping)
				mState = eState.Zipped;
			
			/* Reset the package to be unlocked */
			mLockedBy = null;
			
			/* Rewrite Package.xml to reflect the new locations */
			try {
				CreateXML(mLocation, mName, mTimestamp, mState, mFiles);
			} catch (Exception e) {
				mState = eState.Invalid;
				Log.i("qti-logkit.cPackage", "Package.xml creation error ", e);
				String message = mParent.getResources().getString(R.string.packageError);
				mParent.SendNotify(cNotify.eNotificationTypes.PackageError, message);
			}
			
			/* Delete the original files that were zipped */
			for (int i = 0; i < filesToDelete.size(); ++i) {
				File tmp = filesToDelete.get(i);
				
				//if the file is no longer in the lock directory, it was moved
				//to the unlocked location, so delete it there
				if (tmp.exists() == false) {
					String new_path = tmp.getAbsolutePath().replace(GetLockDir(), mLocation);
	            	tmp = new File(new_path);
				}
				Log.i("qti-logkit.cPackage", "deleting file " + tmp.getAbsolutePath());
				tmp.delete();
			}
			mParent.PackageStateChanged(this, mState);
		}
	}
	
	/**
	 * Only queues the work. InternalPerformPackage ignores the request unless the state is
	 * Packaging or PackagingFailed.
	 */
	public void RePackage() {
		synchronized(this) {
			Message message = new Message();
			message.what = eMsgType.PerformPackage.ordinal();
			message.obj = this;
			mHandler.sendMessage(message);
		}
	}
	
	/**
	 * Parses the Package.xml in location and checks each listed file against its recorded size,
	 * modification time and MD5; any mismatch or missing file marks the package Invalid. All
	 * results are gathered in locals and copied into the fields only after the whole file parses
	 * and a nonzero timestamp was found, so a throw leaves the object unchanged.
	 */
	protected void ReadPackage(String location) throws Exception {
		String tmp_location = mLocation;
		String name = null;
		String tmp_lockby = null;
		String tmp_unlockby = null;
		String deviceid = null;
		String username = null;
		String metabuildid = null;
		String clientname = null;
		String clientversion = null;
		String modemversion = null;
		String socid = null;
		String platformid = null;
		String trigger = null;
		String rule_id = null;
		String upload_status = null;
		String config_ver = null;
		String lkcore_ver = null;

		long timestamp = 0;
		eState state = eState.Begin;
		
		if (location.charAt(location.length() - 1) != '/')
			location += '/';
		
		Log.i("qti-logkit.cPackage", "Reading package from " + location);
		
		// When reading from a lock directory, the unlocked location is rebuilt by removing
		// "locked_": "/data/logs/locked_pkg1/" gives "/data/logs/pkg1/". That unlocked path is
		// what mLocation receives.
		if (location.indexOf("locked_") != -1) {
			String tmp = location.substring(0, location.indexOf("locked_"));
			tmp = tmp + location.substring(tmp.length() + "locked_".length());
	
			Log.i("qti-logkit.cPackage", "unlocked dir " + tmp);
			
			tmp_location = tmp;
		} else {
			tmp_location = location;
		}
		
		List<cFileInfo> files = new ArrayList<cFileInfo>();
		// Starts as Begin and is replaced by the Package element's State. File checks that come
		// after it can then lower it to Invalid; CreateXML always writes Package before its File
		// elements.
		eState tmp_state = eState.Begin;
		
		File infile = new File(location, "Package.xml");
		XmlPullParser parser = Xml.newPullParser();
        FileInputStream fis = new FileInputStream(infile);
        try {
        parser.setInput(fis, null);
        
        int event;
        for (event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        	if (event == XmlPullParser.START_TAG) {
        		Log.i("qti-logkit.cPackage", "Start tag " + parser.getName());
        		
        		if (parser.getName().equals("Package")) {
        			String version = parser.getAttributeValue(null, "Version");
        			String location_str = parser.getAttributeValue(null, "Location");
        			String name_str = parser.getAttributeValue(null, "Name");
        			String timestamp_str = parser.getAttributeValue(null, "Timestamp");
        			String state_str = parser.getAttributeValue(null, "State");
        			String lock_str = parser.getAttributeValue(null, "LockedBy");
        			String unlock_str = parser.getAttributeValue(null, "UnlockedBy");
        			String deviceid_str = parser.getAttributeValue(null, "DeviceID");
        			String user_str = parser.getAttributeValue(null, "User");
        			String metabuild_str = parser.getAttributeValue(null, "MetabuildID");
        			String clientname_str = parser.getAttributeValue(null, "Client");
        			String clientversion_str = parser.getAttributeValue(null, "ClientVersion");
        			String modemversion_str = parser.getAttributeValue(null, "ModemVersion");
        			String socid_str = parser.getAttributeValue(null, "SOCID");
        			String platformid_str = parser.getAttributeValue(null, "PlatformID");
        			String trigger_str = parser.getAttributeValue(null, "Trigger");
        			String ruleid_str = parser.getAttributeValue(null, "RuleID");
        			String uploadstatus_str = parser.getAttributeValue(null, "UploadStatus");
        			String configver_str = parser.getAttributeValue(null, "ConfigVer");
        			String lkcorever_str = parser.getAttributeValue(null, "LKCoreVer");
        			
        			Log.i("qti-logkit.cPackage", "Package:"
        					+ "\n  Version:        " + version
        					+ "\n  Location:       " + location_str
        					+ "\n  Name:           " + name_str
        					+ "\n  Timestamp:      " + timestamp_str
        					+ "\n  State:          " + state_str
        					+ "\n  LockedBy:       " + lock_str
        					+ "\n  UnlockedBy:     " + unlock_str
        					+ "\n  DeviceID:       " + deviceid_str 
        					+ "\n  Username:       " + user_str
        					+ "\n  MetabuildID:    " + metabuild_str
        					+ "\n  Client:         " + clientname_str
        					+ "\n  ClientVersion:  " + clientversion_str
        					+ "\n  ModemVersion:   " + modemversion_str
        					+ "\n  SOCID:          " + socid_str
        					+ "\n  PlatformID:     " + platformid_str
        					+ "\n  Trigger:        " + trigger_str
        					+ "\n  RuleID:         " + ruleid_str
        					+ "\n  UploadStatus:   " + uploadstatus_str 
        					+ "\n  ConfigVer:   " + configver_str
        					+ "\n  LKCoreVer:   " + lkcorever_str);
        			
        			long ts_rcv = Long.parseLong(timestamp_str, 10);
        			eState state_rcv = FromString(state_str);
        			
        			// Version, Location, Name, Timestamp and State are the attributes CreateXML
        			// always writes; missing any of them rejects the file.
        			if (version == null || location_str == null || 
        					name_str == null || timestamp_str == null || 
        					state_str == null) {
        				Log.e("qti-logkit.cPackage", "missing a required item");
        				throw new IllegalArgumentException();
        			}
        			
        			// A Location that matches neither the unlocked path nor its lock directory
        			// means the directory was moved. This is only logged, and the directory
        			// actually read from wins.
        			if (!location_str.equals(tmp_location)) {
        				if (!location_str.equals(GetLockDir(tmp_location))) {
	        				Log.i("qti-logkit.cPackage", "location mismatch, Package.xml moved.\n location:  " + location_str + " mLocation: " + tmp_location + " lockDir:   " + GetLockDir(tmp_location));
        				}
        			}
        			
        			tmp_lockby = lock_str;
        			tmp_unlockby = unlock_str;
        			timestamp = ts_rcv;
        			name = name_str;
        			deviceid = deviceid_str;
        			username = user_str;
        			metabuildid = metabuild_str;
        			clientname = clientname_str;
        			clientversion = clientversion_str;
        			modemversion = modemversion_str;
        			socid = socid_str;
        			platformid = platformid_str;
        			trigger = trigger_str;
        			rule_id = ruleid_str;
        			upload_status = uploadstatus_str;
        			config_ver = configver_str;
        			lkcore_ver = lkcorever_str;
        			tmp_state = state_rcv;
        		} else if (parser.getName().equals("File")) {
        			String name_str = parser.getAttributeValue(null, "Name");
        			String location_str = parser.getAttributeValue(null, "Location");
        			String size_str = parser.getAttributeValue(null, "Size");
        			String modified_str = parser.getAttributeValue(null, "Modified");
        			String origpath_str = parser.getAttributeValue(null, "OrigPath");
        			String origsize_str = parser.getAttributeValue(null, "OrigSize");
        			String networktype_str = parser.getAttributeValue(null, "NetworkType");
        			String lat_str = parser.getAttributeValue(null, "Latitude");
        			String long_str = parser.getAttributeValue(null, "Longitude");
        			String alt_str = parser.getAttributeValue(null, "Altitude");
        			String MD5 = parser.getAttributeValue(null, "MD5");
        			Log.i("qti-logkit.cPackage", "File:"
        					+ "\n  Name:     " + name_str
        					+ "\n  Location: " + location_str
        					+ "\n  Size:     " + size_str
        					+ "\n  Modified: " + modified_str
        					+ "\n  OrigPath: " + origpath_str
        					+ "\n  OrigSize: " + origsize_str
        					+ "\n  NetworkType: " + networktype_str
        					+ "\n  Latitude: " + lat_str
        					+ "\n  Longitude: " + long_str
        					+ "\n  Altitude: " + alt_str
        					+ "\n  MD5: " + MD5);
        			
        			// Files written without a Location sat in the package directory, which
        			// CreateXML leaves implicit.
        			if (location_str == null)
        				location_str = tmp_location;
        			
        			// The recorded directory is tried first and its lock directory second, so
        			// files left on either side of an interrupted rename are still found.
        			cFileInfo finfo = new cFileInfo(location_str, name_str);
        			
        			/* check for existance of file in lock dir */
        			if (!finfo.exists())
        				finfo = new cFileInfo(GetLockDir(location_str), name_str);
        			
        			finfo.mOrigPath = origpath_str;
        			finfo.mOrigSize = origsize_str;
        			finfo.mNetworkType = networktype_str;
        			finfo.mLat = lat_str;
        			finfo.mLong = long_str;
        			finfo.mAlt = alt_str;
        			finfo.mMD5 = MD5;
        			
        			// A size mismatch always invalidates. A modification-time mismatch is forgiven
        			// only if the current MD5 equals the stored one. Files never zipped keep
        			// "unknown" as their MD5, and CalculateMD5 returns 32 hex digits or "", so a
        			// changed timestamp on such a file always invalidates.
        			if (finfo.exists()) {
        				if (Long.parseLong(size_str, 10) != finfo.length()) {
        					Log.i("qti-logkit.cPackage", "bad size for file " + name_str + " " + finfo.length());
        					tmp_state = eState.Invalid;
        				} else if (Long.parseLong(modified_str, 10) != finfo.lastModified()) {
        					Log.i("qti-logkit.cPackage", "bad modified date for file " + name_str + " " + finfo.lastModified());
        					/* check the md5sum in this case */
        					String tmp5 = CalculateMD5(finfo.getAbsolutePath());
        					if (MD5.equals(tmp5))
        						Log.i("qti-logkit.cPackage", "md5 match, modified date ignored");
        					else
        						tmp_state = eState.Invalid;
        				} else {
        					Log.i("qti-logkit.cPackage", "found file " + name_str + " all fields match");
        				}
        			} else {
        				Log.i("qti-logkit.cPackage", "missing file " + name_str);
        				tmp_state = eState.Invalid;
        			}
        			
        			// Every listed file is kept, even a missing or mismatched one, so the package
        			// still refers to it.
        			files.add(finfo);
        		}
        	} else if (event == XmlPullParser.END_TAG) {
            	Log.i("qti-logkit.cPackage", "End tag " + parser.getName());
            }
        }
        } finally {
        	fis.close();
        }
        
        // Zero means no Package element was parsed, or it carried timestamp 0; either way the file
        // is rejected.
        if (timestamp == 0) {
			Log.e("qti-logkit.cPackage", "missing a required item");
			throw new IllegalArgumentException();
		}
        
        mLocation = tmp_location;
		mName = name;
		mTimestamp = timestamp;
		mState = tmp_state;
		mFiles = files;
		mLockedBy = tmp_lockby;
		mUnlockedBy = tmp_unlockby;
        mDeviceID = deviceid;
        mUsername = username;
        mMetabuildID = metabuildid;
        mClientName = clientname;
        mClientVersion = clientversion;
        mModemVersion = modemversion;
        mSOCID = socid;
        mPlatformID = platformid;
        mTrigger = trigger;
        mRuleID = rule_id;
        mUploadStatus = upload_status;
        mConfigVer = config_ver;
        mLKCoreVer = lkcore_ver;
        Log.i("qti-logkit.cPackage", location + "Package.xml parsed successfully");
	}
	
	/**
	 * Queues InternalPerformRescan. The lock only covers building and sending the message; the
	 * read happens later on the handler thread.
	 */
	public void Rescan() {
		synchronized(this) {
			Message message = new Message();
			message.what = eMsgType.PerformRescan.ordinal();
			message.obj = this;
			mHandler.sendMessage(message);
		}
	}
	
	/**
	 * Queues InternalPerformZip, which ignores the request unless the state is Packaged, Zipping
	 * or ZippingFailed.
	 */
	public void ZipFiles() {
		synchronized(this) {
			Message message = new Message();
			message.what = eMsgType.PerformZip.ordinal();
			message.obj = this;
			mHandler.sendMessage(message);
		}
	}
	
	/**
	 * Two packages are equal when their timestamps match, whatever their other fields.
	 */
	@Override
	public boolean equals(Object o) {
		//no need to do base check, all packages with the same timestamp are identical
		if (o instanceof cPackage) {
			if (this.mTimestamp == ((cPackage) o).GetTimestamp()) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * A File that also carries the per-file metadata written into Package.xml. Each field defaults
	 * to "unknown", and that text is what gets written when nothing else was set.
	 */
	public static class cFileInfo extends File {
		public String mOrigPath = "unknown";
		public String mOrigSize = "unknown";
		public String mNetworkType = "unknown";
		public String mLat = "unknown";
		public String mLong = "unknown";
		public String mAlt = "unknown";
		public String mMD5 = "unknown";
		
		public cFileInfo(String dirname, String filename) {
			super(dirname, filename);
		}
		
		public cFileInfo(String pathname) {
			super(pathname);
		}
		
		/**
		 * Used whenever a file moves to a new path: the path changes, and all seven metadata
		 * fields are copied from the old entry.
		 */
		public cFileInfo(String pathname, cFileInfo copy) {
			super(pathname);
			mOrigPath = copy.mOrigPath;
			mOrigSize = copy.mOrigSize;
			mNetworkType = copy.mNetworkType;
			mLat = copy.mLat;
			mLong = copy.mLong;
			mAlt = copy.mAlt;
			mMD5 = copy.mMD5;
		}
	}
	
	/**
	 * The ordinal is sent as Message.what and compared the same way in handleMessage, so only the
	 * three Perform values are ever sent.
	 */
	enum eMsgType {
		Begin,
		
		PerformPackage,
		PerformZip,
		PerformRescan,
		
		End
	}
	
	/**
	 * States are persisted by name through name() and valueOf, in Package.xml and in delete
	 * strings, so renaming a constant stops existing files from loading.
	 */
	enum eState {
		Begin,
		
		Packaging,
		Packaged,
		PackagingFailed,
		Zipping,
		Zipped,
		ZippingFailed,
		Invalid,
		Deleted,
		
		End
	}
}
