/*
 * Pairs a phone context with a public user identity as a Parcelable, written and read as two
 * strings in the same order.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneContextList implements Parcelable {
	/**
	 * Both fields start as empty strings with the no-argument constructor, but readFromParcel
	 * replaces them with whatever the Parcel holds, including null if null was written.
	 */
	private String phoneContext = "";
	private String publicUserIdentity = "";

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phoneContext);
		dest.writeString(publicUserIdentity);
	}

	public static final Parcelable.Creator<PhoneContextList> CREATOR = new Parcelable.Creator<PhoneContextList>() {
		public PhoneContextList createFromParcel(Parcel source) {
			return new PhoneContextList(source);
		}

		public PhoneContextList[] newArray(int size) {
			return new PhoneContextList[size];
		}
	};

	private PhoneContextList(Parcel source) {
		readFromParcel(source);
	}

	public PhoneContextList() {
	}

	/**
	 * Must read in the order writeToParcel wrote, phoneContext first and then publicUserIdentity;
	 * swapping either side would swap the two values.
	 */
	public void readFromParcel(Parcel source) {
		phoneContext = source.readString();
		publicUserIdentity = source.readString();
	}

	public String getPhoneContext() {
		return phoneContext;
	}

	public void setPhoneContext(String phoneContext) {
		this.phoneContext = phoneContext;
	}

	public String getPublicUserIdentity() {
		return publicUserIdentity;
	}

	public void setPublicUserIdentity(String publicUserIdentity) {
		this.publicUserIdentity = publicUserIdentity;
	}
}
