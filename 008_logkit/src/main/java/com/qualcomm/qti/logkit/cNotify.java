package com.qualcomm.qti.logkit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

//Handles the notification mechanism when a user is away from the service
public class cNotify
{
    /**
     * Each constant's ordinal is used as its notification id, so reordering the constants changes
     * which ids are issued and cancelled.
     */
    public enum eNotificationTypes
    {
        Begin,                      //diag session started
        UnableToReadConfig,         //config file unreadable + config file doesn't exist
        UnableToReadCommand,        //unable to read command or command invalid
        PackageError,               //an error occurred when handling the package during post-processing
        UnableToStartSession,       //unable to create a session directory or an error occurred during diag app layer initialization
        LowSpace,                   //warn the user about the free space available on the sdcard     [ /!\clickable]
        SessionStoppedNoSpace,      //continuous logging stopped due to low space
        ContinuousLogsStoppedNoSpace, //continuous packaging deleting existing session to free space ( no more archive available )
        CommandFailure,                // failure when executing the command
        ReadFailure,                //failure when reading back data from the modem
        DateTooOld,                    //warn the user the the date is too old
        BadIcon,                     //icon not found
        AuthError,
        UpdatedConfig,              //Config file has been updated
        DroppedDiagPackets,         //Logkit has been unable to read diag messages quickly enough
        DiagTimeout,                //unable to read diag messages because diag is not responding
        End                        //diag session ended
    }
    //reference to logkit service
    protected cService mParent;

    //holds (Type, Title, Full message) for each notification to replay in the UI
    protected List<cMsg> mReplayNotifications = new ArrayList<>();

    /**
     * One dialog waiting for the UI: the type, the title and the formatted full text.
     */
    class cMsg
    {
        eNotificationTypes mType;
        String mTitle;
        String mFullMsg;
        cMsg(eNotificationTypes type, String title, String fullmsg)
        {
            mType = type;
            mTitle = title;
            mFullMsg = fullmsg;
            return;
        }
    }

