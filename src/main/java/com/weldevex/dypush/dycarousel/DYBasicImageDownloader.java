/*
 * Runs one download task for each carousel item that has an image URL, on a dedicated pool, either
 * all at once or one at a time, and saves each image as a PNG in the carousel cache folder. A
 * shared countdown starts at downloadCount and is lowered after every task, whether it succeeds or
 * not. The listener is called by whichever task brings the countdown to zero, on that pool thread.
 */
package com.weldevex.dypush.dycarousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.net.DYDownloaderUtil;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloads the images of carousel items to the cache folder, then tells its listener */
public class DYBasicImageDownloader {

	public interface DYDownloadsCompletedListener {
		void onComplete();
	}

	private final Context mContext;
	private final ArrayList<DYCarouselItem> mItems;
	private final AtomicInteger mDownloadsLeft;
	private final boolean mInParallel;
	private final DYDownloadsCompletedListener mListener;

	public DYBasicImageDownloader(Context context, ArrayList<DYCarouselItem> items, int downloadCount, boolean inParallel,
			DYDownloadsCompletedListener listener) {
		mContext = context;
		mItems = items;
		mDownloadsLeft = new AtomicInteger(downloadCount);
		mInParallel = inParallel;
		mListener = listener;
	}

	public void startAllDownloads() {
		// In parallel mode the pool has one thread per expected download, with at least one;
		// otherwise the tasks run one after another.
		ExecutorService executor = Executors.newFixedThreadPool(mInParallel ? Math.max(1, mDownloadsLeft.get()) : 1,
				new DYThreadFactry("DYBasicImageDownloader"));
		final File folder = DYCarouselUtils.getCacheFolder(mContext);
		for (final DYCarouselItem item : mItems) {
			if (TextUtils.isEmpty(item.getImageUrl())) {
				continue;
			}
			executor.execute(new DYRunnable("carouselImageDownload") {
				@Override
				public void onRun() throws Exception {
					try {
						download(item, folder);
					} finally {
						// Placed in finally so that a failed download still counts toward
						// completion.
						if (mDownloadsLeft.decrementAndGet() == 0 && mListener != null) {
							mListener.onComplete();
						}
					}
				}
			});
		}
		// Stops the pool from taking new tasks while letting the queued downloads finish.
		executor.shutdown();
	}

	private void download(DYCarouselItem item, File folder) throws Exception {
		Bitmap bitmap = DYDownloaderUtil.downloadImage(item.getImageUrl(), null);
		if (bitmap == null) {
			DYLogger.d("Carousel image download failed, url=", item.getImageUrl());
			return;
		}
		// The name comes from the URL's hash in hex, so a hash of -1 gives ffffffff.png and the
		// same URL always maps to the same file.
		String fileName = Integer.toHexString(item.getImageUrl().hashCode()) + ".png";
		FileOutputStream out = new FileOutputStream(new File(folder, fileName));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		item.setImageFileLocation(folder.getPath());
		item.setImageFileName(fileName);
	}
}
