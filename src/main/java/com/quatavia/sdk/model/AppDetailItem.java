/*
 * Extends AppItem with display data for one app: a Drawable icon, an icon address string, an image
 * string, a View and a short description, each in a private field with a plain getter and setter.
 * The name stays in AppItem.
 */
package com.quatavia.sdk.model;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class AppDetailItem extends AppItem {

	private Drawable bitmapIcon;
	private String iconUrl;
	private String image;
	private View view;
	private String shortDescribe;

	public final Drawable getBitmapIcon() {
		return bitmapIcon;
	}

	public final String getIcon() {
		return iconUrl;
	}

	public final String getImage() {
		return image;
	}
	@Override
	public final String getName() {
		return super.getName();
	}
	public final String getShortDescribe() {
		return shortDescribe;
	}

	public final View getView() {
		return view;
	}

	public final void setBitmapIcon(Drawable bitmapIcon) {
		this.bitmapIcon = bitmapIcon;
	}

	/**
	 * Writes iconUrl, not the Drawable icon field inherited from AppItem; getIcon reads the same
	 * string.
	 */
	public final void setIcon(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setShortDescribe(String shortDescribe) {
		this.shortDescribe = shortDescribe;
	}

	public final void setView(View view) {
		this.view = view;
	}
}
