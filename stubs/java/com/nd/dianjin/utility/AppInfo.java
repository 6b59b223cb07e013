// Stand-in for a DianJin offer entry.
package com.nd.dianjin.utility;

public class AppInfo {
	private int id;
	private String key;
	private String name;
	private String desc;
	private String downloadUrl;

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
