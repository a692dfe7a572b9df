package com.galrarix.iting.manger;

import java.io.File;

/**
 * Clears cached files.
 */
public class DataCleanManager {

    /**
     * Deletes the file, or the directory with everything in it. Returns true if it is gone.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }
}
