/*
 * Declares the Java side of a configuration service whose method bodies are supplied by native
 * code: every method here is marked native, takes an int client id first, and returns a
 * StatusCode. The methods are not static, so callers need a NativeConfig instance. A native
 * library that provides matching JNI symbols must be loaded before any call, or the runtime throws
 * UnsatisfiedLinkError.
 */
package com.qualcomm.qti.config;

import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.VersionInfo;

public class NativeConfig {
	public native StatusCode QConfigServiceGetVersion(int client_id, VersionInfo vi);
	public native StatusCode QConfigServiceAddListener(int client_id, IQConfigServiceListener listener);
	public native StatusCode QConfigServiceRemoveListener(int client_id, long listener_id);
	/**
	 * Unlike the typed getters below, this one takes a key and a phone id instead of a config
	 * object.
	 */
	public native StatusCode QConfigServiceGetXMLConfigGroupValue(int client_id, QPEAutoConfigParamTypes param_id, int key, int phoneId);
	public native StatusCode QConfigServiceSetDispositionConfig(int client_id, DispositionConfig disp_config);
	public native StatusCode QConfigServiceAcceptEvent(int client_id, boolean accepted);
	/**
	 * From here down, each getter takes a QPEAutoConfigParamTypes and one config object whose
	 * class matches the method name, such as MsgConfig for the Msg getter.
	 */
	public native StatusCode QConfigServiceGetXMLConfigVersionValue(int client_id, QPEAutoConfigParamTypes param_id, VersionConfig vc);
	public native StatusCode QConfigServiceGetXMLConfigMsgValue(int client_id, QPEAutoConfigParamTypes param_id, MsgConfig mc);
	public native StatusCode QConfigServiceGetXMLConfigImsSettingsValue(int client_id, QPEAutoConfigParamTypes param_id, ImsSettingsConfig ic);
	public native StatusCode QConfigServiceGetXMLConfigServicesValue(int client_id, QPEAutoConfigParamTypes param_id, Services sc);
	public native StatusCode QConfigServiceGetXMLConfigPresenceValue(int client_id, QPEAutoConfigParamTypes param_id, PresenceConfig pc);
	public native StatusCode QConfigServiceGetXMLConfigXdmsValue(int client_id, QPEAutoConfigParamTypes param_id, XDMSConfig xc);
	public native StatusCode QConfigServiceGetXMLConfigSuplValue(int client_id, QPEAutoConfigParamTypes param_id, SuplConfig sc);
	public native StatusCode QConfigServiceGetXMLConfigImValue(int client_id, QPEAutoConfigParamTypes param_id, IMConfig ic);
	public native StatusCode QConfigServiceGetXMLConfigCpmValue(int client_id, QPEAutoConfigParamTypes param_id, CPMConfig cc);
	public native StatusCode QConfigServiceGetXMLConfigCdValue(int client_id, QPEAutoConfigParamTypes param_id, CDConfig cc);
	public native StatusCode QConfigServiceGetXMLConfigApnValue(int client_id, QPEAutoConfigParamTypes param_id, APNConfig ac);
	public native StatusCode QConfigServiceGetXMLConfigOtherRcsValue(int client_id, QPEAutoConfigParamTypes param_id, OtherRCSConfig oc);
}
