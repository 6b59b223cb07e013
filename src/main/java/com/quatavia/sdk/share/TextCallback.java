/*
 * Receives a game row's install state code, 0 to 3 as posted by InstallStateThread.
 */
package com.quatavia.sdk.share;

public interface TextCallback {
    public void textLoaded(int state);
}
