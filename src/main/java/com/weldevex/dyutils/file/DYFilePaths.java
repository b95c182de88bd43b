/*
 * Every path starts from getDYFolder, which needs the engine's context; without one, each getter
 * returns null, which callers must handle. Folder getters create the folder on each call, while
 * file getters only build the path.
 */
package com.weldevex.dyutils.file;

import android.content.Context;

import com.weldevex.dyconstants.DYConstants;
import com.weldevex.engine.DYEngine;
import com.weldevex.settings.DYSettingsDefaults;

import java.io.File;

/** Where the SDK keeps its files: scripts, data, logs and backups, under the app's "DY" folder */
public class DYFilePaths {

    private static File getDYFolder() {
        Context context = DYEngine.getContext();
        if (context == null) {
            return null;
        }
        // The settings default chooses between the app's external files directory and internal
        // storage.
        File root = DYSettingsDefaults.USE_EXTERNAL_STORAGE_DIRECTORY ? context.getExternalFilesDir(null) : context.getFilesDir();
        File folder = new File(root, DYConstants.DY_FOLDER);
        folder.mkdirs();
        return folder;
    }

    private static File getFolder(String name) {
        File dyFolder = getDYFolder();
        if (dyFolder == null) {
            return null;
        }
        File folder = new File(dyFolder, name);
        folder.mkdirs();
        return folder;
    }

    private static File getFile(String name) {
        File dyFolder = getDYFolder();
        // The file itself is not created here.
        return dyFolder == null ? null : new File(dyFolder, name);
    }

    public static File getScriptsFolder() {
        return getFolder(DYConstants.SCRIPTS_FOLDER);
    }

    public static File getDataFolder() {
        return getFolder(DYConstants.DATA_FOLDER);
    }

    public static File getLogsFolder() {
        return getFolder(DYConstants.LOGS_FOLDER);
    }

    public static File getBackupSettingsFilePath() {
        return getFile(DYConstants.BACKUP_SETTINGS_FILE);
    }

    public static File getBackupStateFilePath() {
        return getFile(DYConstants.BACK_UP_STATE_FILE);
    }

    public static File getBackupStatisticsFilePath() {
        return getFile(DYConstants.BACKUP_STATISTICS_FILE);
    }

    public static File getBackupUserDataFilePath() {
        return getFile(DYConstants.BACKUP_USER_DATA_FILE);
    }

    /** @return the log file's content, or null if there is none */
    public static String getLogFileContent() {
        try {
            // A missing folder or file, or any read error, gives null.
            return DYFileReader.getStringFromFile(new File(getLogsFolder(), DYConstants.LOG_FILE_NAME));
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Removes the downloaded scripts and data and the backups of the current section
     * @return true if all of them were removed
     */
    public static boolean resetDYFiles() {
        boolean result = true;
        // A folder that cannot be obtained is skipped; only plain files inside are removed, so
        // subfolders stay.
        for (File folder : new File[]{getScriptsFolder(), getDataFolder()}) {
            if (folder != null) {
                for (String name : DYFileHelper.getFolderContent(folder)) {
                    // &= keeps going after a failed removal: with three files and one failing, the
                    // other two are still removed and the result is false.
                    result &= DYFileHelper.removeFile(new File(folder, name));
                }
            }
        }
        for (File file : new File[]{getBackupSettingsFilePath(), getBackupStateFilePath(),
                getBackupStatisticsFilePath(), getBackupUserDataFilePath()}) {
            // A missing or null file counts as removed, since removeFile returns true for it.
            result &= DYFileHelper.removeFile(file);
        }
        return result;
    }
}
