/*
 * Checks whether the server reports a newer build of the running app and starts the update flow.
 * update stores the activity and posts an UpdateRunnable to that activity's UI thread. The
 * runnable calls haveUpdate, which needs the stored activity and records the server's download URL
 * and policy for the dialog listeners to read.
 */
package com.quatavia.sdk.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;

import com.quatavia.sdk.api.ServerGameInfoApi;
import com.quatavia.sdk.model.VersionInfo;

import org.json.JSONException;

public final class UpdateChecker
{
  private String gameId;
  public ProgressDialog pBar;
  Activity activity;
  long startTime;
  int status;
  String downloadUrl;
  int policy;

  public UpdateChecker(String gameId)
  {
    this.startTime = -1L;
    this.status = 0; this.gameId = gameId;
  }

  public final boolean haveUpdate()
  {
    boolean haveNewVersion = false;
    try
    {
      String pkName = this.activity.getPackageName();
      PackageManager pm = this.activity.getPackageManager();
      if ((pkName != null) && (pm != null)) {
        int versionCode = pm.getPackageInfo(pkName, 0).versionCode;
        VersionInfo versionInfo = ServerGameInfoApi.getServerGameInfo(this.gameId);

        int serverVersion = versionInfo.versionCode;
        this.policy = versionInfo.policy;
        this.downloadUrl = versionInfo.apkUrl;

        // Both codes must be nonzero and the installed one must be lower. An installed code of 3
        // with a server code of 5 gives true, while a server code of 0 gives false.
        if ((versionCode != 0) && 
          (serverVersion != 0) && 
          (versionCode < serverVersion)) {
          haveNewVersion = true;
        }
      }
    }
    catch (PackageManager.NameNotFoundException ex) {
    } catch (JSONException ex) {
    }
    return haveNewVersion;
  }

  public final void update(Activity mainActivity) {
    this.activity = mainActivity;
    this.activity.runOnUiThread(new UpdateRunnable(this));
  }
}
