// Stand-in for the Umeng share callback interface.
package com.umeng.api.share;

import android.os.Bundle;

import com.umeng.api.exception.ShareException;

public interface ShareListener {

	void onComplete(Bundle values);

	void onError(ShareException e);
}
