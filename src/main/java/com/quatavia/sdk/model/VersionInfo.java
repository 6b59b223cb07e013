/*
 * Serializable record of one app version's download URL, version strings, package, policy, target
 * and code, kept as public fields.
 */
package com.quatavia.sdk.model;

import java.io.Serializable;

public final class VersionInfo implements Serializable{

	public String apkUrl;
	public String clientVersion;
	public int id;
	public String minVersion;
	public String name;
	public String packageName;
	public int policy;
	public String serverVersion;
	public String target;
	public int versionCode;

}
