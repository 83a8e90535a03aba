/*
 * Shows a splash screen that sizes grid cells from the screen width, stores those sizes in shared
 * preferences, and then opens MainActivity. When the local database reports no profiles, a
 * background task downloads a JSON list of at most 201 image records, inserts them, starts
 * UpdateService and moves on. Otherwise UpdateService starts at once and a thread waits one second
 * before moving on. Both paths end in mainpage, which finishes this activity so that back
 * navigation does not return to the splash.
 */
package fashion.art.pokewall;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class MainSplash extends Activity {
	
	private ActionBar actionBar;
    private Context mContext;
   	public static final String HOST_URL ="http://wallpaperhost.example/apps/pokemon_wallpaper/";
   	public static final String ACTION_CLOSE  = "ACTION_CLOSE";
    
    SharedPreferences prefs;
    int db_count=0;int CountData=0;
    DatabaseHandler dbHelper;
    ProgressDialog progressDialog,progressBar;
    int pageNumber;
    int Width,Height;
    
    @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
        
        // The calls below need the activity theme to supply an action bar, since getActionBar
        // returns null when there is none.
        actionBar=getActionBar();

		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Pokemon Wallpaper "
				+ "</font>"));

		// Set background
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.purple)));
         
       
        
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		
		// Splits a third of the screen width after reserving 16% of it, with integer division
		// throughout. For a width of 1080, 172 is reserved, leaving 908, so Width=302.
		Width=(width-width*16/100)/3;
		
		// Height is 133% of Width, truncated. For Width=302, Height=401.
		Height=Width*133/100;
		
		SharedPreferences.Editor editor = pref.edit();
		// Size_Imagew stores a plain third of the screen width, not the reduced Width, while
		// Size_Imageh uses Height derived from the reduced Width; for a width of 1080 these are
		// 360 and 401.
		editor.putInt("Size_Imagew", width/3);
		editor.putInt("Size_Imageh", Height);
		editor.putInt("Size_screen", width);
		// commit writes synchronously, so the sizes are saved before any later screen reads them.
		editor.commit();
		
        mContext = this;
        dbHelper= new DatabaseHandler(mContext);
        long profile_counts= dbHelper.getProfilesCount();
        dbHelper.close();
        db_count=(int)profile_counts;
        // An empty table is treated as a first run, so records are fetched before the main screen
        // opens.
        if(db_count==0){
        new PrefetchData().execute();
        }
        else{
        	Intent i = new Intent(this, UpdateService.class);
            startService(i);
            // wait(1000) on the thread's own monitor pauses for one second, because no notify is
            // issued and the timeout ends the wait. mainpage then runs on this worker thread.
            Thread splashThread = new Thread() {
				public void run() {
					synchronized (this) {
						try {
							wait(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mainpage();
				}
			};
			splashThread.start();
        }
        
        Log.i("Countergc",CountData+"");
        Log.i("DbCount",db_count+"");
        
        }
    /**
     * Shows the dialog on the UI thread, runs getImages on a worker thread, then dismisses the
     * dialog, starts the service and navigates back on the UI thread.
     */
    @SuppressLint("NewApi")
    private class PrefetchData extends AsyncTask<Void, Void, Void> {
    	 
 		@SuppressLint("NewApi")
 		@Override
 		protected void onPreExecute() {
 			// before making http calls
 			progressDialog=createProgressDialog(MainSplash.this);
 			progressDialog.show();
 		}

 		/**
 		 * show is called here before the custom layout and message are set, and onPreExecute calls
 		 * show again on the same dialog. A BadTokenException from this first show is ignored, so
 		 * the task carries on.
 		 */
 		private ProgressDialog createProgressDialog(MainSplash mainSplash) {
 			ProgressDialog dialog = new ProgressDialog(mainSplash);

 			try {
 				dialog.show();
 			} catch (WindowManager.BadTokenException e) {

 			}
 			dialog.setCancelable(false);
 			dialog.setContentView(R.layout.progressdialog);
 			dialog.setMessage("Fetching Data ....");
 		
 			return dialog;
 		}

 		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.CUPCAKE)
		@Override
 		protected Void doInBackground(Void... arg0) {
 			getImages();
 			
 			return null;
 		}

 		@Override
 		protected void onPostExecute(Void result) {
 			super.onPostExecute(result);
 			if (progressDialog != null) {
 				progressDialog.dismiss();
 			}
 			
 			Intent i = new Intent(MainSplash.this, UpdateService.class);
	        	startService(i);
	        mainpage();
	     }
 		} 
    
    /**
     * Reads the data array of the response and inserts each record's id, two image strings and
     * cat_id into the mehndimain table through dbHelper. Any exception ends the work early, and
     * rows already inserted stay in place. onPostExecute still runs and opens the main screen.
     */
    private void getImages(){

		HttpClient httpclient= new DefaultHttpClient();
		try{
			HttpGet hget= new HttpGet(HOST_URL+"pokemon_wall_main.php");
			HttpResponse response= httpclient.execute(hget);
			String serverresp=EntityUtils.toString(response.getEntity());
			JSONObject jobj=new JSONObject(serverresp);
			JSONArray jarr=jobj.getJSONArray("data");
			// getInt throws JSONException if success is absent or not a number, which happens
			// before any row is inserted.
			jobj.getInt("success");
			Log.i("Response : ",serverresp+"");
			int rowCount;
			// Caps the import at 201 rows. A 350-item array gives a rowCount of 201, and a 40-item
			// array gives 40.
			if(jarr.length()<201){
				rowCount=jarr.length();
			}
			else{
				rowCount=201;
			}
			for(int i=0;i<rowCount;i++){
			 JSONObject jobjItem=jarr.getJSONObject(i);
			int id=jobjItem.getInt("id");
			String thumb_image=jobjItem.getString("thumb_image");
			String original_image=jobjItem.getString("original_image");
			int cat_id=jobjItem.getInt("cat_id");
			
			ContentValues values= new ContentValues();
				values.put("id", id);
				values.put("thumb_image", thumb_image);
				values.put("original_image", original_image);
				values.put("cat_id", cat_id);  
			    dbHelper.insertRecord("mehndimain",values);
			}
			
		}catch(ClientProtocolException e){}
		catch(IOException ex){}
		catch(JSONException f){
			f.printStackTrace();
		}
		finally{
			// Runs on every path, releasing the client's connections whether the request succeeded
			// or threw.
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	private void mainpage(){
		 Intent i = new Intent(MainSplash.this, MainActivity.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        startActivity(i);
	        // NO_ANIMATION suppresses the transition, and finish removes the splash from the back
	        // stack.
	        finish();
	       
	}	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.DONUT)
	public boolean isTablet(Context context) {
	    // Both large and xlarge screens count as tablets.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    // Masking screenLayout keeps only its size bits, so normal and small screens make both
	    // flags false.
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	}
