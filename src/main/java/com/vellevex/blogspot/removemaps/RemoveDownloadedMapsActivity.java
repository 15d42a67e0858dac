/*
 * Shows the downloaded map files so the user can pick ones to delete. onCreate creates a
 * FileListArrayAdapter, fills it through updateAdapterList with the handler's files minus those
 * still being downloaded, and binds it to the list view. When nothing is added, an alert says
 * there are no maps to manage. FileListArrayAdapter's delete confirmation calls
 * RemoveItemFromAdapter to drop the row before it deletes the file.
 */
package com.vellevex.blogspot.removemaps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ListView;

import com.vellevex.blogspot.moremaps.DownloadingMapsListHandler;
import com.vellevex.blogspot.worldmapapp.R;

import java.io.File;

public class RemoveDownloadedMapsActivity extends Activity {
	
	private static final String TAG = "Manage Maps";
	private Context context;
	FileListArrayAdapter adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_downloaded_maps);
		context = this;
		File [] filenames = DownloadingMapsListHandler.CreateListOfFiles(context);
		Log.d(TAG,"making the adapter for file names");
		// The adapter must exist before updateAdapterList runs, since that method adds to it.
		adapter = new FileListArrayAdapter(this, R.layout.row_list_downloaded_maps);
		
		updateAdapterList(filenames);
	
		ListView listView = (ListView) findViewById(R.id.downloadedmap_List_view);
		listView.setAdapter(adapter);
	
		
	}

	private void updateAdapterList(File [] filenames) {
		// Stays true unless at least one file is added, so a null list or a list holding only
		// downloading files also leads to the alert.
		Boolean showAlertMessage = true;
		// The list is fetched again here; the passed array only takes part in the length check.
		File [] filelist = DownloadingMapsListHandler.CreateListOfFiles(context);
		
		 if(filelist != null && filenames.length > 0){ // populate array adapter for list view
				
				for(File tempfile : filelist){
					
					//Check that the file is not a map currently being downloaded
					if (!DownloadingMapsListHandler.getIsBeingDownloaded(tempfile.getAbsolutePath())){ //if not in the list of maps being downloaded
						
						showAlertMessage = false;
						Log.d(TAG,"Adding the map from downloads"+tempfile.getAbsolutePath());
						adapter.add(tempfile);
						
					}else{
						
						Log.d(TAG,"File is being downloaded, don't add to main map list"+tempfile);
						
					}
						
					
				}
				
		 }
		 Log.d(TAG,"show alert about no maps to mange is "+showAlertMessage);
		 if(showAlertMessage){
			 
             	AlertDialog ad = new AlertDialog.Builder(context).create();
				String message = context.getResources().getString(R.string.message_no_maps_to_manage);
				ad.setMessage(message);
				ad.setButton(DialogInterface.BUTTON_POSITIVE,"Ok", new DialogInterface.OnClickListener() {
						
					@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Log.d(TAG,"Clicked OK to the alert about nothing to manage");
							
						}
					});
				
				ad.show();
			 
		 }
		
	}
	
	
	public void RemoveItemFromAdapter(File filetoremove){
		
		// ArrayAdapter.remove matches by equals, so the passed File must equal the listed one for
		// the row to go.
		adapter.remove(filetoremove );
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
