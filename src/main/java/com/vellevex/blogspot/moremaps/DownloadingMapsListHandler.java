/*
 * Locates downloaded map files in a "maps" subfolder of the app's private files directory. It
 * looks up each file's custom display name in a shared preferences file keyed by the file's
 * absolute path, and it tracks downloads still in progress in a shared static list of absolute
 * paths. Both lookups compare exact strings, so callers must use the absolute-path form in both
 * places.
 */
package com.vellevex.blogspot.moremaps;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellevex.blogspot.worldmapapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Knows where the downloaded maps are kept, the custom name stored for each, and which maps are
 * still being downloaded.
 */
public class DownloadingMapsListHandler {

	private static final String MAPS_FOLDER = "maps";

	/** Absolute paths of the maps being downloaded; the download screens fill it. */
	public static final List<String> mapsBeingDownloaded = new ArrayList<String>();

	/**
	 * The files in the maps folder, or null when the folder is absent.
	 */
	public static File[] CreateListOfFiles(Context context){
		// listFiles returns null when the folder is missing, is not a directory, or cannot be
		// read. An existing empty folder gives an empty array instead.
		return new File(context.getFilesDir(), MAPS_FOLDER).listFiles();
	}

	/**
	 * The custom name stored under the file's absolute path, or null when none is stored.
	 */
	public static String getCustomName(File file, Context context){
		SharedPreferences sharedPref = context.getSharedPreferences(
				context.getString(R.string.preference_file_name), Context.MODE_PRIVATE);
		return sharedPref.getString(file.getAbsolutePath(), null);
	}

	public static boolean getIsBeingDownloaded(String path){
		// contains uses String.equals, so a relative or differently written path to the same file
		// gives false.
		return mapsBeingDownloaded.contains(path);
	}
}
