package com.weldevex.dyutils.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** File system utilities */
public class DYFileHelper {

    /**
     * Removes a file if it exists
     * @return false if the file exists and could not be removed
     */
    public static boolean removeFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        return file.delete();
    }

    /** @return the names of the files in the folder, empty if there are none */
    public static ArrayList<String> getFolderContent(File folder) {
        ArrayList<String> names = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public static String appendPath(String folder, String name) {
        return new File(folder, name).getPath();
    }

    /** Creates the file, and its folders, if it does not exist */
    public static boolean createEmptyFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }
}
