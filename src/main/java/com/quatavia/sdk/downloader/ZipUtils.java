/*
 * Unpacks a zip archive into a directory. unZip walks every entry, skips directory entries and
 * hands each file entry to extractEntry, which checks the path, creates the parent folders and
 * copies the bytes.
 */
package com.quatavia.sdk.downloader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {
	private static void extractEntry(ZipFile zipfile, String destPath, ZipEntry zipEntry) throws IOException {
		String basePath = new File(destPath).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// Comparing canonical paths stops entries such as "../x" from landing outside the
		// destination: with destPath "/data/g" the target "/data/x" does not start with
		// "/data/g/", so IOException is thrown and extraction stops.
		String targetPath = new File(destPath, zipEntry.getName()).getCanonicalPath();
		if (!targetPath.startsWith(basePath)) {
			throw new IOException("Zip entry outside of target directory: " + zipEntry.getName());
		}
		// Parent folders are rebuilt from every segment before the last, e.g. "a/b/c.png" creates
		// destPath/a/b.
		String[] names = zipEntry.getName().split("/");
    	File dir = new File(destPath);
        if (names.length > 1) {
	    	for (int i = 0; i < names.length - 1; i++) {
				dir = new File(dir, names[i]);
			}
        }
        if(!dir.exists()){
        	dir.mkdirs();
        }
        
        BufferedOutputStream out = new BufferedOutputStream(
                new FileOutputStream(new File(destPath, zipEntry.getName())));
        InputStream in = new BufferedInputStream(zipfile.getInputStream(zipEntry));
        
        // Copies in 1024-byte chunks until read returns -1.
        byte[] data = new byte[1024];
        int len = 0;
        while ((len = in.read(data, 0, 1024)) != -1){
        	out.write(data, 0, len);
        }
        in.close();
        out.close();
	}
	
	public static void unZip(String zip, String destPath) throws IOException {
		ZipFile zipfile = new ZipFile(zip);
        for (Enumeration<?> entries = zipfile.entries(); entries.hasMoreElements();) {
            ZipEntry zipEntry = (ZipEntry)entries.nextElement();
            if (zipEntry.isDirectory()) {
            	continue;
            }
            
            extractEntry(zipfile, destPath, zipEntry);
        }
        zipfile.close();
	}
	
}
