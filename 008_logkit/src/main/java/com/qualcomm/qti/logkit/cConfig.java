package com.qualcomm.qti.logkit;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.FileObserver;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

/**
 * Instances start with empty option, heading and scenario lists and stay mostly unset until
 * ParseCommands and ParseConfigs run; the accessors synchronize on the instance, while the parse
 * methods do not.
 */
public class cConfig
{

    private static final String TAG = "qti-logkit.cConfig";

    /**
     * Set from the root element's Name attribute only after a whole document has parsed, so a
     * document that fails partway leaves the previous name in place.
     */
    protected String 	 	 		 mName;
    /**
     * Version of the last fully parsed configuration; it is saved under the Config-Version
     * preference and compared with the saved value to decide whether all saved preferences are
     * cleared.
     */
    protected String 				 mVersion = null;
    /**
     * Both come from the commands file's root element and are only logged within this class.
     */
    protected String				 mCommandVersion;
    protected String				 mCommandName;
    /**
     * Every command defined in the commands file, in file order; each ParseCommands call replaces
     * it, and GetCommand and both UI element parsers search it by name.
     */
    protected List<cCommand>		 mCommands;
    
    
    /**
     * Storage destinations; null until a StorageLocation section closes or ParseConfigs installs
     * the defaults, and a second StorageLocation section is rejected while it is non-null.
     */
    protected List<cPath> 		 mStorageLocations; 
    /**
     * The selected destination is held by name, not by index, so SetSelectedStorageName matches it
     * against the cPath names.
     */
    protected String				 mStorageSelected;
    /**
     * Built by ParseConfigs from every storage name, path and threshold plus the config's
     * selection, so any edit to the storage list gives a new key and the saved choice falls back
     * to the config's choice.
     */
    protected String	 	   	 	 mStorageLocationKey;

    protected List<cLogSize>	 	 mLogSizes;
    /**
     * Index into mLogSizes taken from the Selected option while parsing and then replaced by the
     * saved value; only SetSelectedLogSizeIndex checks its range.
     */
    protected int				     mLogSelectedSizeIndex;
    /**
     * Key encodes every size and the config's selected index, so a changed list of sizes ignores
     * the index saved for the old list.
     */
    protected String				 mLogSizeKey;

    protected List<cLogCount>	 	 mLogCounts;
    /**
     * Index into mLogCounts, chosen and restored the same way as the log size index.
     */
    protected int				     mLogSelectedCountIndex;
    protected String				 mLogCountKey;

    protected List<cModemFormat>	 mModemFormats;
    /**
     * Index into mModemFormats, restored from preferences under mModemFormatKey.
     */
    protected int				     mSelectedModemFormatIndex;
   	protected String 				 mModemFormatKey;  

    /**
     * Log options in config order; while a scenario is selected, that scenario's own options are
     * appended at the end, so indices past the config's options belong to the scenario until
     * ClearSelectedScenario removes them.
     */
    protected List<cConfigOption>  mLogOptions;
    /**
     * Settings entries, built from UIElementCmd and DMC elements under a Settings section.
     */
    protected List<cConfigOption>  mSettings; 

    /**
     * Submenu headings for the log and settings sections; a repeated heading with the same key and
     * name is skipped rather than rejected.
     */
    protected List<cConfigHeading> mLogHeadings;
    protected List<cConfigHeading> mSettingHeadings; 

   	protected String 				 mScenariosKey;
   	/**
   	 * Scenarios in document order; each must have a name unique among them.
   	 */
   	protected List<cScenario>      mScenarios;
   	/**
   	 * References, by submenu heading and option name, to log options that a scenario switches on
   	 * when it is selected.
   	 */
   	protected List<cScenarioItem>  mScenarioItems;
   	/**
   	 * Options defined inside a Scenario element; they join mLogOptions only while their scenario
   	 * is selected.
   	 */
   	protected List<cScenarioZipItem>  mScenarioZipItems; 
   	/**
   	 * Name of the active scenario or null; ParseConfig picks the first scenario or the one marked
   	 * Selected, and ParseConfigs clears it unless the scenario view is selected.
   	 */
   	protected String 				 mScenarioSelected;

   	protected String 				 mConfigViewKey;
   	protected List<cConfigView>    mConfigViews;
   	/**
   	 * Current view; restored in ParseConfigs with valueOf from the saved enum name.
   	 */
   	protected eConfigViews		 mConfigViewSelected;

   	/**
   	 * Index into mCrashModes; GetCrashMode reads the list at this index without checking it.
   	 */
   	protected int					 mCrashModeSelectedIndex;
   	protected List<cCrashMode>		 mCrashModes;
   	protected String					 mCrashModeKey;

   	/**
   	 * Set only by an AutoPackage element; without one it stays False.
   	 */
   	protected eAutoPackage		 mAutoPackage = eAutoPackage.False;
   	/**
   	 * These three default to true and change only when the configuration contains the matching
   	 * element; none of them is restored from preferences in this class.
   	 */
   	protected boolean				 mbAutoZip = true;
  	protected boolean				 mbAutoLaunch = true;
  	protected boolean				 mbIncludeQshrinkDB = true;
	protected boolean				 mbShowDeletedPackages = true;
  	/**
  	 * The Visible flags come only from the configuration; the Enabled flags are also restored from
  	 * preferences, and ParseConfigs forces an Enabled flag to false when its Visible flag is
  	 * false.
  	 */
  	protected boolean				 mbQSHCircularBufferVisible;
  	protected boolean				 mbQSHCircularBufferEnabled;
  	protected boolean				 mbShowWarningsVisible;
  	protected boolean				 mbShowWarningsEnabled;
  	protected boolean				 mbGenerateHeartbeat;
  	protected boolean				 mbCheckMPSSVer;

	/**
	 * Replaced by the base-10 MaxNum attribute of a DeletedPackages element.
	 */
	protected long	 			 mMaxDeletedPackages = 100;

    /**
     * Begin and End bracket the real values in these enums. AutoPackage bEnable maps true or True
     * to True and Events or events to Events; anything else gives False.
     */
    enum eAutoPackage 
	{
		Begin, 
		False,
		True,		
		Events, //only if event happened
		End
		
	}
    
    /**
     * Parsed with valueOf from a Format attribute, so the text must match a value name exactly or
     * construction throws IllegalArgumentException.
     */
    enum eModemLogFormat 
	{
		Begin, 
		QMDL,
		ISF,
		End
		
	}
    
    /**
     * Each parsed command carries one of these; CrashCollection and FWRNotification use a plain
     * cCommand, the others their own subclasses.
     */
    enum eCommandType 
	{
  
		Begin, 
		HLOS,
		DiagSend,
		Enumerated,
		Analytics,
		MonitorEvent,
		CrashCollection,
		FWRNotification,
		DropboxNotification,
		End
		
	}
    /**
     * SetSelectedConfigView accepts only values strictly between Begin and End, which leaves
     * LogView and ScenarioView.
     */
    enum eConfigViews
	{
		Begin,
		LogView,
		ScenarioView,
		End
	}
    
    /**
     * Parsed with valueOf from the Enum attribute of a CrashMode option.
     */
    enum eCrashModes
	{
		Begin,
		InternalMini,
		InternalFull,
		External,
		ExternalNotify,
		End
	}
	
	/**
	 * ConfigCmd marks command-backed options; ParseUIElementDMC picks among the three DMC kinds
	 * from the element's tag name.
	 */
	enum eConfigType 
	{
  
		Begin, 
		ConfigCmd,
		ConfigDMC,
		ConfigSecondaryDMC,
		ConfigCustomDMCPath,
		End
		
	}
	
	/**
	 * Named storage destination. The threshold text is parsed as a base-10 long, so a non-numeric
	 * LowStorageWarning throws NumberFormatException and that configuration's parse fails.
	 */
	public class cPath
		{

			String 		mName;
			String 		mPath;
			long   		mLowStorageThreshold;
			
			public cPath(String name, String path, String threshold)
			{
				mName = name;
				mPath = path;
				mLowStorageThreshold = Long.parseLong(threshold, 10);

			}

		}

	/**
	 * The size is kept as the raw attribute text, and that text is what goes into the log size
	 * preference key.
	 */
	public class cLogSize
		{
			
			
			String mSize;
			
			public cLogSize(String size)
			{
	
				mSize = size;
	
			}

		}

	/**
	 * The count is kept as the raw attribute text and is used in the log count preference key.
	 */
	public class cLogCount
	{

		String   mCount;
		
		public cLogCount(String count)
		{

			mCount = count;

		}

	}

	/**
	 * A modem log format choice with its buffering flag and an optional custom size held in bytes.
	 */
	public class cModemFormat
		{
			
			eModemLogFormat mFormat;
			boolean mbBufferOnData;
			long mCustomLogSize;			
			
			
			public cModemFormat(String format, String customLogSize, boolean bufferOnData)
			{
	
				mFormat = eModemLogFormat.valueOf(format);
				mbBufferOnData = bufferOnData;
				
				// An absent CustomLogSize is stored as 0, which ParseConfigs reads as no custom
				// size when it builds the modem format key.
				if (null == customLogSize)
				{
				
					mCustomLogSize = 0;
				
				}
				else
				{
			
					// The attribute is in megabytes and is stored in bytes; for example "8"
					// becomes 8 × 1024 × 1024 = 8388608.
					mCustomLogSize = Long.parseLong(customLogSize, 10) * 1024 * 1024;
				
				}
	
			}

		}

	/**
	 * One switchable entry of the log options or settings list; mKey is the preference key it was
	 * parsed under, and SetConfigLogOption and SetConfigSetting save mbEnabled under it.
	 */
	public class cConfigOption 
	{
  
		public String 			 mKey;
		public String  			 mHeading;
		public String  			 mName;
		public boolean 			 mbVisible;
		public boolean 			 mbEnabled;
		public int  				 mOnInterval;
		public boolean 			 mbOnStart;
		public boolean 			 mbOnStop; 
		public eConfigType	    	 mConfigType;
		public String				 mType;
		public long				 mCustomLogSize;
		public boolean				 mbGrayedOut;
		
		/**
		 * The enabled value passed in is already the saved preference value when one exists; the
		 * parsers read it before construction.
		 */
		public cConfigOption(String key, String heading, String name, boolean visible, boolean enabled, eConfigType configType, String type, int OnInterval, boolean onStart, boolean onStop, boolean userDebugOnly, String customLogSize)
		{
	
			mKey = key;
			
			// A null heading, which happens for elements that appear before any Submenu, is stored
			// as the text "null" so equals can compare headings without a null check.
			if (null == heading)
			{
			
				mHeading = "null";
			
			}
			else
			{
			
				mHeading = heading;
			
			}
	
			mName = name;
			mbVisible = visible;
			mbEnabled = enabled;
			mConfigType = configType;
			mOnInterval = OnInterval;
			mbOnStart = onStart;
			mbOnStop = onStop;
	
			// An absent type becomes Switch; ParseUIElementCmd always passes Switch, while
			// settings pass the raw Type attribute.
			if (null == type)
			{
			
				mType = "Switch";
			
			}
			else
			{
			
				mType = type;
			
			}

			mbGrayedOut = false;

			// On any build type other than userdebug, an option marked userdebug-only is forced
			// off and grayed out, overriding both the config's Enable value and the saved
			// preference.
			if (!(Build.TYPE.equals("userdebug")))
			{

				if (userDebugOnly)
				{

					mbEnabled = false;
					mbGrayedOut = true;

				}

			}
			
			if (null == customLogSize)
			{

				mCustomLogSize = 0;

			}
			else
			{

				// Megabytes to bytes, as for modem formats; for example "16" gives 16 × 1024 ×
				// 1024 = 16777216.
				mCustomLogSize = Long.parseLong(customLogSize, 10) * 1024 * 1024;

			}
	
		}

		/**
		 * Two options are equal when heading and name match, whatever their keys and flags.
		 * List.contains relies on this to reject a second element with the same heading and name,
		 * and ClearSelectedScenario relies on it to remove scenario options.
		 */
		@Override
		public boolean equals(Object o) 
		{
		    
			boolean bRet  = false;
			
	        if (o instanceof cConfigOption) 
			{

	            cConfigOption oh = (cConfigOption) o;
	            
	            if (mHeading.equals(oh.mHeading) && mName.equals(oh.mName))
				{
	            	
	            	bRet = true;
	            	
				}

	        }

	        return bRet;
	    
	    
	    }
		
	}	
	
	/**
	 * Option backed by a DMC file path instead of a command; it always runs on start, never on
	 * stop, with no interval and no custom size.
	 */
	public class cConfigDMC extends cConfigOption
	{
  
		/**
		 * Path as resolved by ParseUIElementDMC: either the file found on disk or the zip path
		 * joined to the entry name.
		 */
		public String mPath;
		
		public cConfigDMC(String key, String heading, String name, String path, boolean visible, boolean enabled, eConfigType configType, String type, boolean bUserDebugOnly)
		{
	
			super(key, heading, name, visible, enabled, configType, type, 0, true, false, bUserDebugOnly, null);
			
			mPath = path;
	
		}

	}
	
	/**
	 * Option whose action is the command named mCommandName, looked up in the outer mCommands.
	 */
	public class cConfigCmd extends cConfigOption
	{
  
		public String mCommandName;
		
		/**
		 * Used for log options, which may set an interval and on-start and on-stop flags.
		 */
		public cConfigCmd(String key, String heading, String name, String command, boolean visible, boolean enabled, String type, int OnInterval, boolean onStart, boolean onStop, boolean bUserDebugOnly, String customLogSize)
		{
	
			super(key, heading, name, visible, enabled, eConfigType.ConfigCmd, type, OnInterval, onStart, onStop, bUserDebugOnly, customLogSize);
			
			mCommandName = command;
	
		}
		
		/**
		 * Used for settings; the interval is 0, on-start true and on-stop false.
		 */
		public cConfigCmd(String key, String heading, String name, String command, boolean visible, boolean enabled, String type, boolean bUserDebugOnly, String customLogSize)
		{

			super(key, heading, name, visible, enabled, eConfigType.ConfigCmd, type, 0, true, false, bUserDebugOnly, customLogSize);
			
			mCommandName = command;

		}

		/**
		 * Searches the outer mCommands in order and returns the first command whose name equals
		 * mCommandName, or null when none does. The parsers reject an undefined CommandName, so an
		 * option they built named a command that existed when it was parsed.
		 */
		public cCommand GetCommand()
		{
			
			cCommand ret = null;
			
			for (int i = 0; i < mCommands.size(); i++)
			{
			
				cCommand cmd = mCommands.get(i);
				
				if (cmd.mName.equals(mCommandName))
				{
				
					ret = cmd;
					break;
				
				}
			
			}
			
			return ret;
			
		}
		
	}

	/**
	 * A Submenu heading with its saved enabled state; mKey is its preference key.
	 */
	public class cConfigHeading 
	{
  
		public String 			 mKey;
		public String  			 mName;
		public boolean 			 mbEnabled;
		
		/**
		 * The heading argument is stored as mName.
		 */
		public cConfigHeading(String key, String heading, boolean enabled)
		{
	
			mKey = key;
			mName = heading;
			mbEnabled = enabled;
	
		}

