/*
 * Works out off the main thread which of four state codes a game row should show and posts it as
 * the message's what to the TextHandler. Codes 2 and 1 come straight from SdkAppManager.getState
 * for the package and version; otherwise it sends 3 if the APK named after the download URL exists
 * under ROOT_PATH, else 0.
 */
package com.quatavia.sdk.share;

import android.os.Handler;

import com.quatavia.sdk.model.AppDetailItem;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.FileUtils;
import com.quatavia.sdk.util.SdkConfig;


final class InstallStateThread extends Thread {
    private final AppDetailItem item;
    final ImageLoader loader;
    private final Handler handler;

    InstallStateThread(ImageLoader loader, AppDetailItem item, Handler handler) {
        this.loader = loader;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The installed-app list is loaded once and shared. Later runs reuse it while it is
        // non-null; it is set only once complete, so no row sees a partial list.
        if (SdkAppManager.install == null) {
            SdkAppManager.install = SdkAppManager.getInstalledApps(loader.activity,
                    false);
        }
        final int result = SdkAppManager.getState(item.packageName,
                item.versionCode);
        // Checked before the branch, so the file lookup runs even when getState already settles
        // the code.
        final boolean apkExists = FileUtils.isExitFile(
                SdkConfig.getInstance().ROOT_PATH,
                SdkAppManager.getFilename(item.url),
                "apk");
        // 把安装状态发给界面；未安装但安装包已存在时发3，否则发0
        if (result == 2) {
            handler.sendMessage(handler
                    .obtainMessage(2));
        } else if (result == 1) {
            handler.sendMessage(handler
                    .obtainMessage(1));
        } else if (apkExists) {
            handler.sendMessage(handler
                    .obtainMessage(3));
        } else {
            handler.sendMessage(handler
                    .obtainMessage(0));
        }
        // Set only after the state message has been sent.
        item.openListener = true;
    }
}
