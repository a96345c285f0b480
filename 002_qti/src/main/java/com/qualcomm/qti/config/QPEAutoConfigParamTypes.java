/*
 * Wraps one value of the QPE_AUTO_CONFIG_PARAM_TYPES enum as a Parcelable so a config parameter
 * kind can be passed through a Parcel. The enum travels by constant name, not by ordinal.
 * writeToParcel writes the name, and readFromParcel maps it back with valueOf, falling back to
 * QP_RCS_UNKNOWN on a name it does not recognise. An int form is also offered through
 * getEnumValueAsInt and setQPEAutoConfigParamTypesValue, which rely on the constants' declaration
 * order.
 */
package com.qualcomm.qti.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class QPEAutoConfigParamTypes implements Parcelable{
	/**
	 * Declaration order fixes each constant's ordinal, from 0 for QP_RCS_VERS_CONFIG through 12
	 * for QP_RCS_UNKNOWN. The int switch below assumes that order, so inserting or moving a
	 * constant would put the two out of step.
	 */
	public enum QPE_AUTO_CONFIG_PARAM_TYPES {
		QP_RCS_VERS_CONFIG, /**< Version configuration param type */
		QP_RCS_MSG_CONFIG, /**< Message configuration param type */
		QP_RCS_IMS_SETTINGS_CONFIG, /**< IMS Settings configuration param type*/
		QP_RCS_SERVICES_CONFIG, /**< Services configuration param type*/
		QP_RCS_PRESENCE_CONFIG, /**< Presence configuration param type*/
		QP_RCS_XDMS_CONFIG, /**< XDMS configuration param type */
		QP_RCS_SUPL_CONFIG, /**< SUPL configuration param type*/
		QP_RCS_IM_CONFIG, /**< IM configuration param type*/
		QP_RCS_CPM_CONFIG,   /**< CPM configuration param type */
		QP_RCS_CAPDISCOVERY_CONFIG, /**< CapDiscovery configuration param type*/
		QP_RCS_APN_CONFIG, /**< APN configuration param type*/
		QP_RCS_OTHER_CONFIG, /**< OTHER configuration param type*/
		QP_RCS_UNKNOWN
	}

	/**
	 * Type of auto config parameter
	 */
	private QPE_AUTO_CONFIG_PARAM_TYPES eQpeAutoConfigParamTypes;

	// Parcelling part
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// A null value is written as an empty name, which no constant has, so an unset type reads
		// back as QP_RCS_UNKNOWN rather than null.
		dest.writeString(eQpeAutoConfigParamTypes == null ? "" :eQpeAutoConfigParamTypes.name());
	}

	public static final Parcelable.Creator<QPEAutoConfigParamTypes> CREATOR = new Parcelable.Creator<QPEAutoConfigParamTypes>() {
		public QPEAutoConfigParamTypes createFromParcel(Parcel source) {
			return new QPEAutoConfigParamTypes(source);
		}

		public QPEAutoConfigParamTypes[] newArray(int size) {
			return new QPEAutoConfigParamTypes[size];
		}
	};

	private QPEAutoConfigParamTypes(Parcel source) {
		readFromParcel(source);
	}

	public QPEAutoConfigParamTypes() {
	}

	public void readFromParcel(Parcel source) {
		try {
			// valueOf throws IllegalArgumentException for any string that is not an exact constant
			// name, and the catch turns that case into QP_RCS_UNKNOWN.
			eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.valueOf(source.readString());
		} catch(IllegalArgumentException x) {
			eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_UNKNOWN;
		}
	}

	/**
	 * Returns the ordinal, e.g. 4 for QP_RCS_PRESENCE_CONFIG. The field is null on a newly
	 * constructed instance, so a value must be set or read from a Parcel first, or ordinal()
	 * throws NullPointerException.
	 */
	public int getEnumValueAsInt() {
		return eQpeAutoConfigParamTypes.ordinal();
	}

	public QPE_AUTO_CONFIG_PARAM_TYPES getQPEAutoConfigParamTypesValue() {
		return eQpeAutoConfigParamTypes;
	}

	/**
	 * Maps 0 to 11 onto the matching constants, so for those values getEnumValueAsInt returns the
	 * same int; e.g. 9 yields QP_RCS_CAPDISCOVERY_CONFIG.
	 */
	public void setQPEAutoConfigParamTypesValue(int eQpeAutoConfigParamTypes) {
		switch(eQpeAutoConfigParamTypes) {
		case 0: // QP_RCS_VERS_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_VERS_CONFIG;
			break;
		case 1: // QP_RCS_MSG_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_MSG_CONFIG;
			break;
		case 2: // QP_RCS_IMS_SETTINGS_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IMS_SETTINGS_CONFIG;
			break;
		case 3: // QP_RCS_SERVICES_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_SERVICES_CONFIG;
			break;
		case 4: // QP_RCS_PRESENCE_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_PRESENCE_CONFIG;
			break;
		case 5: // QP_RCS_XDMS_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_XDMS_CONFIG;
			break;
		case 6: // QP_RCS_SUPL_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_SUPL_CONFIG;
			break;
		case 7: // QP_RCS_IM_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_IM_CONFIG;
			break;
		case 8: // QP_RCS_CPM_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_CPM_CONFIG;
			break;
		case 9: // QP_RCS_CAPDISCOVERY_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_CAPDISCOVERY_CONFIG;
			break;
		case 10: // QP_RCS_APN_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_APN_CONFIG;
			break;
		case 11: // QP_RCS_OTHER_CONFIG
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_OTHER_CONFIG;
			break;
		// Any other int, including 12 and negatives, is logged and stored as QP_RCS_UNKNOWN, so
		// passing 12 still round-trips to ordinal 12.
		default:
			Log.d("AIDL", "default = " + eQpeAutoConfigParamTypes);
			this.eQpeAutoConfigParamTypes = QPE_AUTO_CONFIG_PARAM_TYPES.QP_RCS_UNKNOWN;
			break;
		}
	}
}
