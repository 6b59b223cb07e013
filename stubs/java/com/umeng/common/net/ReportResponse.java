// Stand-in for the Umeng report response.
package com.umeng.common.net;

public class ReportResponse {
}
