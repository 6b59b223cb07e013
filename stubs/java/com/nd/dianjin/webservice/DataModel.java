// Stand-in for the DianJin data model: the offer entries loaded so far.
package com.nd.dianjin.webservice;

import java.util.ArrayList;
import java.util.List;

public class DataModel {
	public static List appInfoList = new ArrayList();
}
