/*
 * A background Service that, each time it is started, fetches two JSON lists from the host and
 * mirrors them into local SQLite tables through DatabaseHandler: wallpaper records into
 * "mehndimain" and app records into "AddData". Each fetch runs on its own AsyncTask and performs
 * an upsert keyed on "id": rows with a known id are updated, and new ones are inserted. A network
 * or JSON error ends that fetch early but keeps rows already written. The service offers no
 * binding.
 */
package fashion.art.pokewall;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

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

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class UpdateService extends Service{
    public static final String HOST_URL = "http://wallpaper-host.example/studio/pokemon_wallpaper/";
    public static final String HOST_URL_ADD = "http://wallpaper-host.example/studio/";
    int db_count=0;
    DatabaseHandler dbHelper;
    Context context;
    SharedPreferences prefs;
    public static String response1 = "blank";
    int success=0;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    @Override
    public void onCreate() { super.onCreate(); }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d("Start Second :: ", "Service");
        // context and dbHelper must be set before the tasks start, because getImages and getAdd
        // use dbHelper on background threads.
        context=this;
        dbHelper = new DatabaseHandler(context);
        // Every start fetches both lists again; because of the id check, repeated starts update
        // the same rows rather than adding duplicates.
        new PrefetchData().execute();
        new PrefetchAddData().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**************** Json Data ***************/

    private void getImages() {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // The response is expected to look like {"success":...,
            // "data":[{"id","thumb_image","original_image","cat_id"}, ...]}.
            HttpGet hget = new HttpGet(HOST_URL+"pokemon_wall_main.php");
            HttpResponse response = httpclient.execute(hget);
            String result = EntityUtils.toString(response.getEntity());
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // The value is discarded; the read only makes a missing or non-numeric "success" throw
            // JSONException, which skips the loop.
            jsonObject.getInt("success");
            Log.i("Response : ", "" + result);
            // Rows are written one at a time, so an exception partway leaves the earlier rows
            // stored.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject explrObject = jsonArray.getJSONObject(i);
                int  id = explrObject.getInt("id");
                String thumb = explrObject.getString("thumb_image");
                String main = explrObject.getString("original_image");
                int  catid = explrObject.getInt("cat_id");
                ContentValues values = new ContentValues();
                values.put("id", id);
                values.put("thumb_image", thumb);
                values.put("original_image", main);
                values.put("cat_id", catid);
                // get and set in sqllite local db
                boolean exists = dbHelper.checkIdItem("mehndimain", "id",String.valueOf(id));//check whether the record already exists
                Log.v("",""+exists);
                if(exists){
                    Log.i("Upadate","");
                    dbHelper.updateRecord("mehndimain", values, "id",String.valueOf(id));

                }else{
                    Log.i("Insert","");
                    dbHelper.insertRecord("mehndimain", values);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
            // Only JSON errors are printed; protocol and I/O errors pass silently.
            e.printStackTrace();
        } finally {
            // Runs on every path, so the client's connections are released after success or
            // failure.
            httpclient.getConnectionManager().shutdown();
        }
    }

    private void getAdd() {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // Follows the same flow as getImages, with a different endpoint, fields and table.
            HttpGet hget = new HttpGet(HOST_URL_ADD+"studio_start.php");
            HttpResponse response = httpclient.execute(hget);
            String result = EntityUtils.toString(response.getEntity());
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            jsonObject.getInt("success");
            Log.i("Response : ", "" + result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject explrObject = jsonArray.getJSONObject(i);
                int  id = explrObject.getInt("id");
                int  appid = explrObject.getInt("appid");
                String pkname = explrObject.getString("pkname");
                String icon = explrObject.getString("icon");
                String appname = explrObject.getString("appname");

                ContentValues values = new ContentValues();
                values.put("id", id);
                values.put("appid", appid);
                values.put("pkname", pkname);
                values.put("icon", icon);
                values.put("appname", appname);
                // get and set in sqllite local db
                boolean exists = dbHelper.checkIdItem("AddData", "id",String.valueOf(id));//check whether the record already exists
                Log.v("",""+exists);
                if(exists){
                    Log.i("Upadate","");
                    dbHelper.updateRecord("AddData", values, "id",String.valueOf(id));

                }else{
                    Log.i("Insert","");
                    dbHelper.insertRecord("AddData", values);
                }
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }
    @SuppressLint("NewApi")
    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        @TargetApi(Build.VERSION_CODES.CUPCAKE)
        protected Void doInBackground(Void... arg0) {
            // Runs off the main thread because it makes a blocking network call.
            getImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
    @SuppressLint("NewApi")
    private class PrefetchAddData extends AsyncTask<Void, Void, Void> {
        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        @TargetApi(Build.VERSION_CODES.CUPCAKE)
        protected Void doInBackground(Void... arg0) {
            // Runs the app-list fetch on its own task, apart from the image fetch.
            getAdd();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

}