		/**
		 * The key contains the Enable attribute text, so two Submenu elements with the same name
		 * but different Enable values count as separate headings.
		 */
		@Override
		public boolean equals(Object o) 
		{
		    
			boolean bRet  = false;
			
	        if (o instanceof cConfigHeading) 
			{

	            cConfigHeading oh = (cConfigHeading) o;
	            
	            if (mKey.equals(oh.mKey) && mName.equals(oh.mName))
				{
	            	
	            	bRet = true;
	            	
				}

	        }

	        return bRet;
	    
	    
	    }
		
	}

	/**
	 * Base command type: a name, which options refer to, and the type that decides how it is
	 * handled.
	 */
	public class cCommand
	{

		public String mName = null;
		public eCommandType mCommandType;
		
		public cCommand(String name, eCommandType type)
		{

			mName = name;
			mCommandType = type;
			
		}
		
	}

	/**
	 * Every field holds raw attribute text; ParseCommands requires all but the condition, which
	 * may be null.
	 */
	public class cHLOSCommand extends cCommand
	{

		public String mCommand;
		public String mType;
		public String mExtension;
		public String mCondition;
		
		public cHLOSCommand(String name, String command, String type, String extension, String condition)
		{
			
			super(name, eCommandType.HLOS);
			
			mCommand = command;
			mType = type;
			mExtension = extension;
			mCondition = condition;
			
		}

		
		
	}

	/**
	 * The command text is a hex string that ParseCommands has checked to have an even length.
	 */
	public class cDiagSendCommand extends cCommand
	{

		public String mCommand;
		
		public cDiagSendCommand(String name, String command)
		{
			
			super(name, eCommandType.DiagSend);
			
			mCommand = command;
				
		}

	}

	/**
	 * The enum name is parsed with valueOf, so an unknown name throws IllegalArgumentException
	 * here and fails the whole commands parse.
	 */
	public class cEnumeratedCommand extends cCommand
	{

		public cEnumStreamingThread.eEnumDataType mEnum;
		
		public cEnumeratedCommand(String name, String enumerated)
		{
			
			super(name, eCommandType.Enumerated);
			
			mEnum = cEnumStreamingThread.eEnumDataType.valueOf(enumerated);
			
		}

	}

	/**
	 * The frequency is kept as text; the enum name is parsed with valueOf and throws on an unknown
	 * name.
	 */
	public class cAnalyticsCommand extends cCommand
	{

		public cAnalyticsStreamingThread.eAnalyticsCommand mEnum;
		public String mFrequency;
		
		public cAnalyticsCommand(String name, String enumerated, String freq)
		{
			
			super(name, eCommandType.Analytics);
			
			mFrequency = freq;
			
			mEnum = cAnalyticsStreamingThread.eAnalyticsCommand.valueOf(enumerated);
			
		}

	}

	/**
	 * Watches a file or a directory and reports matching events, with the full path, to the parent
	 * service's HandleMonitorEvent.
	 */
	public class cMonitorForEvent extends cCommand
	{

		public FileObserver mObserve = null;
		public String 		mPath = null;
		/**
		 * Either CLOSE_WRITE or MOVED_TO, chosen from the element tag in ParseCommands; onEvent
		 * accepts only events equal to it.
		 */
		protected int  		mFlag = 0;
		/**
		 * When true, content already present when StartObserver runs is reported once straight
		 * away.
		 */
		public boolean 		mbDelete = false;

		public cMonitorForEvent(String name, String path, int flag, boolean bDelete)
		{
	
			super(name, eCommandType.MonitorEvent);
			mFlag = flag;
			mPath = path;
			mbDelete = bDelete;
			Log.i(TAG, "cMonitorForEvent " + name + " " + mPath);
	
		}

		/**
		 * Can be called more than once: an earlier observer is stopped first, so each command
		 * holds at most one watch. The two sdcard arguments, when non-null, replace the matching
		 * fixed prefix of the configured path.
		 */
		public void StartObserver(String sdcard0Path, String sdcard1Path)
		{

			if (mObserve != null)
			{

				mObserve.stopWatching();

			}

			String path = mPath;

			// Only one prefix is rewritten because of the else-if. Example: a configured path
			// under sdcard0 ending in logs/out.bin with sdcard0Path "/mnt/ext/" becomes
			// "/mnt/ext/logs/out.bin"; a replacement without a trailing slash would be joined
			// directly to the next directory name.
			if (path.startsWith("/storage/sdcard0/") && sdcard0Path != null)
			{

				path = path.replace("/storage/sdcard0/", sdcard0Path);

			}
			else if (path.startsWith("/storage/sdcard1/") && sdcard1Path != null)
			{

				path = path.replace("/storage/sdcard1/", sdcard1Path);

			}

			Log.i(TAG, "StartObserver for " + mName + " " + path + " " + mFlag);
			// Stays null for a directory watch, in which case events for any name are accepted.
			String pathFilter = null;

			if (!(path.endsWith("/")))
			{

				// watch the parent directory and only accept events for this file name
				int lastSlash = path.lastIndexOf('/');
				// For "/mnt/ext/logs/out.bin" this gives the filter "out.bin" and the path
				// "/mnt/ext/logs/"; keeping the trailing slash lets fpath plus the event name form
				// a full path later.
				pathFilter = path.substring(lastSlash + 1);
				path = path.substring(0, lastSlash + 1);

				// A file that is already present raises no new event, so when mbDelete is set it
				// is reported at once.
				if (new File(path, pathFilter).exists() && mbDelete)
				{

					mParent.HandleMonitorEvent(path + pathFilter, this);


				}

			}
			else
			{

				// A path ending in a slash is watched as a directory, and a non-empty directory is
				// reported once by its own path when mbDelete is set.
				File dir = new File(path);

				if (dir.exists() && dir.isDirectory() && dir.list().length > 0 && mbDelete)
				{

					mParent.HandleMonitorEvent(path, this);

				}

			}

			// The anonymous observer captures these final copies because path and pathFilter are
			// reassigned above.
			final String fpath = path;
			final String ffilter = pathFilter;
			// FileObserver delivers onEvent on its own thread, not the caller's, so
			// HandleMonitorEvent runs there.
			mObserve = new FileObserver(path, mFlag)
			{

				public void onEvent(int event, String eventpath)
				{

					Log.i(TAG, "observed " + mName + " " + fpath + " " + eventpath + " " + event);

					// The event value must equal mFlag exactly; any other value is logged and
					// dropped.
					if (event != mFlag)
					{

						Log.i(TAG, "ignored event, bad flag");
						return;

					}

					// In a file watch, events for other names in the same directory are dropped.
					if (null != ffilter && !ffilter.equals(eventpath))
					{

						Log.i(TAG, "ignored event, bad filename");
						return;

					}

					// The parent gets the directory joined to the event name, for example
					// "/mnt/ext/logs/" plus "out.bin", together with this command.
					mParent.HandleMonitorEvent(fpath + eventpath, cMonitorForEvent.this);

				}

			};

			mObserve.startWatching();

		}

		/**
		 * Stops the watch if the command is garbage-collected while still observing.
		 */
		@Override
		protected void finalize() throws Throwable
		{

			if (mObserve != null)
			{

				mObserve.stopWatching();

			}

			super.finalize();

		}

	}

	/**
	 * A dropbox notification command; GetDropboxConfig finds it by mTag among the enabled
	 * settings.
	 */
	public class cDropboxNotify extends cCommand
	{

		public String mTag = null;
		public String mPath = null;

		public cDropboxNotify(String name, String tag, String path)
		{

			super(name, eCommandType.DropboxNotification);

			mTag = tag;
			mPath = path;
			Log.i(TAG, "cDropboxNotify " + name + " " + tag);
			// A single receiver per cConfig is shared by all dropbox commands; the first one
			// constructed creates it with the parent service.
			if (null == mDropboxReceiver)
			{

				mDropboxReceiver = new cDropboxReceiver(mParent);

			}

		}
		

	}

	/**
	 * A crash mode choice: the display name and the mode it selects.
	 */
	public class cCrashMode
	{

		String				 mName;
		eCrashModes 			 mMode;
		
		public cCrashMode(String name, eCrashModes mode)
		{
	
			mName = name;
			mMode = mode;				
	
		}

	}

	/**
	 * The view type text must match an eConfigViews name exactly, or valueOf throws.
	 */
	public class cConfigView
	{

		eConfigViews				 mViewType;
		boolean				 mbVisible;
		
		public cConfigView(String viewType, boolean visible)
		{
	
			mViewType = eConfigViews.valueOf(viewType);
			mbVisible = visible;				
	
		}

	}
	
	/**
	 * The icon may be null when no image file or zip entry could be decoded.
	 */
	public class cScenario
	{
		
		public String				 	mName;
		public Bitmap 					mIcon;
	
		public cScenario(String name, Bitmap icon)
		{

			mName = name;
			mIcon = icon;					
	
		}

		/**
		 * Scenarios are equal by name alone, so a second Scenario element with the same Name is a
		 * duplicate.
		 */
		@Override
		public boolean equals(Object o) 
		{
		    
			boolean bRet  = false;
			
	        if (o instanceof cScenario) 
			{

	            cScenario oh = (cScenario) o;
	            
	            if (mName.equals(oh.mName))
				{
	            	
	            	bRet = true;
	            	
				}

	        }

	        return bRet;
	    
	    
	    }
	}

	/**
	 * Names a log option by its submenu heading and option name for one scenario; all three fields
	 * take part in equality.
	 */
	public class cScenarioItem
	{
		
		public String	 mScenarioName;
		public String  mConfigSubmenu;
		public String  mConfigName;

		public cScenarioItem(String scenarioName, String configSubmenu, String configName)
		{
			
			mScenarioName = scenarioName;
			mConfigSubmenu = configSubmenu;
			mConfigName = configName;
		}

		@Override
		public boolean equals(Object o) 
		{
		    
			boolean bRet  = false;
			
	        if (o instanceof cScenarioItem) 
			{

	            cScenarioItem oh = (cScenarioItem) o;
	            
	            if (mScenarioName.equals(oh.mScenarioName) && mConfigSubmenu.equals(oh.mConfigSubmenu) && mConfigName.equals(oh.mConfigName))
				{
	            	
	            	bRet = true;
	            	
				}

	        }

	        return bRet;
	    
	    
	    }
	
	}

	/**
	 * An option that belongs to one scenario; equality uses the scenario name plus the option's
	 * heading and name.
	 */
	public class cScenarioZipItem
	{
		
		public String	 mScenarioName;
		public cConfigOption mOption;

		public cScenarioZipItem(String scenarioName, cConfigOption option)
		{
		
			mScenarioName = scenarioName;
			mOption = option;
			
		}

		@Override
		public boolean equals(Object o) 
		{
		    
			boolean bRet  = false;
			
	        if (o instanceof cScenarioZipItem) 
			{

	            cScenarioZipItem oh = (cScenarioZipItem) o;
	            
	            if (mScenarioName.equals(oh.mScenarioName) && mOption.equals(oh.mOption))
				{
	            	
	            	bRet = true;
	            	
				}

	        }

	        return bRet;
	    
	    
	    }

	
	}
	 


	//////////////////////////////////////////////////////////////////////////
    //  Protected Members
    //////////////////////////////////////////////////////////////////////////
    
    protected cService mParent 					= null;
	/**
	 * Default preferences of the parent; every setter calls commit, which writes before returning.
	 */
	protected SharedPreferences mSharedPrefs 	= null;
    protected cDropboxReceiver				   mDropboxReceiver = null;

    /**
     * Rejects a null parent and creates only the lists that parsing appends to. The section lists
     * stay null so ParseConfig can detect a repeated section and ParseConfigs can tell which
     * sections need defaults.
     */
    public cConfig(cService parent) throws Exception
    {	      
       Log.i(TAG, "cConfig");
       
       if (null == parent)
   	   {
   	   
   			throw new NullPointerException();
   	   
   	   }
       
   	   mParent = parent;
       mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(parent);
       mLogOptions = new ArrayList<cConfigOption>();
       mSettings = new ArrayList<cConfigOption>(); 
       mLogHeadings = new ArrayList<cConfigHeading>();
       mSettingHeadings = new ArrayList<cConfigHeading>(); 
       mScenarios = new ArrayList<cScenario>(); 
       mScenarioItems = new ArrayList<cScenarioItem>();
       mScenarioZipItems = new ArrayList<cScenarioZipItem>();
       
       
       

    }
    
    public eConfigViews GetSelectedConfigView()
   	{
   		
    	eConfigViews ret = null;
   		
   		synchronized(this)
   		{
   			
   			ret = mConfigViewSelected;
   			
   		} 	
   		
   		return ret;
   		
   	}
       
    /**
     * Returns the list itself, so the lock covers only the reference read, not the caller's later
     * use of the list.
     */
    public List<cConfigView> GetConfigViews()
   	{
   		
    	List<cConfigView> pConfigViews = null;
   		
   		synchronized(this)
   		{
   			
   			pConfigViews = mConfigViews;
   			
   		} 	
   		
   		return pConfigViews;
   		
   	}
    
    /**
     * Accepts a view only if it lies strictly between Begin and End and appears in mConfigViews;
     * then it saves and returns true from inside the loop, otherwise it returns false. The
     * argument must not be null, as ordinal() is called on it.
     */
    public boolean SetSelectedConfigView(eConfigViews selectedView)
   	{
   		
    	boolean ret = true;
   		
   		synchronized(this)
   		{
   			
   			if ((selectedView.ordinal() > eConfigViews.Begin.ordinal()) && (selectedView.ordinal() < eConfigViews.End.ordinal()))
   			{
   				
   			
	   			for (int i = 0; i < mConfigViews.size(); i++)
		   		{
		   			
		   			if (selectedView == mConfigViews.get(i).mViewType)
		   			{
		
		   				mConfigViewSelected = selectedView;
		   				// The enum name is what ParseConfigs reads back under the same key and
		   				// passes to valueOf.
		   				mSharedPrefs.edit().putString(mConfigViewKey, mConfigViewSelected.name()).commit();
		   				Log.i(TAG, "SetSelectedConfigView " + selectedView.name());
		   				
		   				// The history entry is skipped when the parent has no history object.
		   				if (null != mParent.mHistory)
		   				{
		   				
		   					List<String> histParams = new ArrayList<String>();
		   					histParams.add("SetSelectedConfigView");
		   					histParams.add(selectedView.name());
		   					mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
		   				
		   				}
		   				
		   				
		   				return ret;
		   				
		   			}
		   			
		   		}
	   			
   				Log.i(TAG, "SetSelectedConfigView invalid parameter " + selectedView.name());
   				ret = false;
   				
			}
   			else
   			{
   		
   				Log.i(TAG, "SetSelectedConfigView invalid param " + selectedView);
   				ret = false;
   				
   			}
   		} 	
   		
   		return ret;
   		
   	} 	
    
    /**
     * Rejects an index outside mCrashModes, for example 4 when there are four modes, and returns
     * false without changing anything.
     */
    public boolean SetSelectedCrashModeIndex(int selectedModeIndex)
	{
		
		boolean ret = true;
		
		synchronized(this)
		{
			
			if (selectedModeIndex < 0 || selectedModeIndex >= mCrashModes.size())
			{
				
				Log.i(TAG, "SetSelectedCrashmodeIndex invalid param " + selectedModeIndex);
				ret = false;
			
			}
			else
			{
				
				mCrashModeSelectedIndex = selectedModeIndex;
			
				// Saved as an int under mCrashModeKey, which ParseConfigs reads back.
				mSharedPrefs.edit().putInt(mCrashModeKey, selectedModeIndex).commit();

				Log.i(TAG, "SetSelectedCrashModeIndex " + selectedModeIndex);
				
				if (null != mParent.mHistory)
				{
				
					List<String> histParams = new ArrayList<String>();
					histParams.add("SetSelectedCrashModeIndex");
					histParams.add(Long.toString(selectedModeIndex));
					mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
				
				}
				
			
			}
			
		}	
	
		return ret;
	
	}

