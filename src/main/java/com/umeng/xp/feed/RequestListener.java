package com.umeng.xp.feed;

public interface RequestListener {
	/**
	 * Fired when a network request is beginning.
	 * */
	public void onStartRequestData(int mode);

	/**
	 * Fired when the network response has been received and parsed.
	 * 
	 * int count : number of received entities
	 * */
	public void onReceived(int count);

}
