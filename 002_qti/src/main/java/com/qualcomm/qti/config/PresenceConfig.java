/*
 * Holds presence-related settings as a Parcelable so they can be passed through a Parcel.
 * writeToParcel delegates to a private overload that writes fourteen values, and readFromParcel
 * reads them back in the same sequence. The CREATOR builds instances through the private Parcel
 * constructor. Booleans go as 1/0 ints and strings as strings. The three nested config objects,
 * favlink, vipcontacts and locationParamConfig, go through writeValue/readValue, each with its own
 * class loader. The getters and setters only store and return fields, with no range checks.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

public class PresenceConfig implements Parcelable {
	private boolean availabilityAuth;
	private int iconMaxSize;
	private int noteMaxSize;
	private FavlinkConfig favlink;
	private VipContactsConfig vipcontacts;
	private int publishTimer;
	private int nickNameLength;
	private LocationParamConfig locationParamConfig;
	private int clientObjDataLimit;
	private String contentServerUri;
	private int sourceThrottlePublish;
	private int maxSubsInPresenceList;
	private String serviceUriTemplate;
	private String rlsURI;

	public boolean isAvailabilityAuth() {
		return availabilityAuth;
	}

	public void setAvailabilityAuth(boolean availabilityAuth) {
		this.availabilityAuth = availabilityAuth;
	}

	public int getIconMaxSize() {
		return iconMaxSize;
	}

	public void setIconMaxSize(int iconMaxSize) {
		this.iconMaxSize = iconMaxSize;
	}

	public int getNoteMaxSize() {
		return noteMaxSize;
	}

	public void setNoteMaxSize(int noteMaxSize) {
		this.noteMaxSize = noteMaxSize;
	}

	public int getPublishTimer() {
		return publishTimer;
	}

	public void setPublishTimer(int publishTimer) {
		this.publishTimer = publishTimer;
	}

	public int getClientObjDataLimit() {
		return clientObjDataLimit;
	}

	public void setClientObjDataLimit(int clientObjDataLimit) {
		this.clientObjDataLimit = clientObjDataLimit;
	}

	public String getContentServerUri() {
		return contentServerUri;
	}

	public void setContentServerUri(String contentServerUri) {
		this.contentServerUri = contentServerUri;
	}

	public int getSourceThrottlePublish() {
		return sourceThrottlePublish;
	}

	public void setSourceThrottlePublish(int sourceThrottlePublish) {
		this.sourceThrottlePublish = sourceThrottlePublish;
	}

	public int getMaxSubsInPresenceList() {
		return maxSubsInPresenceList;
	}

	public void setMaxSubsInPresenceList(int maxSubsInPresenceList) {
		this.maxSubsInPresenceList = maxSubsInPresenceList;
	}

	public String getServiceUriTemplate() {
		return serviceUriTemplate;
	}

	public void setServiceUriTemplate(String serviceUriTemplate) {
		this.serviceUriTemplate = serviceUriTemplate;
	}

	public FavlinkConfig getFavlink() {
		return favlink;
	}

	public void setFavlink(FavlinkConfig favlink) {
		this.favlink = favlink;
	}

	public VipContactsConfig getVipcontacts() {
		return vipcontacts;
	}

	public void setVipcontacts(VipContactsConfig vipcontacts) {
		this.vipcontacts = vipcontacts;
	}

	public int getNickNameLength() {
		return nickNameLength;
	}

	public void setNickNameLength(int nickNameLength) {
		this.nickNameLength = nickNameLength;
	}

	public LocationParamConfig getLocationParamConfig() {
		return locationParamConfig;
	}

	public void setLocationParamConfig(LocationParamConfig locationParamConfig) {
		this.locationParamConfig = locationParamConfig;
	}

	public String getRlsURI() {
		return rlsURI;
	}

	public void setRlsURI(String rlsURI) {
		this.rlsURI = rlsURI;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * flags is not used, so serialization is the same whatever flags the caller passes.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		writeToParcel(dest);
	}

	/**
	 * The sequence here, not the order of the getters above, defines the wire format.
	 * readFromParcel must mirror it exactly, because a Parcel carries no field names and a shifted
	 * read would put, say, noteMaxSize into iconMaxSize.
	 */
	private void writeToParcel(Parcel out) {
		// availabilityAuth is encoded as 1 for true and 0 for false.
		out.writeInt(availabilityAuth?1:0);
		out.writeInt(iconMaxSize);
		out.writeInt(noteMaxSize);
		// writeValue tags each nested object with its type and accepts null, so an unset favlink,
		// vipcontacts or locationParamConfig comes back as null after reading.
		out.writeValue(favlink);
		out.writeValue(vipcontacts);
		out.writeInt(publishTimer);
		out.writeInt(nickNameLength);
		out.writeValue(locationParamConfig);
		out.writeInt(clientObjDataLimit);
		out.writeString(contentServerUri);
		out.writeInt(sourceThrottlePublish);
		out.writeInt(maxSubsInPresenceList);
		out.writeString(serviceUriTemplate);
		out.writeString(rlsURI);
	}

	public static final Parcelable.Creator<PresenceConfig> CREATOR = new Parcelable.Creator<PresenceConfig>() {
		public PresenceConfig createFromParcel(Parcel source) {
			return new PresenceConfig(source);
		}

		public PresenceConfig[] newArray(int size) {
			return new PresenceConfig[size];
		}
	};

	private PresenceConfig(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Leaves the ints at 0, the boolean false, and the strings and nested objects null until
	 * setters run.
	 */
	public PresenceConfig() {
	}

	public void readFromParcel(Parcel source) {
		// Any nonzero int becomes true, matching the 1/0 encoding written above.
		availabilityAuth = (source.readInt()!=0)?true:false;
		iconMaxSize = source.readInt();
		noteMaxSize = source.readInt();
		// Each readValue gets the nested class's own loader so the object's class can be resolved
		// during unparcelling.
		favlink = (FavlinkConfig)source.readValue(FavlinkConfig.class.getClassLoader());
		vipcontacts = (VipContactsConfig)source.readValue(VipContactsConfig.class.getClassLoader());
		publishTimer = source.readInt();
	    nickNameLength = source.readInt();
	    locationParamConfig = (LocationParamConfig)source.readValue(LocationParamConfig.class.getClassLoader());
	    clientObjDataLimit = source.readInt();
	    contentServerUri = source.readString();
	    sourceThrottlePublish = source.readInt();
	    maxSubsInPresenceList = source.readInt();
	    serviceUriTemplate = source.readString();
	    rlsURI = source.readString();
	}
}
