/*
 * Callback pair: request parameters at the start, a ReportResponse at the end.
 */
package com.umeng.xp.feed;

import java.util.Map;

import com.umeng.common.net.ReportResponse;

public interface ReportListener {
	
	public void onReportStart(Map params);
	
	public void onReportEnd(ReportResponse resp);
}
