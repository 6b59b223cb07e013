/*
 * Fetches the recommend parameters for the configured GAME_ID off the main thread; the SMS and
 * email texts fall back to string resources while these parameters return null. A JSONException is
 * only printed.
 */
package com.quatavia.sdk.share;

import org.json.JSONException;

import com.quatavia.sdk.api.RecommendApi;
import com.quatavia.sdk.util.SdkConfig;

final class RecommendThread extends Thread {
    final ShareRunnable runnable;

    RecommendThread(ShareRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            RecommendApi.getRecommendParameters(runnable.manager.activity,
                    SdkConfig.getInstance().GAME_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
