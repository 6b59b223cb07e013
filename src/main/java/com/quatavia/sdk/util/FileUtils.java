/*
 * Static helpers for the SDK's download storage. They check external storage state and free space,
 * derive a download's file name from its URL or Content-Disposition header, move finished temp
 * files into SdkConfig's ROOT_PATH, and load bitmaps from a directory. Methods that read ROOT_PATH
 * or TEMP_FILE need SdkConfig already built with an activity.
 */
package com.quatavia.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileUtils {

    public static boolean checkSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
    }

    /**
     * sd卡是否正在被占用
     */
    public static boolean checkSdcardUsed() {
        return Environment.MEDIA_SHARED.equals(
                Environment.getExternalStorageState());
    }

    /**
     * Only plain files that exist are removed; directories and null are ignored, and the result of
     * delete is discarded.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists() && !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * Lists names in dir containing TEMP_FILE, drops the last four characters of each and compares
     * the rest with name, so "game.tmp" matches "game". On a match the file is moved to
     * ROOT_PATH/name and that File is returned; otherwise the result is null.
     */
    public static File getFileByName(File dir, String name) {
        File[] fs = dir.listFiles(new TempFileFilter());
        for (File file : fs) {
            String str = file
                    .getName()
                    .substring(0, file.getName().length() - 4);
            if (str.equals(name)) {
                File newF = new File(SdkConfig.getInstance().ROOT_PATH
                        + File.separator + name);
                if (file.renameTo(newF))
                    return newF;
            }
        }
        return null;
    }

    public static String getFileName(HttpURLConnection conn, String downurl) {
        String filename;
        filename = lastPathSegment(downurl
                .substring(downurl.lastIndexOf('/') + 1));
        if (filename == null || "".equals(filename.trim())) {
            // Header indexes run from 0 until getHeaderField returns null, which marks the end of
            // the list.
            for (int i = 0;; i++) {
                String value = conn.getHeaderField(i);
                if (value == null)
                    break;
                if ("content-disposition".equalsIgnoreCase(conn
                        .getHeaderFieldKey(i))) {
                    // The value is lowercased before matching, so "attachment; filename=Game.apk"
                    // yields "game.apk".
                    Matcher m = Pattern.compile(".*filename=(.*)")
                            .matcher(value.toLowerCase());
                    if (m.find()) {
                        String name = lastPathSegment(m.group(1));
                        if (!"".equals(name.trim()))
                            return name;
                    }
                }
            }
            // Reached only when neither the URL nor a header gave a name; the random UUID makes
            // each call's result differ.
            filename = UUID.randomUUID()
                    + ".tmp";
        }
        return filename;
    }

    /**
     * Keeps the text after the last '/' or '\', so "x\y.apk" gives "y.apk"; "." and ".." become ""
     * so callers treat them as blank.
     */
    private static String lastPathSegment(String name) {
        String s = name.substring(Math.max(name.lastIndexOf('/'),
                name.lastIndexOf('\\')) + 1);
        if (".".equals(s.trim()) || "..".equals(s.trim())) {
            return "";
        }
        return s;
    }

    /**
     * Creates the ROOT_PATH directory tree on first use.
     */
    public static File getFilePath() {
        File rootFile = new File(SdkConfig.getInstance().ROOT_PATH);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        return rootFile;
    }

    public static String getFilenameByUrl(String url) {
        return url
                .substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 检测是否有足够空间
     */
    public static boolean isAvailableBlocks(File file, Long size) {
        // Free space is block size times available blocks, e.g. 4096 times 1000 gives 4,096,000
        // bytes, and equality counts as enough.
        StatFs sf = new StatFs(file.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        long availSize = blockSize * availCount;
        if (availSize >= size) {
            return true;
        }
        return false;
    }

    /**
     * Keeps only names in path containing name, then needs an exact match with filename; if path
     * is not a readable directory the listing is null and the result is false.
     */
    public static boolean isExitFile(String path, String filename, String name) {
        File file = new File(path);
        File[] flist = file.listFiles(new ContainsFilter(name));
        if (flist != null && flist.length != 0) {
            for (File fi : flist) {
                if (filename.equals(fi.getName()))
                    return true;
            }
        }
        return false;
    }

    public static boolean isNativeLoad(File file, String name) {
        String[] flist = file.list();
        if (flist != null && flist.length != 0) {
            for (String fi : flist) {
                if (fi.contains(name))
                    return true;
            }
        }
        return false;
    }

    public static void mkdirByPath(String path) {
        File imageDir = new File(path);
        if (!imageDir.exists()
                && !imageDir.isDirectory()) {
            imageDir.mkdirs();
        }
    }

    /**
     * url is taken as a relative file name under file; an IOException is logged and null is
     * returned.
     */
    public static Bitmap nativeLoad(File file, String url) {
        File imageFile = new File(file.getAbsolutePath()
                + File.separator
                + url);
        Bitmap bitmap = null;
        try {
            FileInputStream in = new FileInputStream(imageFile);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The new name stays in the same parent directory; the renameTo result is ignored, so the
     * returned File exists only if the rename worked.
     */
    public static final File renameFile(File file, String newName) {
        File newFile = new File(file.getParentFile() + File.separator
                + newName);
        file.renameTo(newFile);
        return newFile;
    }

}
