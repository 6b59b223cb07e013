/*
 * Static state and helpers shared across the SDK: the installed user apps, the games catalog that
 * MoreGameXmlReader fills, download bookkeeping and network checks. getInstalledApps builds
 * AppItem lists, getState compares a catalog version against install, and installApk hands a
 * downloaded APK to the system installer. install and games start null and must be assigned before
 * getState or readXml use them.
 */
package com.quatavia.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.quatavia.sdk.model.AppItem;

public final class SdkAppManager {
    /**
     * Download status codes: zero and positive for progress states, negative for failures.
     */
    public static final int NET_DOWNLOADED = 0;
    public static final int NET_DOWNLOADING = 1;
    public static final int NET_URL_ERROR = -1;
    public static final int NET_CONN_TIMEOUT = -2;
    public static final int NET_CONN_ERROR = -3;
    public static final int NET_IP_ERROR = -4;
    public static List install;
    public static List games;
    public static boolean isConnected = true;
    public static String netType;
    public static LinkedList gameThreads = new LinkedList();
    public static List downloadedPackage = new ArrayList();
    public static final String PREFS_NAME = "s";
    public static final String TEMP_FILE = ".tmp";
    public static boolean started = false;
    public static boolean isExitThread=false;

    
    /**
     * Text after the last '/', or the whole url when it has none, since lastIndexOf gives -1.
     */
    public static String getFilename(String url){
        return url.substring(url.lastIndexOf("/") + 1);
    }
    
    /**
     * Keeps only packages whose flags lack FLAG_SYSTEM, copying label, package name and version
     * code into each AppItem.
     */
    public static ArrayList getInstalledApps(Context context,
            boolean getSysPackages) {
        ArrayList result = new ArrayList();
        List packs = context.getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = (PackageInfo) packs.get(i);
            // skip system applications
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppItem newInfo = new AppItem();

                newInfo.name = p.applicationInfo.loadLabel(
                        context.getPackageManager()).toString();
                newInfo.packageName = p.packageName;
                newInfo.versionCode = p.versionCode;
                result.add(newInfo);
            }
        }
        return result;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so check isConnected first.
     */
    public static String getNetType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo.getTypeName();
    }

    /**
     * Returns 0 when packageName is absent from install, 2 when nversionCode is higher than the
     * installed one, else 1. With version 3 installed, nversionCode 5 gives 2 and 3 gives 1; the
     * first matching entry decides.
     */
    public static int getState(String packageName,int nversionCode) {
        for (AppItem installItem : (List<AppItem>) install) {
            if (packageName.equals(installItem.packageName)) {
                if(nversionCode>installItem.versionCode){
                    return 2;
                }
                return 1;
            }
        }
        return 0;
    }

    /**
     * ACTION_VIEW with the package-archive MIME type opens the system installer; context must be
     * an Activity for the cast, and a null file only shows a toast.
     */
    public static void installApk(Context context, File file) {
        if (file != null) {
            Log.e("OpenFile", file.getName());
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            Activity activity = (Activity) context;
            activity.startActivity(intent);
        } else {
            showToast(context,"文件为空！！");
        }
    }

    public static boolean isConnected(Context context) {

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // False when there is no active network or it is not available.
        return networkInfo != null && networkInfo.isAvailable();

    }

    /**
     * Linear scan by package name; every element of appItems must be an AppItem.
     */
    public static boolean isExist(String packageName, List appItems) {
        for (int i = 0; i < appItems.size(); i++) {
            if (packageName.equals(((AppItem) appItems.get(i)).packageName)) {
                return true;
            }
        }
        return false;
    }
    
    public static void showToast(Context context,String str){
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
 }
