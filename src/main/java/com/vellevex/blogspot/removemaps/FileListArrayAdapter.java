package com.vellevex.blogspot.removemaps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vellevex.blogspot.moremaps.DownloadingMapsListHandler;
import com.vellevex.blogspot.worldmapapp.R;

import java.io.File;

/**
 * Lists map files for deletion. Each row shows the stored custom name if there is one, otherwise
 * the file's full path.
 */
public class FileListArrayAdapter extends ArrayAdapter<File>
{
	private static final String TAG = "FileListArrayAdapter";
	Context mContext;
    int mLayoutResourceId;
    static SharedPreferences sharedPref = null; 
    /**
     * The adapter starts empty and the owning activity fills it with add(). mContext must be an
     * Activity, because getView casts it to get the inflater.
     */
    public FileListArrayAdapter( Context context , int layoutResourceId)
    {
    	 super(context, layoutResourceId);
    	 mContext = context;
    	 mLayoutResourceId = layoutResourceId;
    }
	 
	@Override
      public View getView(int position , View convertView , ViewGroup parent)
     {
           Log.d(TAG, "Making the view");
           // convertedView will hold each of the
           // rows from our selected layout
           View row = convertView;

           // Get the current item from the overall list
           final File currentFile = getItem(position);
           // If we have a row item updates it if necessary here
           if (row == null)
           {
        	   
                // We need to make a new row, not use the old one
                LayoutInflater inflater =((Activity) mContext).getLayoutInflater();
             

                // inflate our view
                row = inflater.inflate(mLayoutResourceId, parent, false);
            }

            //Grab the text view for each of the list item from the row item we have
           TextView textv = (TextView)row.findViewById(R.id.downloaded_map_view_text_vew);
         
          // Null means no custom name is stored, and the path is used instead.
          String customName = DownloadingMapsListHandler.getCustomName(currentFile,mContext);
          Log.d(TAG,"Custom name:"+customName+"for this file"+currentFile.toString());
     
          if(customName == null){ //if there isnt a custom map name
        	///get the one directly from the file
        	  customName = currentFile.toString();
          
          }
          textv.setText(customName); ///set the text fo the row.

          // A new listener is made on every bind and holds this position's file, so a recycled row
          // always acts on the file it currently shows.
          View.OnClickListener onC = new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View arg0) {
  				
  				Log.d(TAG,"Clicked the listner for this object"+currentFile.getName());
  				// Only this activity can drop the item from the list, so a click under any other
  				// host opens no dialog.
  				if( mContext instanceof RemoveDownloadedMapsActivity){
  					
  					RemoveDownloadedMapsActivity activity = (RemoveDownloadedMapsActivity)mContext;
  					
  					String message  = activity.getResources().getString(R.string.delete_map_verify);
  					String title = activity.getResources().getString(R.string.delete_map);
  					CreateAndShowDeleteVerificationDialog( message,  title,  activity);
  									
  				
  				}
  					
  				
  			}
  			
  			private void CreateAndShowDeleteVerificationDialog( String message, String title, final RemoveDownloadedMapsActivity act ){
  				
  				Log.d(TAG,"MAking the verification dialog");
  				AlertDialog ad = new AlertDialog.Builder(mContext).create();
  				// Since it cannot be cancelled, the dialog closes only through Yes or No.
  				ad.setCancelable(false); // This blocks the 'BACK' button  
  				ad.setMessage(message);
  				ad.setTitle(title);
  				
  				ad.setButton(DialogInterface.BUTTON_NEGATIVE,mContext.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
  				    @Override
  				    public void onClick(DialogInterface dialog, int which) {
  				        dialog.dismiss();
  				        Log.d(TAG,"Clicked NO to delete");
  				        
  				       
  				    }
  				});
  				
  				ad.setButton(DialogInterface.BUTTON_POSITIVE,mContext.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
  				    @Override
  				    public void onClick(DialogInterface dialog, int which) {
  				        dialog.dismiss();
  				        
  				        if (which == AlertDialog.BUTTON_POSITIVE){ ///the user hit the "yes" button
  				        	
  				        	Log.d(TAG,"Clicked yes to delete");
  				        	DeleteSelectedMap(currentFile);
  				        	
  				        }
  				    }
  				   

  					// The row leaves the adapter before the file is deleted. It stays gone even
  					// when delete() returns false, which is only logged.
  					private void DeleteSelectedMap(File file){
  						
  						
  						Log.d(TAG,"calling method to delete "+file.toString());
  						act.RemoveItemFromAdapter(file);
  						 if (!file.delete()) {
  						      Log.d(TAG,"Error deleting the file");
  						    }
  					}
  				});
  				ad.show();	
  			}
  		};
           
           row.setOnClickListener( onC );        
         
                
           return row;
           
          
           
     }
};
