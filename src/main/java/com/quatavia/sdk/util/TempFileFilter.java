/*
 * Accepts names containing SdkConfig's TEMP_FILE string; FileUtils.getFileByName lists its
 * candidates with it.
 */
package com.quatavia.sdk.util;

import java.io.File;
import java.io.FilenameFilter;

final class TempFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        return name.indexOf(SdkConfig.getInstance().TEMP_FILE) != -1;
    }
}
