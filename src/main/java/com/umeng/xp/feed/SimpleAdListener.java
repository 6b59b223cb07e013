/*
 * Base listener with no-op hooks, where the URL confirmation returns false by default.
 */
package com.umeng.xp.feed;

public abstract class SimpleAdListener {
	public void onPrepared(int count){
	}
	public void onStart(){}	
	public void onShow(boolean recommend){}
	public void onClose(){}
	public boolean onConfirmClickWithCallBackUrl(String url){return false;}
}
