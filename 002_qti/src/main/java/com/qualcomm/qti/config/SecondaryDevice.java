/*
 * Records nine on/off capability flags for a secondary device as a Parcelable. A private
 * writeToParcel overload writes each flag as an int, 1 for true and 0 for false. readFromParcel
 * reads the nine ints back in the same order, treating any nonzero value as true. The CREATOR
 * rebuilds instances through the private Parcel constructor, and the no-argument constructor
 * leaves every flag false.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondaryDevice implements Parcelable {
	private boolean voiceCall;
	private boolean chat;
	private boolean sendSms;
	private boolean fileTransfer;
	private boolean videoShare;
	private boolean imageShare;
	private boolean videoCall;
	private boolean geoLocPush;
	private boolean sendMms;

	public boolean isVoiceCall() {
		return voiceCall;
	}

	public void setVoiceCall(boolean voiceCall) {
		this.voiceCall = voiceCall;
	}

	public boolean isChat() {
		return chat;
	}

	public void setChat(boolean chat) {
		this.chat = chat;
	}

	public boolean isSendSms() {
		return sendSms;
	}

	public void setSendSms(boolean sendSms) {
		this.sendSms = sendSms;
	}

	public boolean isFileTransfer() {
		return fileTransfer;
	}

	public void setFileTransfer(boolean fileTransfer) {
		this.fileTransfer = fileTransfer;
	}

	public boolean isVideoShare() {
		return videoShare;
	}

	public void setVideoShare(boolean videoShare) {
		this.videoShare = videoShare;
	}

	public boolean isImageShare() {
		return imageShare;
	}

	public void setImageShare(boolean imageShare) {
		this.imageShare = imageShare;
	}

	public boolean isVideoCall() {
		return videoCall;
	}

	public void setVideoCall(boolean videoCall) {
		this.videoCall = videoCall;
	}

	public boolean isGeoLocPush() {
		return geoLocPush;
	}

	public void setGeoLocPush(boolean geoLocPush) {
		this.geoLocPush = geoLocPush;
	}

	public boolean isSendMms() {
		return sendMms;
	}

	public void setSendMms(boolean sendMms) {
		this.sendMms = sendMms;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		writeToParcel(dest);
	}

	/**
	 * Position is the only thing linking a written int to its flag. This order, from voiceCall
	 * first to sendMms last, must match readFromParcel exactly, or a swapped pair would silently
	 * swap the two capabilities.
	 */
	private void writeToParcel(Parcel out) {
		out.writeInt(voiceCall?1:0);
		out.writeInt(chat?1:0);
		out.writeInt(sendSms?1:0);
		out.writeInt(fileTransfer?1:0);
		out.writeInt(videoShare?1:0);
		out.writeInt(imageShare?1:0);
		out.writeInt(videoCall?1:0);
		out.writeInt(geoLocPush?1:0);
		out.writeInt(sendMms?1:0);
	}

	public static final Parcelable.Creator<SecondaryDevice> CREATOR = new Parcelable.Creator<SecondaryDevice>() {
		public SecondaryDevice createFromParcel(Parcel source) {
			return new SecondaryDevice(source);
		}

		public SecondaryDevice[] newArray(int size) {
			return new SecondaryDevice[size];
		}
	};

	private SecondaryDevice(Parcel source) {
		readFromParcel(source);
	}

	public SecondaryDevice() {
	}

	/**
	 * Consumes exactly nine ints, so anything parcelled after this object starts right after the
	 * ninth.
	 */
	public void readFromParcel(Parcel source) {
		voiceCall = (source.readInt()!=0)?true:false;
		chat = (source.readInt()!=0)?true:false;
		sendSms = (source.readInt()!=0)?true:false;
		fileTransfer = (source.readInt()!=0)?true:false;
		videoShare = (source.readInt()!=0)?true:false;
		imageShare = (source.readInt()!=0)?true:false;
		videoCall = (source.readInt()!=0)?true:false;
		geoLocPush = (source.readInt()!=0)?true:false;
		sendMms = (source.readInt()!=0)?true:false;
	}
}
