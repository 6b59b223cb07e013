/*
 * Serializable holder for one app entry: installed and remote version numbers and names, package
 * name, local APK path, download state and percent, score and file size, plus the GameDownloader
 * and ProgressBar attached to it. Most fields are public, and the accessors read and write those
 * same fields, so assigning a field directly and calling its setter have the same effect.
 */
package com.quatavia.sdk.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.quatavia.sdk.downloader.GameDownloader;

import java.io.Serializable;

public class AppItem implements Serializable {
	public int uid,versionCode,netVersionCode,index,percent,state,count;
	public String versionName,packageName,netVersionName,localApk,id,url,type;
	public String name;
	public Drawable icon;
	public boolean isStart = true,openListener;
	public double score,fileSize=-1;
	public int res;
	/**
	 * The only private field, reached solely through getComment and setComment.
	 */
	private View comment;
	public GameDownloader downloader;
	public ProgressBar progressBar;
	public View getComment() {
		return comment;
	}
	public GameDownloader getDownloader() {
		return downloader;
	}
	public String getName() {
		return name;
	}
	public ProgressBar getProgressBar() {
		return progressBar;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setComment(View comment) {
		this.comment = comment;
	}
	public void setDownloader(GameDownloader downloader) {
		this.downloader = downloader;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	
}
