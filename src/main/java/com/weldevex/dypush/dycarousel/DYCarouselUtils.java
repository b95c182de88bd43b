/*
 * Locates the carousel cache folder, loads and deletes the images saved there, and reads the app's
 * label.
 */
package com.weldevex.dypush.dycarousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldevex.dyconstants.DYConstants;
import com.weldevex.dyutils.file.DYFileHelper;

import java.io.File;

public class DYCarouselUtils {

	/** The folder the carousel images are downloaded to */
	static File getCacheFolder(Context context) {
		File folder = new File(context.getCacheDir(), DYConstants.DY_FOLDER);
		// The result of mkdirs is ignored, so the folder is returned even if it could not be
		// created.
		folder.mkdirs();
		return folder;
	}

	public static Bitmap carousalLoadImageFromStorage(String path, String fileName) {
		File file = new File(path, fileName);
		if (!file.exists()) {
			return null;
		}
		// Returns null when the file is missing or, from BitmapFactory, when it cannot be decoded.
		return BitmapFactory.decodeFile(file.getPath());
	}

	public static String carousalGetApplicationName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static void deleteCacheData(Context context) {
		File folder = getCacheFolder(context);
		// Only plain files directly inside the folder are removed.
		for (String name : DYFileHelper.getFolderContent(folder)) {
			DYFileHelper.removeFile(new File(folder, name));
		}
	}
}