	public int GetSelectedCrashModeIndex()
	{
		
		int modeIndex = 0;
		
		synchronized(this)
		{
		
			modeIndex = mCrashModeSelectedIndex;

		}

		return modeIndex;
		
	}

	/**
	 * Looks up the list at the stored index, which comes from SetSelectedCrashModeIndex's range
	 * check or from the value ParseConfigs restored.
	 */
	public eCrashModes GetCrashMode()
	{
		
		eCrashModes ret = null;
		
		synchronized(this)
		{
			
			ret = mCrashModes.get(mCrashModeSelectedIndex).mMode;

		}

		return ret;
		
	}
	
	public List<cCrashMode> GetCrashModeOptions()
	{
		
		List<cCrashMode> ret = null;
		
		synchronized(this)
		{
			
			ret = mCrashModes;
			
		}
		
		return ret;
		
	}
	
	public String GetName()
    {
    
       String ret = null;
       
       synchronized(this)
       {
           
           ret = mName;
           
       }
       
       return ret;
       
    }

	
	
	/**
	 * AutoZip and AutoLaunch come only from the configuration; no method in this class changes
	 * them after parsing.
	 */
	public boolean GetAutoZip()
   	{
   		
   		boolean ret = false;
   		
   		synchronized(this)
   		{
   			
   			ret = mbAutoZip;
   			
   		}
   		
   		return ret;
   		
   	}
    
	public boolean GetAutoLaunch()
   	{
   		
   		boolean ret = false;
   		
   		synchronized(this)
   		{
   			
   			ret = mbAutoLaunch;
   			
   		}
   		
   		return ret;
   		
   	}

	/**
	 * False unless an AutoPackage element gave True or Events.
	 */
	public eAutoPackage GetAutoPackage()
   	{
   		
   		eAutoPackage ret = eAutoPackage.False;
   		
   		synchronized(this)
   		{
   			
   			ret = mAutoPackage;
   			
   		}
   		
   		return ret;
   		
   	}

