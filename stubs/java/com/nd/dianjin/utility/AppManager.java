// Stand-in for the DianJin app manager: answers from the installed packages, cached until packageList is cleared.
package com.nd.dianjin.utility;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppManager {
	public static List packageList;

	public static boolean isAppInstalled(Context context, String packageName) {
		if (packageList == null) {
			packageList = new ArrayList();
			for (Iterator it = context.getPackageManager().getInstalledPackages(0).iterator(); it.hasNext();) {
				packageList.add(((PackageInfo) it.next()).packageName);
			}
		}
		return packageName != null && packageList.contains(packageName);
	}
}
