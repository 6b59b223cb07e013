package com.umeng.xp.feed;

import android.view.View;

public interface ClickListener {
	/**
	 * Fired when user clicks the target item.
	 * 
	 * View view : target which user clicked.
	 * */
	public void onClick(View view);
}