	/**
	 * Restored from preferences in ParseConfigs and changed by SetIncludeQshrinkDB.
	 */
	public boolean GetIncludeQshrinkDB()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbIncludeQshrinkDB;
	
		}
	
		return ret;
	
	}
	
	public boolean GetShowDeletedPackages()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbShowDeletedPackages;
	
		}
	
		return ret;
	
	}

	/**
	 * Comes only from the QSHCircularBuf element; there is no setter.
	 */
	public boolean GetQSHCircularBufferVisible()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbQSHCircularBufferVisible;
	
		}
	
		return ret;
	
	}

	/**
	 * False after ParseConfigs whenever the buffer is not visible, though
	 * SetQSHCircularBufferEnabled itself does not check visibility.
	 */
	public boolean GetQSHCircularBufferEnabled()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbQSHCircularBufferEnabled;
	
		}
	
		return ret;
	
	}

	public boolean GetShowWarningsVisible()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbShowWarningsVisible;
	
		}
	
		return ret;
	
	}

	/**
	 * As with the circular buffer, ParseConfigs forces this false when warnings are not visible.
	 */
	public boolean GetShowWarningsEnabled()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbShowWarningsEnabled;
	
		}
	
		return ret;
	
	}

	/**
	 * These two come only from their configuration elements and are not saved in preferences.
	 */
	public boolean GetGenerateHeartbeat()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbGenerateHeartbeat;
	
		}
	
		return ret;
	
	}

	public boolean GetCheckMPSSVer()
	{
	
		boolean ret = false;
	
		synchronized(this)
		{
		
			ret = mbCheckMPSSVer;
	
		}
	
		return ret;
	
	}

	public String GetVersion()
    {
    
       String ret = null;
       
       synchronized(this)
       {
           
           ret = mVersion;
           
       }
       
       return ret;
       
    }
    
    public List<cPath> GetStorageOptions()
    {
    
       List<cPath> pDestinations = null;
       
       synchronized(this)
       {
           
           pDestinations = mStorageLocations;
           
       }

       return pDestinations;
       
    }   
    
    /**
     * Matches the name against the storage list; on a match it saves it under mStorageLocationKey
     * and records history. A null or unknown name returns false and keeps the current choice.
     */
    public boolean SetSelectedStorageName(String selectedName)
    {
    
       boolean ret = true;
       
       synchronized(this)
       {
           
           if(null != selectedName)
           {
               
               
               
               boolean found = false;
               
                for (int i = 0; i < mStorageLocations.size(); i++)
                {

                    if (mStorageLocations.get(i).mName.equals(selectedName))
                    {

                    	  mStorageSelected = selectedName;
                    	  // Saved under the key derived from the current storage list, so the
                    	  // choice survives only while that list is unchanged.
                    	  mSharedPrefs.edit().putString(mStorageLocationKey, mStorageSelected).commit();
						  Log.i(TAG, "SetSelectedStorageName " + selectedName);
						  
							if (null != mParent.mHistory)
							{
							
					            List<String> histParams = new ArrayList<String>();
					            histParams.add("SetSelectedStorageName");
					            histParams.add(selectedName);
								mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
							
							}
							
							
                          found = true;
                          break;

                    }

                }
               
                if (!found)
                {
                   
                    
					  Log.i(TAG, "SetSelectedStorageName invalid parameter " + selectedName);
                    ret = false;
                
                }
               
           }
           else
           {
               
				  Log.i(TAG, "SetSelectedStorageName invalid NULL parameter");
                ret = false;
               
           }
       }   

       return ret;
       
    }   
    
    /**
     * May be a name restored from preferences under the current storage key.
     */
    public String GetSelectedStorageName()
    {
    
       String ret = null;
       
       synchronized(this)
       {
           
           ret = mStorageSelected;
           
       }
       
       return ret;
       
    }
      
    public List<cLogCount> GetLogCountOptions()
	{
	
	   List<cLogCount> ret = null;
	   
	   synchronized(this)
	   {
		   
		   ret = mLogCounts;
		   
	   }
	
	   return ret;
	   
	}
	
	/**
	 * Valid indices run from 0 to the count list size minus one; with three counts, 3 is rejected.
	 */
	public boolean SetSelectedLogCountIndex(int selectedIndex)
	{
	
		boolean ret = true;
		
		synchronized(this)
		{
			
			if (selectedIndex < 0 || selectedIndex >= mLogCounts.size())
			{
				
				Log.i(TAG, "SetSelectedLogCountIndex invalid param " + selectedIndex);
				ret = false;
			
			}
			else
			{
				
				mLogSelectedCountIndex = selectedIndex;				
				// Read back in ParseConfigs under the same key, provided the count list and the
				// config's selection have not changed.
				mSharedPrefs.edit().putInt(mLogCountKey, selectedIndex).commit();
				Log.i(TAG, "SetSelectedLogCountIndex " + selectedIndex);
				
				if (null != mParent.mHistory)
				{
				
					List<String> histParams = new ArrayList<String>();
					histParams.add("SetSelectedLogCountIndex");
					histParams.add(Long.toString(selectedIndex));
					mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
				
				}
				
			}
			
		}	
	
		return ret;
	
	}
	
	public int GetSelectedLogCountIndex()
	{
		
		int ret = 0;
		
		synchronized(this)
		{
		
			ret = mLogSelectedCountIndex;

		}

		return ret;
		
	}

	public List<cModemFormat> GetModemFormatOptions()
	{
		
	   List<cModemFormat> ret = null;
	   
	   synchronized(this)
	   {
		   
		   ret = mModemFormats;
		   
	   }
	
	   return ret;
	   
	}

	/**
	 * Same pattern as the other index setters: range check, save under mModemFormatKey, then
	 * history.
	 */
	public boolean SetSelectedModemFormatIndex(int selectedIndex)
	{
		
		boolean ret = true;
		
		synchronized(this)
		{
			
			if (selectedIndex < 0 || selectedIndex >= mModemFormats.size())
			{
				
				Log.i(TAG, "SetSelectedModemFormatIndex invalid param " + selectedIndex);
				ret = false;
			
			}
			else
			{
				
				mSelectedModemFormatIndex = selectedIndex;				
				mSharedPrefs.edit().putInt(mModemFormatKey, selectedIndex).commit();
				Log.i(TAG, "SetSelectedModemFormatIndex " + selectedIndex);
				
				if (null != mParent.mHistory)
				{
				
					List<String> histParams = new ArrayList<String>();
					histParams.add("SetSelectedModemFormatIndex");
					histParams.add(Long.toString(selectedIndex));
					mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
				
				}
				
			}
			
		}	
	
		return ret;
	
	}

	public int GetSelectedModemFormatIndex()
	{
		
		int ret = 0;
		
		synchronized(this)
		{
		
			ret = mSelectedModemFormatIndex;

		}

		return ret;
		
	}

	public List<cLogSize> GetLogSizeOptions()
   	{
   		
       List<cLogSize> ret = null;
       
       synchronized(this)
       {
           
           ret = mLogSizes;
           
       }
   
       return ret;
       
    }
    
    /**
     * Same pattern: range check against mLogSizes, save under mLogSizeKey, then history.
     */
    public boolean SetSelectedLogSizeIndex(int selectedIndex)
    {
    
       boolean ret = true;
       
       synchronized(this)
       {
           
           if (selectedIndex < 0 || selectedIndex >= mLogSizes.size())
           {
               
					Log.i(TAG, "SetSelectedLogSizeIndex invalid param " + selectedIndex);
               ret = false;
            
           }
           else
           {
               
               mLogSelectedSizeIndex = selectedIndex;				
               mSharedPrefs.edit().putInt(mLogSizeKey, selectedIndex).commit();
					Log.i(TAG, "SetSelectedLogSizeIndex " + selectedIndex);
					
					if (null != mParent.mHistory)
					{
					
						List<String> histParams = new ArrayList<String>();
						histParams.add("SetSelectedLogSizeIndex");
						histParams.add(Long.toString(selectedIndex));
						mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
					
					}
					
               
           }
           
       }   
   
       return ret;
       
    }
    
    public int GetSelectedLogSizeIndex()
    {
    
       int ret = 0;
       
       synchronized(this)
       {
           
           ret = mLogSelectedSizeIndex;
           
       }
       
       return ret;
       
    }
    
    /**
     * While a scenario is selected, the list includes that scenario's own options at the end.
     */
    public List<cConfigOption> GetConfigLogOptions()
   	{
   		
    	List<cConfigOption> ret = null;
   		
   		synchronized(this)
   		{
   			
   			ret = mLogOptions;
   			
   		}
   		
   		return ret;
   		
   	}
    
    /**
     * Indexes the list as it is at call time, including any scenario options. The value is saved
     * under the option's own key, which the parsers read back as the prior enabled value on the
     * next parse.
     */
    public boolean SetConfigLogOption(int optionIndex, boolean enabled)
   	{
   		
    	boolean ret = true;
   		
   		synchronized(this)
   		{
   			
   			if (optionIndex < 0 || optionIndex >= mLogOptions.size())
   			{
   				
					  Log.i(TAG, "SetConfigLogOption index out of range " + optionIndex);
   				ret = false;
   			
   			}
   			else
   			{
   				
	   			cConfigOption op = mLogOptions.get(optionIndex);
	   			
	   			op.mbEnabled = enabled;
	   			// Saving ignores the grayed-out flag; the constructor forces such options off
	   			// again on the next parse.
	   			mSharedPrefs.edit().putBoolean(op.mKey, enabled).commit();
				  Log.i(TAG, "SetConfigLogOption " + optionIndex + " " + enabled);
				  
					if (null != mParent.mHistory)
					{
					
						List<String> histParams = new ArrayList<String>();
						histParams.add("SetConfigLogOption");
						histParams.add(Long.toString(optionIndex));
						histParams.add(String.valueOf(enabled));
						mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
					
					}
					
	   			
   			}
   			
   		}	
   	
   		return ret;
   	
   	}
    
    public List<cConfigOption> GetConfigSettings()
   	{
   		
    	List<cConfigOption> ret = null;
   		
   		synchronized(this)
   		{
   			
   			ret = mSettings;
   			
   		}
   		
   		return ret;
   		
   	}

    /**
     * Like SetConfigLogOption but on mSettings, with an extra step for crash collection commands.
     */
    public boolean SetConfigSetting(int settingIndex, boolean enabled)
   	{
   		
    	boolean ret = true;
   		
   		synchronized(this)
   		{
   			
   			
   			if (settingIndex < 0 || settingIndex >= mSettings.size())
   			{
   				
					  Log.i(TAG, "SetConfigSetting index out of range " + settingIndex);
   				ret = false;
   			
   			}
   			else
   			{
   				
	   			cConfigOption op = mSettings.get(settingIndex);
	   			
	   			op.mbEnabled = enabled;
	   			mSharedPrefs.edit().putBoolean(op.mKey, enabled).commit();
				  Log.i(TAG, "SetConfigSetting " + settingIndex + " " + enabled);
					if (null != mParent.mHistory)
					{
					
						List<String> histParams = new ArrayList<String>();
						histParams.add("SetConfigSetting");
						histParams.add(Long.toString(settingIndex));
						histParams.add(String.valueOf(enabled));
						mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
					
					}
					
					// DMC settings skip this step; for command settings, GetCommand is expected to
					// find the command.
					if (op.mConfigType == eConfigType.ConfigCmd)
					{
						
						// Switching a crash collection setting on or off makes the parent run
						// CheckForCrashes right after the change is saved.
						if (((cConfigCmd)op).GetCommand().mCommandType == eCommandType.CrashCollection)
						{
							
							mParent.CheckForCrashes();
							
						}
						
					}
					
					
	   			
   			}
   			
   		}	
   	
   		return ret;
   	
   	}
    
    public List<cConfigHeading> GetConfigSettingHeadings()
	{
		
	   List<cConfigHeading> ret = null;
	   
	   synchronized(this)
	   {
		   
		   ret = mSettingHeadings;
		   
	   }
	
	   return ret;
	   
	}

	public List<cConfigHeading> GetConfigLogHeadings()
	{
	
	   List<cConfigHeading> ret = null;
	   
	   synchronized(this)
	   {
		   
		   ret = mLogHeadings;
		   
	   }
	
	   return ret;
	   
	}

	/**
	 * Returns the first enabled command-backed setting whose command is a dropbox notification
	 * with the given tag, or null.
	 */
	public cDropboxNotify GetDropboxConfig(String notifyTag)
	{
	
		cDropboxNotify ret = null;
	
		synchronized(this)
		{
		
			// Calling the synchronized getter here does not block, as Java monitors are reentrant
			// for the thread already holding them.
			List<cConfigOption> options = GetConfigSettings();

			for (int i = 0; i < options.size(); i++)
			{

				cConfigOption option = options.get(i);

				if (option.mConfigType == eConfigType.ConfigCmd &&
								option.mbEnabled)
				{

					cCommand cmd = ((cConfigCmd) (option)).GetCommand();
					if (cmd.mCommandType == eCommandType.DropboxNotification)
					{

						// The cast holds because within this class only cDropboxNotify is
						// constructed with the DropboxNotification type.
						cDropboxNotify drop = (cDropboxNotify) cmd;
						if (drop.mTag.equals(notifyTag))
						{

							ret = drop;
							break;

						}

					}

				}

			}
		
		}
	
		return ret;
		
	}
	
	public List<cScenario> GetConfigScenarios()
	{
	
	   List<cScenario> ret = null;
	   
	   synchronized(this)
	   {
		   
		   ret = mScenarios;
		   
	   }
	
	   return ret;
	   
	}

	public List<cScenarioItem> GetConfigScenarioItems()
	{
		
	   List<cScenarioItem> ret = null;
	   
	   synchronized(this)
	   {
		   
		   ret = mScenarioItems;
		   
	   }
	
	   return ret;
	   
	}

	/**
	 * Forgets the selection and removes from mLogOptions every option that belongs to any
	 * scenario; List.remove uses equals, so the first option with the same heading and name is the
	 * one removed.
	 */
	public void ClearSelectedScenario()
	{
		
		synchronized(this)
		{
			
			mScenarioSelected = null;
			
			for (cScenarioZipItem item : mScenarioZipItems)
			{
				
				if (mLogOptions.contains(item.mOption))
				{
				
					mLogOptions.remove(item.mOption);
				
				}
				
			}
		
		}
		
	}
	
	/**
	 * Selects a scenario by name: it clears the previous scenario, sets each log option on or off
	 * by whether the scenario lists it, then appends the scenario's own options. A null or unknown
	 * name returns false and leaves no scenario selected.
	 */
	public boolean SetSelectedScenario(String scenarioName)
	{
		
		boolean ret = true;
		
		synchronized(this)
		{
		
			if (null == scenarioName)
			{
			
				  Log.i(TAG, "SetSelectedScenario invalid NULL parameter");
				ret = false;
			
			}
			else
			{
			
				// Clearing first removes the previous scenario's options, so the indices used
				// below cover only the config's own options.
				ClearSelectedScenario();

				boolean found = false;
				
				for (int i = 0; i < mScenarios.size(); i++)
				{
				
					cScenario scenario = mScenarios.get(i);
					
					if (scenario.mName.equals(scenarioName))
					{
					
						mScenarioSelected = scenarioName;
						// Saved under mScenariosKey, which ParseConfigs builds from all scenario
						// names.
						mSharedPrefs.edit().putString(mScenariosKey, mScenarioSelected).commit();
						found = true;
					
						if (null != mParent.mHistory)
						{
						
							List<String> histParams = new ArrayList<String>();
							histParams.add("SetSelectedScenario");
							histParams.add(scenarioName);
							mParent.mHistory.AddHistory(cHistory.eTag.ConfigChanged, histParams);
						
						}
						
						
						// Every log option is written, not only the listed ones, so selecting a
						// scenario overwrites each option's saved enabled value and adds one
						// history entry per option.
						List<cConfigOption> options = GetConfigLogOptions();
						
						for (int j = 0; j < options.size(); j++)
						{
						
							cConfigOption option = options.get(j);
							boolean enable = false;
							
							List<cScenarioItem> items = GetConfigScenarioItems();
							
							for (int k = 0; k < items.size(); k++)
							{
							
								cScenarioItem item = items.get(k);
								
								// For example, an item with submenu "Modem" and name "Diag"
								// enables the option whose heading is "Modem" and whose name is
								// "Diag"; all other options are turned off.
								if (scenarioName.equals(item.mScenarioName) &&
									option.mHeading.equals(item.mConfigSubmenu) &&
									option.mName.equals(item.mConfigName))
								{
								
									enable = true;
									Log.i(TAG, "Scenario " + item.mScenarioName + " Enabling: " + item.mConfigSubmenu + ":" + item.mConfigName);
									break;
								
								}
							
							}
							
							// Index j stays valid because the list is not changed until the loop
							// ends, and the nested call re-enters the lock this thread already
							// holds.
							SetConfigLogOption(j, enable);
						
						}
						
						
						
						// The scenario's own options are appended after the loop, so they keep
						// their parsed or saved enabled state instead of being forced by the
						// items.
						for (cScenarioZipItem item : mScenarioZipItems)
						{
						
							if (item.mScenarioName.equals(scenarioName))
							{
							
								mLogOptions.add(item.mOption);
                                Log.i(TAG, "Scenario option " + item.mOption.mName + " enabled " + item.mOption.mbEnabled);
							
							}
						
						}
						

						// Scenario names are unique, so the search stops at the first match.
						break;
						
					}
				
				}
				
				if (!found)
				{
				
					Log.i(TAG, "SetSelectedScenario invalid parameter " + scenarioName);
					ret = false;
				
				}
				
			}
		}
		
		
		return ret;

	}

	public String GetSelectedScenario()
	{
		
	   String ret = null;
	   
	   synchronized(this)
	   {
		   
		   ret = mScenarioSelected;
		   
	   }
	
	   return ret;
	   
	}

	/**
	 * Saved under a fixed key without history, and always returns true.
	 */
	public boolean SetIncludeQshrinkDB(boolean bInclude)
	{

		boolean ret = true;
	
		synchronized(this)
		{
		
			mbIncludeQshrinkDB = bInclude;

			mSharedPrefs.edit().putBoolean("IncludeQshrinkDB", mbIncludeQshrinkDB).commit();
			Log.i(TAG, "SetIncludeQshrinkDB " + bInclude);

		}
	
		return ret;

	}
	
	public boolean SetShowDeletedPackages(boolean bVisible)
	{

		boolean ret = true;
	
		synchronized(this)
		{
		
			mbShowDeletedPackages = bVisible;

			mSharedPrefs.edit().putBoolean("ShowDeletedPackages", mbShowDeletedPackages).commit();
			Log.i(TAG, "SetShowDeletedPackages " + bVisible);

		}
	
		return ret;

	}

	/**
	 * Sets the enabled flag despite the parameter name, and does not check whether the buffer is
	 * visible.
	 */
	public boolean SetQSHCircularBufferEnabled(boolean bVisible)
	{

		boolean ret = true;
	
		synchronized(this)
		{
		
			mbQSHCircularBufferEnabled = bVisible;

			mSharedPrefs.edit().putBoolean("QSHCircularBufferEnabled", mbQSHCircularBufferEnabled).commit();
			Log.i(TAG, "SetQSHCircularBufferEnabled " + bVisible);

		}
	
		return ret;

	}

	/**
	 * Also sets the enabled flag without a visibility check; ParseConfigs enforces visibility only
	 * at load.
	 */
	public boolean SetShowWarningsEnabled(boolean bVisible)
	{

		boolean ret = true;
	
		synchronized(this)
		{
		
			mbShowWarningsEnabled = bVisible;

			mSharedPrefs.edit().putBoolean("ShowWarningsEnabled", mbShowWarningsEnabled).commit();
			Log.i(TAG, "SetShowWarningsEnabled " + bVisible);

		}
	
		return ret;

	}

	/**
	 * Builds mCommands from an app resource when one exists, else from a system XML file. Any
	 * element missing a required attribute throws, so one bad element fails the whole parse and
	 * leaves mCommands holding only the commands read before it.
	 */
	public void ParseCommands() throws Exception
    {       
        
		// A fresh list each call replaces any commands from an earlier call.
		mCommands = new ArrayList<cCommand>();

        // The localized message is used as the exception text while the resource is the source.
        String exceptionMessage = mParent.getResources().getString(R.string.invalid_config);
        

		XmlPullParser parser = null;
		FileInputStream commandsStream = null;

        try
        {
        
			// getIdentifier returns 0 when no such resource exists, leaving the parser null; an
			// exception here is logged and treated the same way.
			int res = mParent.getResources().getIdentifier("qti_logkit_command", "xml", mParent.getPackageName());
			
			if (0 != res)
			{
			
				parser = mParent.getResources().getXml(res);
				
			}
			
			
        }
        catch(Exception e)
        {

			Log.i(TAG, "Commands resource not present. Try system file." + e);

        }

		if (null == parser)
		{
		
			// Reusing the variable for the file path makes every later exception carry that path
			// as its message.
			exceptionMessage = "/system/vendor/etc/qti-logkit/qti_logkit_command.xml";
			
			Log.i(TAG, "Read commands from " + exceptionMessage);
			
			try
			{

				parser = Xml.newPullParser();
				commandsStream = new FileInputStream(new File(exceptionMessage));
				parser.setInput(commandsStream, null);

			}
			catch(Exception e)
			{

				Log.e(TAG, "Cmd: Error opening commands file:" + exceptionMessage + " " + e);
				// Failing to open the fallback file is fatal for the commands parse.
				throw new Exception(exceptionMessage);
			
			}
			
		
		}

        if (null == parser)
        {
        
            Log.e(TAG, "Cmd: Error opening commands file");
            throw new NullPointerException(exceptionMessage);
        
        } 
        
        // The try and finally close the file stream even when a malformed element throws.
        try
        {
        int eventType = parser.getEventType();
        // Stack of open element names, kept as in ParseConfig; no branch here reads it.
        List<String> tags = new ArrayList<String>();
        
        while (eventType != XmlPullParser.END_DOCUMENT) 
        {

			String tag = null;
            
            switch (eventType)
            {
            
                case XmlPullParser.START_DOCUMENT:             
                    break;

                case XmlPullParser.START_TAG:

                    tag = parser.getName();

                    String location = "Cmd Tag " + tag + " on line " + parser.getLineNumber() + ": ";
                    
					
                    Log.i(TAG, "Start tag " + tag);
                    
                    // The root's version and name are stored and logged but not checked.
                    if (tag.equals("LogKitCommands"))
                    {

                        mCommandVersion = parser.getAttributeValue(null, "Version");
                        mCommandName = parser.getAttributeValue(null, "Name");
						
						Log.i(TAG, "version " + mCommandVersion);
						Log.i(TAG, "name " + mCommandName);
						
                    }
                    else if (tag.equals("HLOSCommand"))
                    {
               
                        
                        String name = parser.getAttributeValue(null, "Name");                    
                        String cmd = parser.getAttributeValue(null, "Command");                    
                        String type = parser.getAttributeValue(null, "Type");
                        String extension = parser.getAttributeValue(null, "Extension");
                        String condition = parser.getAttributeValue(null, "Condition");   

                        // Condition is optional; the other four attributes are required.
                        if (null == name || null == cmd || null == type || null == extension)
						{
						
							  Log.e(TAG, location + "Missing Name, Command, Type, or Extension attribute.");                    
							throw new IllegalArgumentException(exceptionMessage);

						}                        

						Log.i(TAG, "name " + name);
						Log.i(TAG, "cmd " + cmd);
						Log.i(TAG, "type " + type);
						Log.i(TAG, "ext " + extension);
						Log.i(TAG, "cond " + condition);

						cHLOSCommand command = new cHLOSCommand(name, cmd, type, extension, condition);
						mCommands.add(command);
                    
                    
                    }                 
                    else if (tag.equals("DiagSendCommand"))
                    {
               
                        String name = parser.getAttributeValue(null, "Name");                    
                        String cmd = parser.getAttributeValue(null, "Command");   

                        if (null == name || null == cmd)
						{

							Log.e(TAG, location + "Missing Name or Command attribute.");
							throw new IllegalArgumentException(exceptionMessage);

						}

						Log.i(TAG, "name " + name);
						Log.i(TAG, "cmd " + cmd);
                         
                        // the command is a hex string, two characters per byte
                        if (cmd.length() % 2 != 0)
                        {
                        
							// Only the length is checked: "01ab0" has five characters and is
							// rejected, while "01ab" passes.
							Log.e(TAG, location + "bad message string, use format like'01ab02cd03ef05'");
							throw new IllegalArgumentException(exceptionMessage);
                        
                        }

						cDiagSendCommand command = new cDiagSendCommand(name, cmd);
						mCommands.add(command);
                    
                    
                    }
					else if (tag.equals("EnumeratedCommand"))
					{

						String name = parser.getAttributeValue(null, "Name");
						String enume = parser.getAttributeValue(null, "Enum");   

						if (null == name || null == enume)
						{
						
							Log.e(TAG, location + "Missing Name or Enum attribute.");
							
							throw new IllegalArgumentException(exceptionMessage);
						
						}

						Log.i(TAG, "name " + name);
						Log.i(TAG, "enum " + enume);

						// An unknown Enum value throws inside the constructor and aborts the whole
						// parse.
						cEnumeratedCommand command = new cEnumeratedCommand(name, enume);
						mCommands.add(command);

					
					}
					else if (tag.equals("AnalyticsCommand"))
					{

						String name = parser.getAttributeValue(null, "Name");
						String enume = parser.getAttributeValue(null, "Enum");   
						String freq = parser.getAttributeValue(null, "Frequency");   

						if (null == name || null == enume || null == freq)
						{
						
							Log.e(TAG, location + "Missing Name, Enum, or Frequency attribute.");
							
							throw new IllegalArgumentException(exceptionMessage);
						
						}

						Log.i(TAG, "name " + name);
						Log.i(TAG, "enumeration " + enume);
						Log.i(TAG, "frequency " + freq);

						// The frequency text is not validated here.
						cAnalyticsCommand command = new cAnalyticsCommand(name, enume, freq);
						mCommands.add(command);

					
					}
					else if (tag.equals("MonitorFileClose") || tag.equals("MonitorFileMoveTo"))
					{

						String name = parser.getAttributeValue(null, "Name");   
						String path = parser.getAttributeValue(null, "Path");   
						String del = parser.getAttributeValue(null, "bDelete");   

						if (null == name || null == path)
						{
						
							Log.e(TAG, location + "Missing Name or Path attribute.");
							
							throw new IllegalArgumentException(exceptionMessage);
						
						}

						Log.i(TAG, "name " + name);
						Log.i(TAG, "path " + path);
						Log.i(TAG, "delete " + del);

						// MonitorFileClose watches for CLOSE_WRITE and MonitorFileMoveTo for
						// MOVED_TO.
						int flag = FileObserver.CLOSE_WRITE;

						if (tag.equals("MonitorFileMoveTo"))
						{

							flag = FileObserver.MOVED_TO;

						}
						
						boolean bDelete = false;
						// Only the exact text "true" turns deletion handling on; an absent
						// attribute leaves it off.
						if ("true".equals(del))
						{
						
							bDelete = true;
						
						}

						// Construction only records the settings; nothing is watched until
						// StartObserver runs.
						cMonitorForEvent command = new cMonitorForEvent(name, path, flag, bDelete);
						mCommands.add(command);
					
					}
					else if (tag.equals("CrashCollection"))
					{

						String name = parser.getAttributeValue(null, "Name");   

						if (null == name)
						{
						
							Log.e(TAG, location + "Missing Name attribute.");
							
							throw new IllegalArgumentException(exceptionMessage);
						
						}

						Log.i(TAG, "name " + name);

						cCommand command = new cCommand(name, eCommandType.CrashCollection);
						mCommands.add(command);
					
					}
					else if (tag.equals("FWRNotification"))
					{

						String name = parser.getAttributeValue(null, "Name");   

						if (null == name)
						{

							Log.e(TAG, location + "Missing Name attribute.");

							throw new IllegalArgumentException(exceptionMessage);

						}

						Log.i(TAG, "name " + name);

						cCommand command = new cCommand(name, eCommandType.FWRNotification);
						mCommands.add(command);

					}
					else if (tag.equals("DropboxNotification"))
					{

						String name = parser.getAttributeValue(null, "Name");
						String dropTag = parser.getAttributeValue(null, "Tag");
						String path = parser.getAttributeValue(null, "Path");

						if (null == name || null == dropTag || null == path)
						{

							Log.e(TAG, location + "Missing Name or Tag or Path attribute.");

							throw new IllegalArgumentException(exceptionMessage);

						}
						
						Log.i(TAG, "name " + name);
						Log.i(TAG, "tag " + dropTag);
						Log.i(TAG, "path " + path);

						// Constructing the first dropbox command also creates the shared dropbox
						// receiver.
						cDropboxNotify command = new cDropboxNotify(name, dropTag, path);
						mCommands.add(command);

					}
                    // The name is pushed after the element is handled, so the element's own name
                    // is not in the stack while its attributes are read; unknown tags are pushed
                    // too so start and end tags stay balanced.
                    tags.add(tag);                                   
                    break;
                
                case XmlPullParser.END_TAG:                
                    
                	if (null != tags && tags.size() > 0)
					{
					
						// Each end tag pops one name; the size check keeps a stray end tag from
						// failing on an empty stack.
						tags.remove(tags.size() - 1);
					
					}
                
                
                    Log.i(TAG, "End tag " + parser.getName());
                    
                    break;
                
            }
            
            eventType = parser.next();
        
        }
        
        }
        finally
        {

            // Only the file path opens a stream; the resource parser has none to close here.
            if (null != commandsStream)
            {

                commandsStream.close();

            }

        }

        Log.i(TAG, "Commands parsed successfully");
        
        
        return;
        
    
    }        
    
    /**
     * Parses one configuration document into the shared lists, installing each list-type section
     * when its closing tag arrives. exceptionMessage is the document's location and is used as the
     * text of every thrown exception and to find a containing zip. The lists carry over between
     * calls, so a later document that repeats an option, scenario or section already installed
     * throws.
     */
    public void ParseConfig(XmlPullParser parser, String exceptionMessage) throws Exception
    {
        
		// List-type sections are collected locally and copied to the fields only at their end
		// tags.
		List<cPath> 	 pDestinations		= new ArrayList<cPath>();
		// A local variable despite the field-style name; it holds the storage name picked so far.
		String 			 mSelected 			= null;
		List<cLogSize> 	 pLogSizes 			= new ArrayList<cLogSize>();
		List<cLogCount>  pLogCounts			= new ArrayList<cLogCount>();
		List<cModemFormat> pModemFormats	= new ArrayList<cModemFormat>();
		List<cConfigView> pConfigViews		= new ArrayList<cConfigView>();
		List<cCrashMode> pCrashModes       = new ArrayList<cCrashMode>();  

		// Without any Selected option the first entry, index 0, is chosen.
		int 			 selectedCrashMode 	 	= 0;      
		int 			 selectedSizeIndex 		= 0;
		int 			 selectedCountIndex 	= 0;
		int 			 selectedModemFormat 	= 0;
		eConfigViews 	 selectedConfigView 	= null;
		
		// The current Scenario's name, which Item and scenario UIElement children attach to.
		String 			 mScenarioName 			= null;
		
		// name of the most recent Submenu, used as heading for the elements below it
		String 			 submenuName 			= null;
		
		// Both stay null unless a LogKitConfiguration root is found, and the check after the loop
		// requires them.
		String 			 configName = null;
		String 			 version    = null;
		
        int eventType = parser.getEventType();
        String tag = null;
        // tags.contains checks every open ancestor, not just the direct parent, so a rule such as
        // Option under LogSize also matches deeper nesting.
        List<String> tags = new ArrayList<String>();
        
        while (eventType != XmlPullParser.END_DOCUMENT) 
        {
           
            String location = null;
            
            switch (eventType)
            {
            
                case XmlPullParser.START_DOCUMENT:             
                    break;

                case XmlPullParser.START_TAG:

                    tag = parser.getName();

                    location = "Tag " + tag + " on line " + parser.getLineNumber() + ": ";
                    
                    Log.i(TAG, "Start tag " + tag);
                    
                    if (tag.equals("LogKitConfiguration"))
                    {
                        
                        version = parser.getAttributeValue(null, "Version");
                        configName = parser.getAttributeValue(null, "Name");
                        
                        Log.i(TAG, "version " + version);
                        Log.i(TAG, "name " + configName);
                        
                        // Documents newer than 0.9 are rejected: "0.10" has minor 10 > 9 and
                        // fails, "0.8" passes. A missing or malformed version compares as -1 and
                        // passes here; a missing version fails after the loop.
                        if (CompareVersions(version, "0.9") > 0)
                        {
                            
                            Log.e(TAG, "Config version " + version + " not supported. App supports version " + "0.9" + " or earlier.");
                            throw new Exception(exceptionMessage);
                            
                        }
                        
                    }
                    else if (tag.equals("Submenu") && tags.contains("LogKitConfiguration"))
                    {
                         
                         // A Submenu under both ConfigureLogs and Settings counts as a log
                         // submenu, because ConfigureLogs is checked first.
                         boolean bConfig = false;
                         
                         if (tags.contains("ConfigureLogs"))
						 {
						 
							bConfig = true;
						 
						 }
                         else if (!(tags.contains("Settings")))
						 {
						  
							Log.e(TAG, location + "Submenu must belong to ConfigureLogs or Settings.");
							
							throw new IllegalArgumentException(exceptionMessage);
						 
						 } 

                        String name = parser.getAttributeValue(null, "Name");                    
                        String enable = parser.getAttributeValue(null, "Enable");

						Log.i(TAG, "name " + name);
						Log.i(TAG, "enable " + enable);
                        
                        if (null == name || null == enable)
						{
						
							Log.e(TAG, location + "Missing Name or Enable attribute.");
							
							throw new IllegalArgumentException(exceptionMessage);
						
						} 
                        
                        
                        boolean bEnable = false;
                        
                        // Only the exact text "true" enables the heading.
                        if (enable.equals("true"))
						{
                        
                            bEnable = true;
                        
                        } 
                        
                        String key = "ConfigSubmenu";
                        
                        if (!bConfig)
						{
						
							key = "SettingsSubmenu";
						
						}
                        
                        // For example a settings submenu named Radio with Enable true gets the key
                        // SettingsSubmenu Name="Radio" Enable="true".
                        key += " Name=\"" + name + "\"";
                        key += " Enable=\"" + enable + "\"";
                        
                        
                        // A saved value under this key wins; otherwise the Enable attribute is
                        // used.
                        boolean bPriorEnable = mSharedPrefs.getBoolean(key, bEnable);

                        
                        if (bEnable != bPriorEnable)
                        {
                            
							Log.i(TAG, "Enabled persistent value " + bPriorEnable);
                        
                        }
                        
                        cConfigHeading heading = new cConfigHeading(key, name, bPriorEnable);
                        
                        if (bConfig)
						{
                        
							if (!(mLogHeadings.contains(heading)))
							{

								mLogHeadings.add(heading);

							}
	                     
                        } 
                        else if (tags.contains("Settings"))
						{
                            
                            if (!(mSettingHeadings.contains(heading)))
							{

								mSettingHeadings.add(heading);

							}
                            
                        }                                        
                        
                        // The name stays the heading for every later element until the next
                        // Submenu, even across sections.
                        submenuName = name;
                        
                    }
                    else if (tag.equals("UIElementCmd") && tags.contains("ConfigureLogs") && tags.contains("LogKitConfiguration"))
                    {
                       
                        // Log options under ConfigureLogs; scenario options take a later branch
                        // because the Scenario tag is never under ConfigureLogs in an accepted
                        // layout.
                        cConfigOption cmd = ParseUIElementCmd(parser, exceptionMessage, location, submenuName);
                            
                        // Uses option equality by heading and name, so two elements with the same
                        // name under different submenus are both accepted.
                        if (mLogOptions.contains(cmd))
						{

							Log.e(TAG, location + "Duplicate element " + cmd.mHeading + "/" +cmd.mName);
							throw new IllegalArgumentException(exceptionMessage);

						}

                        mLogOptions.add(cmd);

                        
                    }
                    else if (tag.equals("UIElementCmd") && tags.contains("Settings") && tags.contains("LogKitConfiguration"))
                    {
                       
                        // Settings entries go through the settings parser, where Enable is
                        // optional and Type is passed through.
                        cConfigOption cmd = ParseUIElementCmdSetting(parser, exceptionMessage, location, submenuName);
                            
                        if (mSettings.contains(cmd))
						{

							Log.e(TAG, location + "Duplicate element " + cmd.mHeading + "/" +cmd.mName);
							throw new IllegalArgumentException(exceptionMessage);

						}

                        mSettings.add(cmd);

                        
                    }
                    else if ((tag.equals("UIElementDMC") || tag.equals("UIElementSecondaryDMC") || tag.equals("UIElementCustomDMCPath")) 
                    		&& !(tags.contains("Scenario")) && tags.contains("LogKitConfiguration"))
                    {
                       
                    	// This local is a section label, Config or Settings, not the submenu
                    	// heading passed on below.
                    	String heading = "Settings";
                    	
                    	if (tags.contains("ConfigureLogs"))
                    	{
                    	
                    		heading = "Config";
                    	
                    	}
                    	
                    	// DMC elements under a Scenario are excluded here and handled by the
                    	// scenario branch further down.
                    	cConfigOption cmd = ParseUIElementDMC(parser, exceptionMessage, location, submenuName, tag, heading.equals("Config"));
                            
                        if (heading.equals("Config"))
                        {
                        	
                            if (mLogOptions.contains(cmd))
    						{

    							Log.e(TAG, location + "Duplicate element " + cmd.mHeading + "/" +cmd.mName);
    							throw new IllegalArgumentException(exceptionMessage);

    						}

                            mLogOptions.add(cmd);
                        
                        } 
                        else
						{
                            
                            if (mSettings.contains(cmd))
							{

								Log.e(TAG, location + "Duplicate element " + cmd.mHeading + "/" +cmd.mName);
								throw new IllegalArgumentException(exceptionMessage);

							}

                            mSettings.add(cmd);
                        
                        } 
                        
                    }
					else if (tag.equals("Scenario") && tags.contains("LogKitConfiguration"))
					{
						
						// Scenarios are accepted only inside ConfigureScenarios.
						if (!(tags.contains("ConfigureScenarios")))
						{
							
							Log.e(TAG, location + "Scenario must belong to ConfigureScenarios.");
							throw new IllegalArgumentException(exceptionMessage);
							
						}
						
						// Assigned before validation so that Item and scenario option children
						// below refer to this scenario.
						mScenarioName = parser.getAttributeValue(null, "Name");                    
						String icon = parser.getAttributeValue(null, "Icon");
						String selected = parser.getAttributeValue(null, "Selected");
						
						Log.i(TAG, "name " + mScenarioName);
						Log.i(TAG, "icon " + icon);
						Log.i(TAG, "selected " + selected);
						
						
						// Selected is optional here despite the wording of the log message.
						if (null == mScenarioName || null == icon)
						{
						
							Log.e(TAG, location + "Missing Name, Icon, or Selected attribute.");
							
							throw new IllegalArgumentException(exceptionMessage);
						
						}
						
						//if mScenarioSelected == null it will be set to the first one
						//regardless and updated if the selected attribute says so 
						if (null == mScenarioSelected || (null != selected && selected.equals("true")))
						{
						
							// The first scenario is taken by default and each later one marked
							// Selected replaces it, so the last Selected scenario wins.
							mScenarioSelected = mScenarioName;
						
						}
						
						
						Bitmap bm = null;
						
						// The icon is first tried as a path on the file system.
						File file = new File(icon);
						
						if (file.exists())
						{
							
							bm = BitmapFactory.decodeFile(icon);
							
						}
						else
						{
						
                            //the config was read from a zip, look for the icon inside it
							if (exceptionMessage.contains(".zip"))
                            {
                                
                                // For the location "/dir/pack.zip/config.xml" the zip opened is
                                // "/dir/pack.zip", and the icon text is looked up as an entry name
                                // inside it.
                                ZipFile zip = new ZipFile(exceptionMessage.substring(0, exceptionMessage.lastIndexOf('/')));
                                ZipEntry entry = zip.getEntry(icon);

                                try
                                {
                                
                                if (null != entry)
                                {
                                    
                                    bm = BitmapFactory.decodeStream(zip.getInputStream(entry));
                                    
                                }

                                }
                                finally
                                {

                                    // The zip is closed only after decodeStream has read the
                                    // entry, which happens before that call returns.
                                    zip.close();

                                }
                                
                            }
						
						}
						
						// A missing or undecodable icon is not fatal; the parent is notified and
						// the scenario is kept with no bitmap.
						if (null == bm)
						{
						
							mParent.SendNotify(cNotify.eNotificationTypes.BadIcon, icon);
						
						}
						
                        cScenario scenario = new cScenario(mScenarioName, bm);
                        
                        if (mScenarios.contains(scenario))
						{

							Log.e(TAG, location + "Duplicate scenario" + mScenarioName);
							throw new IllegalArgumentException(exceptionMessage);

						}
                            
                        mScenarios.add(scenario);


						
					}
					else if (tag.equals("Item") && tags.contains("Scenario") && tags.contains("LogKitConfiguration"))
					{

						// Both attributes are required; they must match a log option's heading and
						// name for the item to have any effect.
						String submenu = parser.getAttributeValue(null, "Submenu");                    
						String item = parser.getAttributeValue(null, "Name");
						
						Log.i(TAG, "submenu " + submenu);
						Log.i(TAG, "name " + item);
						
						if (null == submenu || null == item)
						{
						
							Log.e(TAG, location + "Missing Name or Submenu attribute.");
							throw new IllegalArgumentException(exceptionMessage);
						
						}
						
						// The item belongs to the scenario opened most recently.
						cScenarioItem scenarioItem = new cScenarioItem(mScenarioName, submenu, item);
						
						if (mScenarioItems.contains(scenarioItem))
						{
						
							Log.e(TAG, location + "Duplicate scenario item " + mScenarioName + ":" + submenu + "/" + item);
							
							throw new IllegalArgumentException(exceptionMessage);
						
						}
						
						mScenarioItems.add(scenarioItem);

					
					}
					else if (tag.equals("UIElementCmd") && tags.contains("Scenario") && tags.contains("LogKitConfiguration"))
						
					{
						
						// Parsed like a log option, using the current submenu name as heading, but
						// held aside until its scenario is selected.
						cScenarioZipItem item = new cScenarioZipItem(mScenarioName, ParseUIElementCmd(parser, exceptionMessage, location, submenuName));
	                            
                        if (mScenarioZipItems.contains(item))
						{

							Log.e(TAG, location + "Duplicate scenario item for " + mScenarioName);
							throw new IllegalArgumentException(exceptionMessage);

						}

                        mScenarioZipItems.add(item);



					
					}
					else if (tag.equals("UIElementDMC") && tags.contains("Scenario") && tags.contains("LogKitConfiguration"))
						
					{
						
						// A DMC element inside a scenario is always built as the Config kind with
						// a Config key.
						cScenarioZipItem item = new cScenarioZipItem(mScenarioName, ParseUIElementDMC(parser, exceptionMessage, location, submenuName, tag, true));
	                            
                        if (mScenarioZipItems.contains(item))
						{

							Log.e(TAG, location + "Duplicate scenario item for " + mScenarioName);
							throw new IllegalArgumentException(exceptionMessage);

						}

                        mScenarioZipItems.add(item);


					
					}
                    else if (tag.equals("Storage") && tags.contains("StorageLocation") && tags.contains("LogKitConfiguration"))
                    {
                        
                        String name = parser.getAttributeValue(null, "Name");                    
                        String path = parser.getAttributeValue(null, "Path");
                        String selected = parser.getAttributeValue(null, "Selected");      
                        String threshold = parser.getAttributeValue(null, "LowStorageWarning");

                        // Selected is optional despite the log message; the other three are
                        // required.
                        if (null == name || null == path || null == threshold)
						{
                        
							Log.e(TAG, location + "Missing Name, Path, Selected, or Threshold attribute.");                
							throw new IllegalArgumentException(exceptionMessage);
						}                        

						Log.i(TAG, "name " + name);
						Log.i(TAG, "path " + path);
						Log.i(TAG, "selected " + selected);
						Log.i(TAG, "threshold " + threshold);
                        
                        // The first destination is taken by default and a later one marked
                        // Selected replaces it.
                        if (null == mSelected || (null != selected && selected.equals("true")))
						{
                        
                            mSelected = name;
                        
                        }
                        
                        pDestinations.add(new cPath(name, path, threshold));
                        
                        
                    }
                    else if (tag.equals("Option") && tags.contains("CrashMode") && tags.contains("LogKitConfiguration"))
					{

						String name = parser.getAttributeValue(null, "Name");                    
						String mode = parser.getAttributeValue(null, "Enum");
						String selected = parser.getAttributeValue(null, "Selected");   

						if (null == name || null == mode)
						{
						
							Log.e(TAG, location + "Missing Name or Enum attribute.");                
							throw new IllegalArgumentException(exceptionMessage);
						}                        
						
						Log.i(TAG, "name " + name);
						Log.i(TAG, "enum " + mode);
						Log.i(TAG, "selected " + selected);


						// An unknown Enum text throws IllegalArgumentException and fails the
						// document.
						eCrashModes crashMode = eCrashModes.valueOf(mode);

						if (null != selected && selected.equals("true"))
						{

							// The index of the entry about to be added; for example Selected on
							// the third Option gives 2.
							selectedCrashMode = pCrashModes.size();

						}

						pCrashModes.add(new cCrashMode(name, crashMode));


					}
                    else if (tag.equals("Option") && tags.contains("LogSize") && tags.contains("LogKitConfiguration"))
					{
                        
                        String size = parser.getAttributeValue(null, "Size");                    
                        String selected = parser.getAttributeValue(null, "Selected");
                        
                        if (null == size)
						{
                            
							Log.e(TAG, location + "Missing Size attribute.");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						} 
                        
						Log.i(TAG, "size " + size);
						Log.i(TAG, "selected " + selected);
                        
                        if (null != selected && selected.equals("true"))
						{
                        
                            //index of the entry about to be added
                            selectedSizeIndex = pLogSizes.size();
                        
                        }

						pLogSizes.add(new cLogSize(size));

					
					}
					else if (tag.equals("Option") && tags.contains("LogCount") && tags.contains("LogKitConfiguration"))
					{
					
						String count = parser.getAttributeValue(null, "Count");                    
						String selected = parser.getAttributeValue(null, "Selected");
					
						if (null == count)
						{
						
							Log.e(TAG, location + "Missing Count or Selected attribute.");                
							throw new IllegalArgumentException(exceptionMessage);
						
						} 
						
						Log.i(TAG, "count " + count);
						Log.i(TAG, "selected " + selected);
					
						if (null != selected && selected.equals("true"))
						{
						
							//index of the entry about to be added
							selectedCountIndex = pLogCounts.size();
						
						}

						pLogCounts.add(new cLogCount(count));

					
					}
					else if (tag.equals("Option") && tags.contains("ModemFormat") && tags.contains("LogKitConfiguration"))
					{
                        
                        String format = parser.getAttributeValue(null, "Format");   
                        String size = parser.getAttributeValue(null, "CustomLogSize");                    
                        String selected = parser.getAttributeValue(null, "Selected");
                        String bufferOnData = parser.getAttributeValue(null, "BufferOnData");
                        
                        if (null == format)
						{
                            
							Log.e(TAG, location + "Missing format attribute.");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						} 
                        
						Log.i(TAG, "Format " + format);
						Log.i(TAG, "CustomLogSize " + size);
						Log.i(TAG, "selected " + selected);
						Log.i(TAG, "bufferOnData " + bufferOnData);
                        
                        if (null != selected && selected.equals("true"))
						{
                        
                            //index of the entry about to be added
                            selectedModemFormat = pModemFormats.size();
                        
                        }
                        
                        boolean bEnabled = false;
                        
                        // Only the exact text "true" turns buffering on; an absent attribute
                        // leaves it off.
                        if (null != bufferOnData && bufferOnData.equals("true"))
						{
                        
                            bEnabled = true;
                        
                        }
						
						pModemFormats.add(new cModemFormat(format, size, bEnabled));

					
					}
					else if (tag.equals("Option") && tags.contains("ConfigView") && tags.contains("LogKitConfiguration"))
					{
					
						String type = parser.getAttributeValue(null, "Type");                    
						String visible = parser.getAttributeValue(null, "Visible");   
						String selected = parser.getAttributeValue(null, "Selected");   

						if (null == type || null == visible)
						{
						
							Log.e(TAG, location + "Missing Type or Visible attribute.");                
							throw new IllegalArgumentException(exceptionMessage);
						}                        
						
						Log.i(TAG, "type " + type);
						Log.i(TAG, "visible " + visible);
						Log.i(TAG, "selected " + selected);

						// Boolean.valueOf gives true for "true" in any letter case and false for
						// anything else.
						boolean bVisible = Boolean.valueOf(visible);
						
						// The first view is chosen by default and a later one marked Selected
						// replaces it.
						if (null == selectedConfigView || (null != selected && selected.equals("true")))
						{

							selectedConfigView = eConfigViews.valueOf(type);

						}

						pConfigViews.add(new cConfigView(type, bVisible));
					
					}
					else if (tag.equals("AutoPackage") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bEnable = parser.getAttributeValue(null, "bEnable");                    
                        
                        
                        if (null == bEnable)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bEnable " + bEnable);
						
						eAutoPackage autoPackage = eAutoPackage.False;

						
						// Both letter cases are accepted here, unlike the other boolean elements.
						if (bEnable.equals("true") || bEnable.equals("True"))                   
                        {
                            
                            autoPackage = eAutoPackage.True;   
                        }
                        else if (bEnable.equals("Events") || bEnable.equals("events"))                   
                        {
                            
                            autoPackage = eAutoPackage.Events;   
                        }             

						mAutoPackage = autoPackage;
                        
                    }
					else if (tag.equals("AutoZip") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bEnable = parser.getAttributeValue(null, "bEnable");                    
                        
                        
                        if (null == bEnable)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bEnable " + bEnable);
						
						boolean autoZip = false;

						
						// Only the exact lowercase "true" enables it, so "True" turns AutoZip off.
						if (bEnable.equals("true") )                   
                        {
                            
                            autoZip = true;   
                        }
						

						mbAutoZip = autoZip;
                        
                    }
					else if (tag.equals("AutoLaunch") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bEnable = parser.getAttributeValue(null, "bEnable");                    
                        
                        
                        if (null == bEnable)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bEnable " + bEnable);
						
						boolean autoLaunch = false;

						
						if (bEnable.equals("true") )                   
                        {
                            
                            autoLaunch = true;   
                        }
						

						mbAutoLaunch = autoLaunch;
                        
                    }
					else if (tag.equals("IncludeQshrinkDB") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bInclude = parser.getAttributeValue(null, "bInclude");                    
                        
                        
                        if (null == bInclude)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bInclude " + bInclude);
						
						// The default is inverted here: any text except exactly "false" keeps the
						// database included.
						boolean includeQshrinkDB = true;

						
						if (bInclude.equals("false") )                   
                        {
                            
                            includeQshrinkDB = false;   
                        }
						

						mbIncludeQshrinkDB = includeQshrinkDB;
                        
                    }
					else if (tag.equals("DeletedPackages") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bVisible = parser.getAttributeValue(null, "bVisible");                    
                        String maxDeleted = parser.getAttributeValue(null, "MaxNum");                    
                        
                        if (null == bVisible || null == maxDeleted)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bVisible " + bVisible);
						Log.i(TAG, "MaxNum " + maxDeleted);
						
						// Likewise any text except exactly "false" keeps deleted packages shown.
						boolean showDeleted = true;

						
						if (bVisible.equals("false") )                   
                        {
                            
                            showDeleted = false;   
                        }
						

						mbShowDeletedPackages = showDeleted;
						// A non-numeric MaxNum throws NumberFormatException and fails the
						// document.
						mMaxDeletedPackages = Long.parseLong(maxDeleted, 10);
                        
                    }
					else if (tag.equals("QSHCircularBuf") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bVisible = parser.getAttributeValue(null, "bVisible");                    
                        String bEnable = parser.getAttributeValue(null, "bEnable");                    
                        
                        if (null == bVisible || null == bEnable)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bVisible " + bVisible);
						Log.i(TAG, "bEnable " + bEnable);
						
						boolean qshCircularBufferVisible = false;

						
						// Visible and enabled are parsed separately; ParseConfigs later forces
						// enabled off when visible is false.
						if (bVisible.equals("true") )                   
                        {
                            
							qshCircularBufferVisible = true;
                        }
                        

                        boolean qshCircularBufferEnabled = false;

                        
                        if (bEnable.equals("true") )                   
                        {
                            
							qshCircularBufferEnabled = true;
                        }


						mbQSHCircularBufferVisible = qshCircularBufferVisible;
						mbQSHCircularBufferEnabled = qshCircularBufferEnabled;
                        
                    }
					else if (tag.equals("ShowWarnings") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bVisible = parser.getAttributeValue(null, "bVisible");                    
                        String bEnable = parser.getAttributeValue(null, "bEnable");                    
                        
                        if (null == bVisible || null == bEnable)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bVisible " + bVisible);
						Log.i(TAG, "bEnable " + bEnable);
						
						boolean warningsVisible = false;

						
						if (bVisible.equals("true") )                   
                        {
                            
							warningsVisible = true;
                        }
                        

                        boolean warningsEnabled = false;

                        
                        if (bEnable.equals("true") )                   
                        {
                            
							warningsEnabled = true;
                        }


						mbShowWarningsVisible = warningsVisible;
						mbShowWarningsEnabled = warningsEnabled;
                        
                    }
					
					
                    else if (tag.equals("GenerateHeartbeat") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bEnable = parser.getAttributeValue(null, "bEnable");                    
                        
                        
                        if (null == bEnable)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bEnable " + bEnable);
						
						boolean heartbeatEnabled = false;

						
						// Only the exact lowercase "true" enables the heartbeat.
						if (bEnable.equals("true") )                   
                        {
                            
							heartbeatEnabled = true; 
                        }
						

						mbGenerateHeartbeat = heartbeatEnabled;
                        
                    }
					else if (tag.equals("CheckMPSSVer") && tags.contains("LogKitConfiguration"))
					{
                        
                        String bEnable = parser.getAttributeValue(null, "bEnable");                    
                        
                        
                        if (null == bEnable)
						{
                            
							Log.i(TAG, "missing parameters");                
							throw new IllegalArgumentException(exceptionMessage);
                        
						}
                        
                        
						Log.i(TAG, "bEnable " + bEnable);
						
						boolean mpssCheckEnabled = false;

						
						// Only the exact lowercase "true" enables the MPSS version check.
						if (bEnable.equals("true") )                   
                        {
                            
							mpssCheckEnabled = true;  
                        }
						

						mbCheckMPSSVer = mpssCheckEnabled;
                        
                    }

					
     						 
                    tags.add(tag);                                   
                    break;
                
                case XmlPullParser.END_TAG:                
                    
                	if (null != tags && tags.size() > 0)
					{
					
						// The name is popped before the checks below, so at the end of
						// StorageLocation the stack no longer holds StorageLocation but still
						// holds LogKitConfiguration.
						tags.remove(tags.size() - 1);
					
					}

                    Log.i(TAG, "End tag " + parser.getName());                

					if (parser.getName().equals("StorageLocation") && tags.contains("LogKitConfiguration"))
						{
                        
                        // A section already installed, by this document or an earlier one, makes
                        // the document fail.
                        if (null != mStorageLocations)
                        {
                            
							Log.e(TAG, "Duplicate mStorageLocation");
							throw new IllegalArgumentException(exceptionMessage);
                            
                        } 

						// Names must be unique: internal, sdcard1, internal gives a set of 2
						// against 3 entries and throws.
						Set<String> set = new HashSet<String>();
						
						for (int i = 0; i < pDestinations.size(); i++)
						{
						
							set.add(pDestinations.get(i).mName);
						
						}
						
						if (set.size() != pDestinations.size())
						{
						
							Log.e(TAG, "StorageLocation names not unique.");
							throw new IllegalArgumentException(exceptionMessage);
						
						}
						
                        // The local list becomes the field only when the whole section has parsed.
                        mStorageLocations = pDestinations;            
                        
                        mStorageSelected = mSelected;

					}
					else if (parser.getName().equals("LogSize") && tags.contains("LogKitConfiguration"))
					{

						// As with storage, a second LogSize section fails the document.
						if (null != mLogSizes)
						{

							Log.e(TAG, "Duplicate mLogSizes");
							throw new IllegalArgumentException(exceptionMessage);

						}

						mLogSizes = pLogSizes;

						mLogSelectedSizeIndex = selectedSizeIndex;

					}
					else if (parser.getName().equals("LogCount") && tags.contains("LogKitConfiguration"))
					{

						if (null != mLogCounts)
						{

							Log.e(TAG, "Duplicate mLogCounts");
							throw new IllegalArgumentException(exceptionMessage);

						}

						mLogCounts = pLogCounts;

						mLogSelectedCountIndex = selectedCountIndex;

					}
					else if (parser.getName().equals("CrashMode") && tags.contains("LogKitConfiguration"))
					{

						if (null != mCrashModes)
						{

							Log.e(TAG, "Duplicate mCrashModes");
							throw new IllegalArgumentException(exceptionMessage);

						}

						// The selected index is the last crash mode Option marked Selected, or 0.
						mCrashModes = pCrashModes;

						mCrashModeSelectedIndex = selectedCrashMode;

					}
					else if (parser.getName().equals("ModemFormat") && tags.contains("LogKitConfiguration"))
					{

						if (null != mModemFormats)
						{

							Log.e(TAG, "Duplicate mModemFormats");
							throw new IllegalArgumentException(exceptionMessage);

						}

						mModemFormats = pModemFormats;

						mSelectedModemFormatIndex = selectedModemFormat;

					}
					else if (parser.getName().equals("ConfigView") && tags.contains("LogKitConfiguration"))
					{

						if (null != mConfigViews)
						{

							Log.e(TAG, "Duplicate mConfigViews");
							throw new IllegalArgumentException(exceptionMessage);

						}

						mConfigViews = pConfigViews;

						// Stays null only when the ConfigView section has no Option elements.
						mConfigViewSelected = selectedConfigView;

					}
					else if (parser.getName().equals("ConfigureScenarios")
							&& tags.contains("LogKitConfiguration"))
					{
						
						// Checks the scenario names gathered so far, which by this point include
						// any from earlier documents.
						Set<String> set = new HashSet<String>();
						
						for (int i = 0; i < mScenarios.size(); i++)
						{
						
							set.add(mScenarios.get(i).mName);
						
						}
						
						if (set.size() != mScenarios.size())
						{
						
							Log.e(TAG, "Scenarios names not unique.");
							throw new IllegalArgumentException(exceptionMessage);
						
						}
						
						
					}
                    
                    break;
                
            }
            
            eventType = parser.next();
        
        }
        
        // A document without a LogKitConfiguration root, or whose root lacks Name or Version,
        // fails here.
        if (null == configName || null == version)
        {
        
            Log.e(TAG, "No LogKitConfiguration found");
            throw new IllegalArgumentException(exceptionMessage);
        
        }
        
        
        mName = configName;
        mVersion = version;
        String oldversion = mSharedPrefs.getString("Config-Version", null);
        // CompareVersions returns -1 when the new version is older than the stored one, for
        // example stored 0.9 and new 0.8, and also when nothing is stored yet, since a null
        // version compares as -1.
        if (CompareVersions(mVersion, oldversion) < 0)
        {

        	Log.i(TAG, "Clearing Prefs");
        	// Clearing removes every key, including Config-Version, which is written again just
        	// below.
        	mSharedPrefs.edit().clear().commit();

        }
        
        mSharedPrefs.edit().putString("Config-Version", mVersion).commit();
        
        Log.i(TAG, exceptionMessage + " parsed successfully");        
        
    
    
    }
    
    /**
     * Loads every configuration it can find, then fills defaults, builds the per-section
     * preference keys and restores saved selections. Only the final fallback file's failure
     * propagates; a failing shared file or zip entry is logged and skipped, though any options it
     * added before failing remain in the lists.
     */
    public void ParseConfigs() throws Exception
    {        
        
        
		boolean bParsed = false;

		File dir = new File("/data/misc/qti-logkit/shared-privileged/");
		// listFiles returns null when the directory is missing or unreadable, and the loop
		// condition handles that.
		File[] files = dir.listFiles();

		for (int i = 0; null != files && i < files.length; i++)
		{

			if (files[i].getName().endsWith(".xml"))
			{

				String location = files[i].getAbsolutePath();

				Log.i(TAG, "Parsing " + location);

				XmlPullParser parser = Xml.newPullParser();
				FileInputStream stream = new FileInputStream(location);
				// A null encoding lets the parser detect the encoding from the document itself.
				parser.setInput(stream, null);

				try
				{

					ParseConfig(parser, location);
					// Any one successful document is enough to skip the fallback.
					bParsed = true;

				}
				catch (Exception e)
				{

					Log.i(TAG, "error parsing config " + location, e);

				}
				finally
				{

					stream.close();

				}

			}

			if (files[i].getName().endsWith(".zip"))
			{

				String location = files[i].getAbsolutePath();

				Log.i(TAG, "Parsing " + location);

				ZipFile zip = new ZipFile(location);

				try
				{

				Enumeration e = zip.entries();

				while (e.hasMoreElements())
				{

					ZipEntry entry = (ZipEntry) e.nextElement();

					if (entry.getName().endsWith(".xml"))
					{

						// The location joins the zip path and the entry name, which is what
						// ParseConfig splits at the last slash to reopen the zip for icons and DMC
						// files.
						String location2 = location + "/" + entry.getName();

						Log.i(TAG, "Parsing " + location2);

						XmlPullParser parser2 = Xml.newPullParser();
						// Entry streams are not closed one by one; closing the ZipFile in the
						// finally block also closes streams opened from it.
						parser2.setInput(zip.getInputStream(entry), null);

						try
						{

							ParseConfig(parser2, location2);
							bParsed = true;

						}
						catch (Exception ex)
						{

							Log.i(TAG, "error parsing config " + location2, ex);

						}

					}

				}

				}
				finally
				{

					zip.close();

				}

			}

		}

		// The fallback is read only when nothing else parsed, and an error here propagates to the
		// caller.
		if (!bParsed)
		{

			String location = "/system/vendor/etc/qti-logkit/" + "/qti_logkit_config.xml";

			Log.i(TAG, "Parsing " + location);

			XmlPullParser parser = Xml.newPullParser();
			FileInputStream stream = new FileInputStream(location);
			parser.setInput(stream, null);

			try
			{

				ParseConfig(parser, location);

			}
			finally
			{

				stream.close();

			}

		}
        
        //In the case if these were not assigned by a Config
        //these are their default initial settings.
        if (null == mStorageLocations)
		{
		
		   // Defaults used when no configuration installed a StorageLocation section, with
		   // internal storage selected.
		   mStorageLocations = new ArrayList<cPath>();
			mStorageLocations.add(new cPath("internal", "/data/misc/qti-logkit/logdata/", "300"));
			mStorageLocations.add(new cPath("sdcard1", "/storage/sdcard1/Android/data/com.qualcomm.qti.logkit/files/", "500"));
			mStorageLocations.add(new cPath("sdcard0", "/storage/sdcard0/Android/data/com.qualcomm.qti.logkit/files/", "300"));
			
		   mStorageSelected = "internal";   
			
		}
          
        
		// For a single destination named internal with path P and threshold 300, selected, the key
		// is StorageLocation Name="internal" Path="P" LowStorageWarning="300" Selected="internal".
		mStorageLocationKey = "StorageLocation";

		for (int j = 0; j < mStorageLocations.size(); j++)
        {
            
           cPath dest = mStorageLocations.get(j);
           mStorageLocationKey += " Name=\"" + dest.mName + "\"";
           mStorageLocationKey += " Path=\"" + dest.mPath + "\"";
           mStorageLocationKey += " LowStorageWarning=\"";
           mStorageLocationKey += Long.toString(dest.mLowStorageThreshold) + "\"";
        
        }
        
        
        mStorageLocationKey += " Selected=\"" + mStorageSelected + "\"";
        
        
        // A saved choice exists only under this exact key, so any change to the storage list or
        // the config's selection falls back to the config's choice.
        String priorSelected = mSharedPrefs.getString(mStorageLocationKey, mStorageSelected);
        
        if (null != priorSelected && !(priorSelected.equals(mStorageSelected)))
        {
            
			Log.i(TAG, "Selected persistent value " + priorSelected);
        
        } 
        
        mStorageSelected = priorSelected;
        
        
        // Default sizes when no LogSize section was parsed; index 1 selects "50".
        if (null == mLogSizes)
		{
        	
            mLogSizes = new ArrayList<cLogSize>();
            mLogSizes.add(new cLogSize("5"));
            mLogSizes.add(new cLogSize("50"));
            mLogSizes.add(new cLogSize("500"));
            mLogSelectedSizeIndex = 1;
            
            
            
        }
        
        mLogSizeKey = "LogSize";

		for (int j = 0; j < mLogSizes.size(); j++)
        {
        
            cLogSize size = mLogSizes.get(j);        
            mLogSizeKey += " Size=\"" + size.mSize + "\"";
        
        }
        
        
        // For the default sizes the key is LogSize Size="5" Size="50" Size="500"Selected="1",
        // written as built with no space before Selected.
        mLogSizeKey += "Selected=\"" + mLogSelectedSizeIndex + "\"";
        
        
        // The saved index is taken as is; only SetSelectedLogSizeIndex range-checks indices.
        int iPriorSelected = mSharedPrefs.getInt(mLogSizeKey, mLogSelectedSizeIndex);
        
        if (mLogSelectedSizeIndex != iPriorSelected)
        {
            
			Log.i(TAG, "Selected persistent value " + iPriorSelected);
        
        } 
        
        mLogSelectedSizeIndex = iPriorSelected;
        
        if (null == mLogCounts)
		{

            // Default counts when no LogCount section was parsed; index 1 selects "10".
            mLogCounts = new ArrayList<cLogCount>();
            mLogCounts.add(new cLogCount("5"));
            mLogCounts.add(new cLogCount("10"));
            mLogCounts.add(new cLogCount("20"));
            mLogSelectedCountIndex = 1;



        }

        mLogCountKey = "LogCount";

		for (int j = 0; j < mLogCounts.size(); j++)
        {

            cLogCount count = mLogCounts.get(j);
            mLogCountKey += " Count=\"" + count.mCount + "\"";

        }


        mLogCountKey += "Selected=\"" + mLogSelectedCountIndex + "\"";


        iPriorSelected = mSharedPrefs.getInt(mLogCountKey, mLogSelectedCountIndex);

        if (mLogSelectedCountIndex != iPriorSelected)
        {

			Log.i(TAG, "Selected persistent value " + iPriorSelected);

        } 

        mLogSelectedCountIndex = iPriorSelected;
        
        if (null == mCrashModes)
		{

			// Default crash modes; index 0 selects internal mini collection.
			mCrashModes = new ArrayList<cCrashMode>();
			mCrashModes.add(new cCrashMode("Internal mini collection", eCrashModes.InternalMini));
			mCrashModes.add(new cCrashMode("Internal full collection", eCrashModes.InternalFull));
			mCrashModes.add(new cCrashMode("Sdcard collection", eCrashModes.External));
			mCrashModes.add(new cCrashMode("Sdcard notify only", eCrashModes.ExternalNotify));
			
			mCrashModeSelectedIndex = 0;



        }

        mCrashModeKey = "CrashMode";

		for (int j = 0; j < mCrashModes.size(); j++)
        {

            cCrashMode mode = mCrashModes.get(j);
            // The enum value names, not the display names, go into the key, so renaming a mode
            // keeps its saved selection.
            mCrashModeKey += " CrashMode=\"" + mode.mMode + "\"";

        }


        mCrashModeKey += "Selected=\"" + mCrashModeSelectedIndex + "\"";


        iPriorSelected = mSharedPrefs.getInt(mCrashModeKey, mCrashModeSelectedIndex);

        if (mCrashModeSelectedIndex != iPriorSelected)
        {

			Log.i(TAG, "Selected persistent value " + iPriorSelected);

        } 

        mCrashModeSelectedIndex = iPriorSelected;
        
		if (null == mModemFormats)
		{

            // Default formats: QMDL without buffering and ISF with buffering on data, and index 1
            // selects ISF.
            mModemFormats = new ArrayList<cModemFormat>();
            mModemFormats.add(new cModemFormat("QMDL", null, false));
            mModemFormats.add(new cModemFormat("ISF", null, true));
            

			mSelectedModemFormatIndex = 1;

		}

		mModemFormatKey = "ModemFormat";

		for (int i = 0; i < mModemFormats.size(); i++)
        {

			cModemFormat modemFormat = mModemFormats.get(i);
			mModemFormatKey += " Format=\"" + modemFormat.mFormat;
			
			// A custom size enters the key in bytes, so 8 megabytes appears as 8388608.
			if (0 != modemFormat.mCustomLogSize)
			{

				mModemFormatKey += " CustomLogSize=\"" + modemFormat.mCustomLogSize + "\"";

			}

        }


		mModemFormatKey += "Selected=\"" + mSelectedModemFormatIndex + "\"";


        iPriorSelected = mSharedPrefs.getInt(mModemFormatKey, mSelectedModemFormatIndex);

        if (mSelectedModemFormatIndex != iPriorSelected)
        {

			Log.i(TAG, "Selected persistent value " + iPriorSelected);

        } 

		mSelectedModemFormatIndex = iPriorSelected;

		if (null == mConfigViews)
		{

			// Default views: both visible, with the log view selected.
			mConfigViews = new ArrayList<cConfigView>();
			mConfigViews.add(new cConfigView("LogView", true));
			mConfigViews.add(new cConfigView("ScenarioView", true));

			mConfigViewSelected = eConfigViews.LogView;



        }

		mConfigViewKey = "ConfigView";

		for (int i = 0; i < mConfigViews.size(); i++)
        {

        	cConfigView configView = mConfigViews.get(i);
            mConfigViewKey += " Name=\"" + configView.mViewType + "\"";
            mConfigViewKey += " Visible=\"" + configView.mbVisible + "\"";

        }


        mConfigViewKey += "Selected=\"" + mConfigViewSelected + "\"";


        // The saved view name is read under a key built from every view type, its visibility and
        // the config's selection.
        String sPriorSelected = mSharedPrefs.getString(mConfigViewKey, mConfigViewSelected.name());

        if (mConfigViewSelected.name().equals(sPriorSelected))
        {

			Log.i(TAG, "Selected persistent value " + sPriorSelected);

        } 

		// valueOf throws IllegalArgumentException if the saved text is not a view name.
		mConfigViewSelected = eConfigViews.valueOf(sPriorSelected);

		// A scenario stays selected only while the scenario view is selected; the key is still
		// built so a later SetSelectedScenario can save under it.
		if (null != mScenarioSelected && mConfigViewSelected != eConfigViews.ScenarioView)
		{

			Log.i(TAG, "Clearing selected scenario since view not selected");

			mScenariosKey = "ConfigureScenarios";

			for (int i = 0; i < mScenarios.size(); i++)
			{

				mScenariosKey += " Name=\"" + mScenarios.get(i).mName + "\"";

			}
			mScenarioSelected = null;
			
		}
		else if (mScenarios.size() > 0)
		{
			
			// With the scenario view selected and at least one scenario, the saved scenario name
			// replaces the config's choice.
			mScenariosKey = "ConfigureScenarios";
			
			for (int i = 0; i < mScenarios.size(); i++)
	        {
	        	
	        	cScenario scenario = mScenarios.get(i);      
	        	mScenariosKey += " Name=\"" + scenario.mName + "\"";

	        }
	        
			String priorScenarioSelected = mSharedPrefs.getString(mScenariosKey, mScenarioSelected);
	        
	        if (null != mScenarioSelected && mScenarioSelected.equals(priorScenarioSelected))
	        {
	            
				Log.i(TAG, "Selected persistent value " + priorScenarioSelected);
	        
	        } 
	        
			mScenarioSelected = priorScenarioSelected;
	        
	        if (null != mScenarioSelected)
			{
	        
	        	// Reapplies the scenario: it sets the log options and appends its own options. If
	        	// the saved name no longer exists, it returns false and no scenario stays
	        	// selected.
	        	SetSelectedScenario(mScenarioSelected);
	        
			}
			
			
	        
			
		}

		// Each boolean below is restored from a fixed key, falling back to the value the
		// configuration set.
		boolean bPriorIncludeQshrinkDB = mSharedPrefs.getBoolean("IncludeQshrinkDB", mbIncludeQshrinkDB);

		
		if (mbIncludeQshrinkDB != bPriorIncludeQshrinkDB)
		{
		    
			Log.i(TAG, "bInclude persistent value " + bPriorIncludeQshrinkDB);
		
		} 
		
		mbIncludeQshrinkDB = bPriorIncludeQshrinkDB;

		
		boolean bPriorShowDeletedPackages = mSharedPrefs.getBoolean("ShowDeletedPackages", mbShowDeletedPackages);
		
		if (mbShowDeletedPackages != bPriorShowDeletedPackages)
		{
		    
			Log.i(TAG, "ShowDeletedPackages persistent value " + bPriorShowDeletedPackages);
		
		} 
		
		mbShowDeletedPackages = bPriorShowDeletedPackages;
		
		
		boolean bPriorQSHCircularBufferEnabled = mSharedPrefs.getBoolean("QSHCircularBufferEnabled", mbQSHCircularBufferEnabled);
		
		if (mbQSHCircularBufferEnabled != bPriorQSHCircularBufferEnabled)
		{
		    
			Log.i(TAG, "QSHCircularBufferEnabled persistent value " + bPriorQSHCircularBufferEnabled);
		
		} 
		
		mbQSHCircularBufferEnabled = bPriorQSHCircularBufferEnabled;
		
		// An enabled value restored from preferences cannot outlive a configuration that hides the
		// circular buffer.
		if (!mbQSHCircularBufferVisible && mbQSHCircularBufferEnabled)
		{
		
			Log.i(TAG, "mbQSHCircularBufferEnabled cannot be set without being visible");
			mbQSHCircularBufferEnabled = false;
			
		}
		
		
		boolean bPriorShowWarningsEnabled = mSharedPrefs.getBoolean("ShowWarningsEnabled", mbShowWarningsEnabled);
		
		if (mbShowWarningsEnabled != bPriorShowWarningsEnabled)
		{
		    
			Log.i(TAG, "ShowWarningsEnabled persistent value " + bPriorShowWarningsEnabled);
		
		} 
		
		mbShowWarningsEnabled = bPriorShowWarningsEnabled;
		
		// The same rule for warnings: not visible means not enabled.
		if (!mbShowWarningsVisible && mbShowWarningsEnabled)
		{
		
			Log.i(TAG, "ShowWarningsEnabled cannot be set without being visible");
			mbShowWarningsEnabled = false;
			
		}

	
    }    
    
