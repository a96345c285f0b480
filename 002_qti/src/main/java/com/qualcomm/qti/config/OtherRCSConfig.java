/*
 * Carries one group of RCS settings as a Parcelable value object so it can be passed in an Android
 * Parcel. writeToParcel forwards to a private overload that writes the nine fields in a fixed
 * order, and readFromParcel reads them back in that same order. The CREATOR's createFromParcel
 * rebuilds an instance through the private Parcel constructor. Booleans travel as ints, and the
 * nested TransportprotoConfig travels through writeValue/readValue. The no-argument constructor
 * leaves every field at its Java default until setters fill it.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherRCSConfig implements Parcelable {
	private String endUserConfReqId;
	private int allowVSSave;
	private TransportprotoConfig transportProto;
	private String useruidValue;
	private int ipCallBreakOut;
	private int ipCallBreakOutCS;
	private int rcsIPVideoCallUpgradeFromCS;
	private boolean rcsIPVideoCallUpgradeOnCapError;
	private boolean rcsIPVideoCallUpgradeAttemptEarly;

	/**
	 * No file descriptors are written, so the content-flags bitmask is 0.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored; both public write paths share the private overload below.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		writeToParcel(dest);
	}

	private void writeToParcel(Parcel out) {
	    // Field order here is the wire format: readFromParcel must consume the same nine values in
	    // the same sequence, so adding or moving a field means changing both methods together.
	    out.writeString(endUserConfReqId);
	    out.writeInt(allowVSSave);
	    // writeValue records a type tag ahead of the object and accepts null, so an unset
	    // transportProto reads back as null.
	    out.writeValue(transportProto);
	    out.writeString(useruidValue);
	    out.writeInt(ipCallBreakOut);
	    out.writeInt(ipCallBreakOutCS);
	    out.writeInt(rcsIPVideoCallUpgradeFromCS);
	    // true is written as 1 and false as 0.
	    out.writeInt(rcsIPVideoCallUpgradeOnCapError ? 1 : 0);
	    out.writeInt(rcsIPVideoCallUpgradeAttemptEarly ? 1 : 0);
	}

	public static final Parcelable.Creator<OtherRCSConfig> CREATOR = new Parcelable.Creator<OtherRCSConfig>() {
		public OtherRCSConfig createFromParcel(Parcel source) {
			return new OtherRCSConfig(source);
		}

		public OtherRCSConfig[] newArray(int size) {
			return new OtherRCSConfig[size];
		}
	};

	private OtherRCSConfig(Parcel source) {
		readFromParcel(source);
	}

	public OtherRCSConfig() {
	}

	public void readFromParcel(Parcel source) {
	    endUserConfReqId = source.readString();
	    allowVSSave = source.readInt();
	    // The class loader lets readValue resolve the nested object's class when it rebuilds it.
	    transportProto = (TransportprotoConfig)source.readValue(TransportprotoConfig.class.getClassLoader());
	    useruidValue = source.readString();
	    ipCallBreakOut = source.readInt();
	    ipCallBreakOutCS = source.readInt();
	    rcsIPVideoCallUpgradeFromCS = source.readInt();
	    // Any nonzero int reads as true, so the 1 written by writeToParcel round-trips to true.
	    rcsIPVideoCallUpgradeOnCapError = source.readInt()!=0;
	    rcsIPVideoCallUpgradeAttemptEarly = source.readInt()!=0;
	}

	public String getEndUserConfReqId() {
		return endUserConfReqId;
	}

	public void setEndUserConfReqId(String endUserConfReqId) {
		this.endUserConfReqId = endUserConfReqId;
	}

	public int getAllowVSSave() {
		return allowVSSave;
	}

	public void setAllowVSSave(int iAllowVSSave) {
		this.allowVSSave = iAllowVSSave;
	}

	public TransportprotoConfig getTransportProto() {
		return transportProto;
	}

	public void setTransportProto(TransportprotoConfig transportProto) {
		this.transportProto = transportProto;
	}

	public String getUseruidValue() {
		return useruidValue;
	}

	public void setUseruidValue(String useruidValue) {
		this.useruidValue = useruidValue;
	}

	public int getIPCallBreakOut() {
		return ipCallBreakOut;
	}

	public void setIPCallBreakOut(int ipCallBreakOut) {
		this.ipCallBreakOut = ipCallBreakOut;
	}

	public int getIPCallBreakOutCS() {
		return ipCallBreakOutCS;
	}

	public void setIPCallBreakOutCS(int ipCallBreakOutCS) {
		this.ipCallBreakOutCS = ipCallBreakOutCS;
	}

	public int getRcsIPVideoCallUpgradeFromCS() {
		return rcsIPVideoCallUpgradeFromCS;
	}

	public void setRcsIPVideoCallUpgradeFromCS(int rcsIPVideoCallUpgradeFromCS) {
		this.rcsIPVideoCallUpgradeFromCS = rcsIPVideoCallUpgradeFromCS;
	}

	public boolean isRcsIPVideoCallUpgradeOnCapError() {
		return rcsIPVideoCallUpgradeOnCapError;
	}

	public void setRcsIPVideoCallUpgradeOnCapError(boolean rcsIPVideoCallUpgradeOnCapError) {
		this.rcsIPVideoCallUpgradeOnCapError = rcsIPVideoCallUpgradeOnCapError;
	}

	public boolean isRcsIPVideoCallUpgradeAttemptEarly() {
		return rcsIPVideoCallUpgradeAttemptEarly;
	}

	public void setRcsIPVideoCallUpgradeAttemptEarly(boolean rcsIPVideoCallUpgradeAttemptEarly) {
		this.rcsIPVideoCallUpgradeAttemptEarly = rcsIPVideoCallUpgradeAttemptEarly;
	}
}
