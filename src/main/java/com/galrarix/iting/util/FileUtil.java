/*
 * Static file helpers that create a file or folder, delete files and folders recursively, write a
 * byte array to disk, and strip the extension from a path. deleteFiles keeps its results in a
 * static map that lives as long as the class and is never cleared, so each call adds to results
 * from earlier calls. writeByteFile relies on newFolder and newFile to prepare the target before
 * writing.
 */
package com.galrarix.iting.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class FileUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    private static final long TB = GB * 1024;
    private static HashMap<File, Boolean> mFileCopyMap;
    /**
     * Created lazily on the first deleteFiles call; the same instance is returned from every call.
     */
    private static HashMap<File, Boolean> mFileDeleteMap;
    private static final int BUFFER = 1024 * 4;

    private FileUtil() {
    }

    /**
     * create file  创建文件
     *
     * @param file file
     * @return boolean
     */
    public static boolean newFile(File file) {
        // Returns true only when this call created the file; an existing file or an IOException
        // both give false.
        try {
            if (!file.exists()) {
                return file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Create the directory 创建目录
     *
     * @param file file
     * @return boolean
     */

    public static boolean newFolder(File file) {
        // Also returns false when the directory already exists, so false does not mean it is
        // missing.
        if (!file.exists()) {
            return file.mkdirs();
        }
        return false;
    }


    public static HashMap<File, Boolean> deleteFiles(File... files) {
        if (mFileDeleteMap == null)
            mFileDeleteMap = new HashMap<File, Boolean>();
        // Each existing directory is emptied by recursing on its children before it is deleted
        // itself, since a non-empty directory cannot be deleted; a path that does not exist is
        // recorded as false.
        for (File file : files) {
            if (file.exists()) {
                if (file.isFile())
                    mFileDeleteMap.put(file, file.delete());
                else if (file.isDirectory()) {
                    deleteFiles(file.listFiles());
                }
                if (file.isDirectory())
                    mFileDeleteMap.put(file, file.delete());
            } else {
                mFileDeleteMap.put(file, false);
            }
        }
        return mFileDeleteMap;
    }

    public static boolean writeByteFile(byte[] bys, File file) {
        // Creates the parent directories and the file first, so the write works for a path whose
        // folders are not there yet.
        FileUtil.newFolder(new File(file.getParent()));
        FileUtil.newFile(file);
        BufferedOutputStream bos = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(bys);
            // Opening a FileOutputStream without append truncates any existing content.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            byte[] data = new byte[BUFFER];
            int len = -1;
            // Copies in chunks of up to 4096 bytes; for example 10,000 bytes are written as 4096,
            // 4096 and 1808.
            while ((len = (bis.read(data))) != -1) {
                bos.write(data, 0, len);
            }
            bos.flush();
            bos.close();
            bis.close();
            return true;
        } catch (Exception e) {
            // On any failure the output stream is closed and false is returned; bytes already
            // written stay in the file.
            e.printStackTrace();
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

    /**
     * Returns the last path segment without its extension, e.g. "/a/b/c.txt" gives "c". A path
     * with no dot in its last segment is returned unchanged, and an empty path gives "".
     */
    public static String getFileNameNoStuffix(String path) {
        String fileName;
        File file = new File(path);//File file为要读取出文件名的文件
        String name = file.getPath();
        if (name != null && name.length() > 0) {
            int dot = name.lastIndexOf('.');
            // A dot only counts when it comes after the last separator, so a dot in a folder name
            // is ignored. With no separator lastIndexOf gives -1, so "c.txt" has its dot at 1 > -1
            // and yields substring(0, 1) = "c".
            if (dot > name.lastIndexOf(File.separator)) {
                fileName = name.substring(
                        name.lastIndexOf(File.separator) + 1,
                        dot);
                return fileName;
            }
            return name;
        }
        return "";
    }

}