/**
 * Builds a DMC-backed option: it reads the attributes, builds the preference key, resolves the DMC
 * path on disk or inside the config's zip, restores the saved enabled value and picks the DMC kind
 * from the tag. A missing Name or Path, or a DMC file found in neither place, throws.
 */
public cConfigOption ParseUIElementDMC(XmlPullParser parser, String exceptionMessage, String location, String heading, String tag, boolean bConfig) throws Exception
{

	String name = parser.getAttributeValue(null, "Name");
	String path = parser.getAttributeValue(null, "Path");
	String visible = parser.getAttributeValue(null, "Visible");
	String enable = parser.getAttributeValue(null, "Enable");
	String type = parser.getAttributeValue(null, "Type");
	String userDebug = parser.getAttributeValue(null, "Userdebug");

	Log.i(TAG, "name " + name);
	Log.i(TAG, "path " + path);
	Log.i(TAG, "visible " + visible);
	Log.i(TAG, "enable " + enable);
	Log.i(TAG, "type " + type);
	Log.i(TAG, "userdebug " + userDebug);

	if (null == name || null == path)
	{

		Log.e(TAG, location + "Missing Name or Path attribute.");
		throw new IllegalArgumentException(exceptionMessage);

	}

	boolean bVisible = false;

	// Comparing from the literal side makes an absent attribute count as false.
	if ("true".equals(visible))
	{

		bVisible = true;

	}

	boolean bEnable = false;

	if ("true".equals(enable))
	{

		bEnable = true;

	}

	boolean bUserDebug = false;

	if ("true".equals(userDebug))
	{

		bUserDebug = true;

	}
	
	// The prefix separates log options, whose keys start with Config, from settings, whose keys
	// start with Setting.
	String key = "Setting";
	
	if (bConfig)
	{
		
		key = "Config";
		
	}

	key += " Heading=\"" + heading + "\"";
	key += " Name=\"" + name + "\"";
	key += " Path=\"" + path + "\"";
	// Raw attribute text goes into the key, so an absent Visible appears as Visible="null".
	key += " Visible=\"" + visible + "\"";
	key += " Enable=\"" + enable + "\"";

	if (null != type)
	{

		key += " Type=\"" + type + "\"";

	}
	
	key += " userdebug=\"" + bUserDebug + "\"";
	
	// a DMC file missing on disk may be inside the zip the config came from
	if (!(new File(path).exists()))
	{

		// Only a document read from a zip may take its DMC file from that zip; for a plain file
		// the path must exist on disk.
		if (exceptionMessage.contains(".zip"))
		{
			
			// For the location "/dir/pack.zip/config.xml" this gives "/dir/pack.zip".
			String zipPath = exceptionMessage.substring(0, exceptionMessage.lastIndexOf('/'));
			
			ZipFile zip = new ZipFile(zipPath);

			ZipEntry zipEntry = zip.getEntry(path);
			// The zip is closed straight away because only the entry's presence is checked here.
			zip.close();
			
			if (null == zipEntry)
			{

				Log.e(TAG, location + "Missing DMC file from zip " + path);
				throw new IllegalArgumentException(exceptionMessage);

			}
			
			// The path becomes, for example, "/dir/pack.zip/diag.cfg", which names the zip and the
			// entry together rather than a plain file.
			path = zipPath + "/" + path;
			
			Log.i(TAG, "using DMC from zip " + path);
			
			
		}
		else
		{
			
			Log.e(TAG, location + "Missing DMC file " + path);                    
			throw new IllegalArgumentException(exceptionMessage);

			
		}



	}

	// The key was built before the path was rewritten, so the saved value is tied to the path as
	// written in the attribute.
	boolean bPriorEnable = mSharedPrefs.getBoolean(key, bEnable);

	if (bEnable != bPriorEnable)
	{

		Log.i(TAG, "Enabled persistent value " + bPriorEnable);

	}
	
	// UIElementDMC gives ConfigDMC, and the other two tags give their matching kinds.
	eConfigType configType =  eConfigType.ConfigDMC;
	
	if (tag.equals("UIElementSecondaryDMC"))
	{
		
		configType =  eConfigType.ConfigSecondaryDMC;
		
	}
	else if (tag.equals("UIElementCustomDMCPath"))
	{

		configType =  eConfigType.ConfigCustomDMCPath;

	}

	return new cConfigDMC(key, heading, name, path, bVisible, bPriorEnable, configType, type, bUserDebug);

}
    
