/*
 * Status constants and a callback that receives a status with a result list.
 */
package com.umeng.xp.feed;

import java.util.List;

public interface DataCallback {

	int STATUS_FAIL = 0;

	int STATUS_SUCCESS = 1;

	void dataReceived(int status, List adReceivers);
}
