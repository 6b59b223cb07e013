// Stand-in for the DianJin banner colours.
package com.nd.dianjin.utility;

public class BannerColorConfig {
	private int backgroundColor;
	private int nameColor;
	private int detailColor;
	private int rewardColor;
	private int overlayColor;

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getNameColor() {
		return nameColor;
	}

	public void setNameColor(int nameColor) {
		this.nameColor = nameColor;
	}

	public void setDetailColor(int detailColor) {
		this.detailColor = detailColor;
	}

	public void setRewardColor(int rewardColor) {
		this.rewardColor = rewardColor;
	}

	public int getOverlayColor() {
		return overlayColor;
	}

	public void setOverlayColor(int overlayColor) {
		this.overlayColor = overlayColor;
	}
}