/**
 * Builds a command-backed log option. Name, CommandName and Enable are required, and CommandName
 * must match a command already in mCommands, so ParseCommands must have run first. The saved
 * enabled value under the built key overrides Enable.
 */
public cConfigOption ParseUIElementCmd(XmlPullParser parser, String exceptionMessage, String location, String heading) throws Exception
{
    
    
        String name = parser.getAttributeValue(null, "Name");                    
        String commandName = parser.getAttributeValue(null, "CommandName");                    
        String visible = parser.getAttributeValue(null, "Visible");
        String enable = parser.getAttributeValue(null, "Enable");                                            
        String onInterval = parser.getAttributeValue(null, "OnInterval");
        String onStart = parser.getAttributeValue(null, "OnStart");
        String onStop = parser.getAttributeValue(null, "OnStop");
        String userDebug = parser.getAttributeValue(null, "Userdebug");
        String customLogSize = parser.getAttributeValue(null, "CustomLogSize");

		Log.i(TAG, "name " + name);
		Log.i(TAG, "cmd " + commandName);
		Log.i(TAG, "visible " + visible);
		Log.i(TAG, "enable " + enable);
		Log.i(TAG, "onInter " + onInterval);
		Log.i(TAG, "onStart " + onStart);
		Log.i(TAG, "onStop " + onStop);
		Log.i(TAG, "userdebug " + userDebug);
		Log.i(TAG, "customLogSize " + customLogSize);

        if (null == name || null == commandName || null == enable)
		{

			Log.e(TAG, location + "Missing Name, CommandName, or Enable attribute.");
			throw new IllegalArgumentException(exceptionMessage);

		}                         
      
		boolean bExists = false;
		// mCommands is created by ParseCommands; before that it is null.
		for (int i = 0; i < mCommands.size(); i++)
		{
		
			if (mCommands.get(i).mName.equals(commandName))
			{
			
				bExists = true;
				break;
			
			}
		
		}
		
		if (!bExists)
		{

			Log.e(TAG, location + "CommandName " + commandName + " undefined.");                    
			throw new IllegalArgumentException(exceptionMessage);

		}
		
        boolean bVisible = false;
        
        if ("true".equals(visible))
		{
        
            bVisible = true;
        
        } 

        boolean bEnable = false;
        
        if (enable.equals("true"))
		{
        
            bEnable = true;
        
        }
        
        // On-start defaults to true and is turned off only by the exact text "false".
        boolean bOnStart = true;
        
        if (null != onStart && onStart.equals("false"))
		{
        
            bOnStart = false;
        
        }
        
        // On-stop defaults to false and is turned on only by the exact text "true".
        boolean bOnStop = false;
        
        if (null != onStop && onStop.equals("true"))
		{
        
            bOnStop = true;
        
        }
        
        boolean bUserDebug = false;
        
        if (null != userDebug && userDebug.equals("true"))
		{
        
            bUserDebug = true;
        
        }
        // Every raw attribute, including absent ones written as "null", goes into the key, so
        // changing any of them in the configuration abandons the saved enabled value.
        String key = "Config";

        key += " Heading=\"" + heading + "\"";
        key += " Name=\"" + name + "\"";
        key += " CommandName=\"" + commandName + "\"";
        key += " Visible=\"" + visible + "\"";
        key += " Enable=\"" + enable + "\"";
        key += " onStart=\"" + onStart + "\"";
        key += " onStop=\"" + onStop + "\"";
        key += " onInterval=\"" + onInterval + "\"";
        key += " userdebug=\"" + bUserDebug + "\"";
        
        if (null != customLogSize)
		{
        
            key += " CustomLogSize=\"" + customLogSize + "\"";
        
        } 
        
        
        int iOnInterval = 0;
        
        if (null != onInterval)
        {
		
			// Non-numeric text throws NumberFormatException; "30" is accepted and "-5" is rejected
			// just below.
			iOnInterval = Integer.parseInt(onInterval);
			
			if (iOnInterval < 0)
			{
			
				Log.e(TAG, location + "Invalid interval " + onInterval);                
				throw new IllegalArgumentException(exceptionMessage);
			
			}
			
			
        }

        // The saved value wins; the Enable attribute is only the default.
        boolean bPriorEnable = mSharedPrefs.getBoolean(key, bEnable);

        
        if (bEnable != bPriorEnable)
        {
            
			Log.i(TAG, "Enabled persistent value " + bPriorEnable);
        
        }
        
        // Log options are always built with the Switch type.
        return new cConfigCmd(key, heading, name, commandName, bVisible, bPriorEnable, "Switch", iOnInterval, bOnStart, bOnStop, bUserDebug, customLogSize);
                       
                        
    
}

