/*
 * Accepts a file name when it contains the keyword anywhere, case-sensitively;
 * FileUtils.isExitFile uses it to narrow directory listings.
 */
package com.quatavia.sdk.util;

import java.io.File;
import java.io.FilenameFilter;

final class ContainsFilter implements FilenameFilter {
    private final String keyword;

    ContainsFilter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.indexOf(keyword) != -1;
    }
}