    public cNotify(cService service)
    {
        Log.i("qti-logkit.cNotify", "cNotify initialized");
        mParent = service;
        return;
    }
    //create a notification and send it through the appropriate channels
    protected void DisplayNotification(eNotificationTypes type, String str, boolean addintent)
    {
        synchronized(this)
        {
            // The service is the Context for the builder, the intent and the system service
            // lookup.
            Notification.Builder b = new Notification.Builder(mParent);
            b.setSmallIcon(R.drawable.warning);
            b.setContentTitle("qti-logkit");
            b.setStyle(new Notification.BigTextStyle().bigText(str));
            b.setContentText(str);
            if(addintent)
            {
                Intent intent = new Intent(mParent, cActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Uri uri = Uri.parse("qti-logkit://clicknotify/" + type + "/" + str);
                intent.setData(uri);
                // Request code 0 and no flags for every type; intents that differ only in data
                // still count as distinct, so each URI gets its own PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(mParent, 0, intent, 0);
                b.setContentIntent(pendingIntent);
            }
            Notification n = b.build();
            // Tapping the notification removes it.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager mNotificationManager = (NotificationManager) mParent.getSystemService(Context.NOTIFICATION_SERVICE);

            //Clear notif before reissuing ( to restart jingle )
            mNotificationManager.cancel(type.ordinal());

            // The id is the type's ordinal, so there is at most one notification per type and a
            // newer message replaces the older one.
            mNotificationManager.notify(type.ordinal(), n);
            return;
        }
    }



    /**
     * Shows queued dialogs once an activity exists; with no activity the queue is kept for a later
     * call.
     */
    public synchronized void ReplayUINotifications()
    {
        cActivity activity = mParent.GetActivity();
        if (activity == null) return;
        for(int i = 0 ; i < mReplayNotifications.size() ; i++)
        {
            cMsg msg = mReplayNotifications.get(i);
            activity.ShowErrorDialog(msg.mType, msg.mTitle, msg.mFullMsg);
            NotificationManager mNotificationManager = (NotificationManager) mParent.getSystemService(Context.NOTIFICATION_SERVICE);

            //Clear the matching notification now that the dialog is shown
            mNotificationManager.cancel(msg.mType.ordinal());
        }
        // Every entry is shown once, then discarded.
        mReplayNotifications.clear();
    }

    //Access point for UI to send notifications
    //At this level, we need to determine if the notification should be presented as a shortroast, dialog window or both
    //via reference to logkit service, one can determine if the application currently is foreground or background
    protected void SendNotify(eNotificationTypes type, String str)
    {
        // The caller's text is only a format argument; the visible wording comes from the string
        // array chosen here.
        synchronized(this)
        {
            Log.i("qti-logkit.cNotify", "SendNotify " + type.name() + " " + str);

            //Get notification resource string id
            int id = -1;
            boolean bReplay = false;
            switch(type)
            {
                // Begin, End and any unlisted type leave id at -1, so nothing is shown for them.
                case Begin:                     break;
                case BadIcon:                   id = R.array.NotificationBadIcon;           break;
                case AuthError:                 id = R.array.NotificationAuthError;         break;
                case UnableToReadConfig:        id = R.array.NotificationCantReadConfig;    break;
                case UnableToReadCommand:       id = R.array.NotificationCantReadCommand;   break;
                // bReplay types, PackageError and LowSpace, always become a clickable
                // notification, even when the UI is up.
                case PackageError:              id = R.array.NotificationBadPackageError;   bReplay = true; break;
                case UnableToStartSession:      id = R.array.NotificationCantStartSession;  break;
                case LowSpace:                  id = R.array.NotificationLowSpace;          bReplay = true; break;
                case SessionStoppedNoSpace:     id = R.array.NotificationSessionStopNoSpace;break;
                case ContinuousLogsStoppedNoSpace: id = R.array.NotificationCantFreeSpace;  break;
                case CommandFailure:            id = R.array.NotificationCommandFailure;    break;
                case ReadFailure:               id = R.array.NotificationReadFailure;       break;
                case DateTooOld:                id = R.array.NotificationDateTooOld;        break;
                case UpdatedConfig:             id = R.array.NotificationConfigUpdated;     break;
                case DroppedDiagPackets:        id = R.array.NotificationDroppedDiagPackets;break;
                case DiagTimeout:               id = R.array.NotificationDiagTimeout;       break;
                case End:                       break;
                default:
                    break;
            }

            if( id == -1 ) return;
            SendNotifyInternal(type, id, str, bReplay);
        }
    }

    //Internal function to access string resources and use them in notifications
    //  It has to be synchronized.
    //
    protected void SendNotifyInternal(eNotificationTypes type, int stringid, String strData, boolean replay)
    {
        // Every string array must hold at least three entries: [0] title, [1] short text, [2] full
        // text.
        synchronized(this) {
            cActivity activity = mParent.GetActivity();

            String [] strings = mParent.getResources().getStringArray(stringid);
            String Title = strings[0];
            String NShort = null, NFull = null;

            //at least one argument needed ??
            if( strData != null && !strData.isEmpty() )
            {
                try
                {
                    // Both templates receive the same single argument.
                    NShort = String.format(strings[1],strData);
                    NFull = String.format(strings[2],strData);
                }
                catch( Exception e )
                {
                    // NShort may already hold its formatted text and NFull may still be null,
                    // depending on which format call threw.
                    Log.e("qti-logkit.cNotify","Could not format string: " + NShort + "\nFull: " + NFull + "\nText: " + strData + "\nExc " + e );
                    // Both fall back to the raw templates, even if the first format succeeded.
                    NShort = strings[1];
                    NFull = strings[2];
                }
            }
            else
            {
                NShort = strings[1];
                NFull = strings[2];
            }

            //Clickable notification only
            if(replay)
            {
                // Replay types are not queued; the click URI carries the text instead of the list.
                DisplayNotification(type, NShort, true);
            }
            else if(activity != null)
            {
                // Foreground case: only a dialog, no notification.
                activity.ShowErrorDialog(type, Title, NFull);
            }
            else {
                //If no ui available

                //Issue a notification
                boolean clicknotif = false;
                // Among background messages, only UpdatedConfig gets a click target.
                if (type == eNotificationTypes.UpdatedConfig) clicknotif = true;
                DisplayNotification(type, NShort, clicknotif);

                //Add notification Title & string to replay list
                mReplayNotifications.add(new cMsg(type, Title, NFull));
            }

            return;
        }
    }
}