/**
 * Builds a command-backed settings entry: like the log option parser, but Enable is optional, Type
 * is carried through, and there are no interval, start or stop attributes.
 */
public cConfigOption ParseUIElementCmdSetting(XmlPullParser parser, String exceptionMessage, String location, String heading) throws Exception
{
    
    
        String name = parser.getAttributeValue(null, "Name");                    
        String commandName = parser.getAttributeValue(null, "CommandName");                    
        String visible = parser.getAttributeValue(null, "Visible");
        String enable = parser.getAttributeValue(null, "Enable");                                                    	
        String type = parser.getAttributeValue(null, "Type");        
        String userDebug = parser.getAttributeValue(null, "Userdebug");
        String customLogSize = parser.getAttributeValue(null, "CustomLogSize");

		Log.i(TAG, "name " + name);
		Log.i(TAG, "cmd " + commandName);
		Log.i(TAG, "visible " + visible);
		Log.i(TAG, "enable " + enable);
		Log.i(TAG, "type " + type);
		Log.i(TAG, "userdebug " + userDebug);
		Log.i(TAG, "CustomLogSize " + customLogSize);

        if (null == name || null == commandName)
		{

			Log.e(TAG, location + "Missing Name or CommandName attribute.");
			throw new IllegalArgumentException(exceptionMessage);

		}                         
      
		// As for log options, the command must already be in mCommands.
		boolean bExists = false;
		for (int i = 0; i < mCommands.size(); i++)
		{
		
			if (mCommands.get(i).mName.equals(commandName))
			{
			
				bExists = true;
				break;
			
			}
		
		}
		
		if (!bExists)
		{

			Log.e(TAG, location + "CommandName " + commandName + " undefined.");                    
			throw new IllegalArgumentException(exceptionMessage);

		}
		
        boolean bVisible = false;
        
        if ("true".equals(visible))
		{
        
            bVisible = true;
        
        } 

        boolean bEnable = false;
        
        // An absent Enable means disabled.
        if (null != enable && enable.equals("true"))
		{
        
            bEnable = true;
        
        }
        
        boolean bUserDebug = false;
        
        if (null != userDebug && userDebug.equals("true"))
		{
        
            bUserDebug = true;
        
        }
        
        // Settings keys start with Setting, so a setting and a log option with the same attributes
        // keep separate saved values.
        String key = "Setting";
        
        key += " Heading=\"" + heading + "\"";
        key += " Name=\"" + name + "\"";
        key += " CommandName=\"" + commandName + "\"";
        key += " Visible=\"" + visible + "\"";
        key += " Enable=\"" + enable + "\"";
        
        	if (null != type)
        	{
        	
        		key += " Type=\"" + type + "\"";
        	
        	}
        	
        key += " userdebug=\"" + bUserDebug + "\"";

        
        if (null != customLogSize)
		{

            	key += " CustomLogSize=\"" + customLogSize + "\"";
        
        } 

        boolean bPriorEnable = mSharedPrefs.getBoolean(key, bEnable);

        
        if (bEnable != bPriorEnable)
        {
            
				Log.i(TAG, "Enabled persistent value " + bPriorEnable);
        
        }
        
        // A null type becomes Switch in the option constructor.
        return new cConfigCmd(key, heading, name, commandName, bVisible, bPriorEnable, type, bUserDebug, customLogSize);
                       
                        
    
}
    
    /**
     * Compares two major.minor versions numerically and returns -1, 0 or 1. Any null argument, or
     * a version that does not split into exactly two parts, also gives -1, so the caller cannot
     * tell it from "older"; a non-numeric part throws NumberFormatException.
     */
    public int CompareVersions(String x, String y)
	{
		
		int ret = -1;
		
		if (null == x || null == y)
		{
		
			Log.i(TAG, "CompareVersions null version");
		
		}
		else
		{
		
			// split takes a regular expression, so the dot is escaped to split on a literal dot.
			String[] xTokens = x.split("\\.");
			String[] yTokens = y.split("\\.");
			
			// "1.0" splits into two parts and is compared, while "1" or "0.9.1" falls through to
			// the bad-version result of -1.
			if (xTokens.length == 2 && yTokens.length == 2)
			{
			
				// The parts are compared as numbers, not text, so "0.10" is newer than "0.9":
				// majors 0 and 0 are equal, then minor 10 is greater than 9.
				ret = Integer.compare(Integer.parseInt(xTokens[0]), Integer.parseInt(yTokens[0]));
				
				if (0 == ret)
				{
				
					ret = Integer.compare(Integer.parseInt(xTokens[1]), Integer.parseInt(yTokens[1]));
				
					
				}
			
			}
			else
			{
			
				Log.i(TAG, "CompareVersions bad version");
			
			}
			
		}
		
		
		return ret;
		
	}
    
}
