/*
 * Runs RemoveDownloadedMapsActivity under Robolectric against real files that the tests create in
 * the app's maps folder. The tests check which maps are listed, the alert shown when none can be
 * managed, and the confirm-before-delete dialog. Each test arranges the files, the static download
 * list and the preferences before calling start(), because the list and any alert are already in
 * place once activity setup returns.
 */
package com.vellevex.blogspot.removemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.vellevex.blogspot.moremaps.DownloadingMapsListHandler;
import com.vellevex.blogspot.worldmapapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RemoveDownloadedMapsActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Rebuilds the same path as DownloadingMapsListHandler's folder, because its folder name
	 * constant is private.
	 */
	private final File mapsFolder = new File(context.getFilesDir(), "maps");

	@After
	public void tearDown() {
		// The list is static, so clearing it keeps one test's in-progress entries out of the next
		// test.
		DownloadingMapsListHandler.mapsBeingDownloaded.clear();
	}

	private File map(String name) throws IOException {
		mapsFolder.mkdirs();
		File file = new File(mapsFolder, name);
		// createNewFile returns false when the file already exists, so each name can be created
		// only once per test.
		assertTrue(file.createNewFile());
		return file;
	}

	private ListView start() {
		RemoveDownloadedMapsActivity activity = Robolectric.setupActivity(RemoveDownloadedMapsActivity.class);
		return (ListView) activity.findViewById(R.id.downloadedmap_List_view);
	}

	@Test
	public void listsMapsNotBeingDownloadedByCustomNameOrPath() throws IOException {
		File named = map("europe.map");
		File plain = map("asia.map");
		// africa.map exists on disk but is marked as downloading, so it must be left out of the
		// list.
		DownloadingMapsListHandler.mapsBeingDownloaded.add(map("africa.map").getAbsolutePath());
		context.getSharedPreferences(context.getString(R.string.preference_file_name), Context.MODE_PRIVATE)
				.edit().putString(named.getAbsolutePath(), "My Europe").commit();

		ListView list = start();

		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			shown.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		// Two rows are expected: europe.map by its stored custom name, and asia.map by its
		// absolute path because it has no stored name. Comparing sets ignores row order.
		assertEquals(2, list.getChildCount());
		assertEquals(new HashSet<String>(Arrays.asList("My Europe", plain.getAbsolutePath())), shown);
		// A non-empty list must not raise the no-maps alert.
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void alertsWhenNoMapCanBeManaged() throws IOException {
		assertNoMapsAlert(); // no maps folder
		mapsFolder.mkdirs();
		assertNoMapsAlert(); // an empty one
		DownloadingMapsListHandler.mapsBeingDownloaded.add(map("africa.map").getAbsolutePath());
		assertNoMapsAlert(); // only a map being downloaded
	}

	private void assertNoMapsAlert() {
		// The shadow keeps every dialog shown during the test, so the check compares with the
		// count before this start. That lets three starts run in one test.
		int shownBefore = ShadowDialog.getShownDialogs().size();
		ListView list = start();
		assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(context.getString(R.string.message_no_maps_to_manage),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, list.getCount());
	}

	@Test
	public void deletesTheMapOnlyAfterYes() throws IOException {
		File file = map("europe.map");
		ListView list = start();

		// Answering No must close the dialog and leave both the row and the file in place.
		AlertDialog dialog = answerDeleteDialog(list, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(context.getString(R.string.delete_map), shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(dialog.isShowing());
		assertEquals(1, list.getCount());
		assertTrue(file.exists());

		answerDeleteDialog(list, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.getCount());
		assertFalse(file.exists());
	}

	private AlertDialog answerDeleteDialog(ListView list, int button) {
		// Always clicks the first row, so callers rely on the target map being first.
		list.getChildAt(0).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Idling the main looper runs work posted by the button click before the caller checks the
		// list and the file.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}
}
