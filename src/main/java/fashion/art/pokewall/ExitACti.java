/*
 * Lists the apps that the database holds for appid 1 and opens each one's store page when tapped.
 * Yes broadcasts the close action, so MainActivity finishes together with this screen. No only
 * finishes this screen, so the main screen under it shows again.
 */
package fashion.art.pokewall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Exit screen: the "more apps" list of appid 1, each opening its store page. Yes closes the app,
 * No returns to the main screen.
 */
public class ExitACti extends Activity {

	ListView list;
	ArrayList<AddData> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_main);

		// The adapter and the click listener share this list, so a row's position indexes straight
		// into it.
		apps = new DatabaseHandler(this).getAddIcon(1);
		list = (ListView) findViewById(R.id.listexit);
		list.setAdapter(new AddDataGrid(this, R.layout.add_listitem, apps));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + apps.get(position).getPkname())));
			}
		});

		findViewById(R.id.img_yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MainActivity's receiver finishes it on this broadcast. Without it, only this
				// screen would close.
				sendBroadcast(new Intent(MainSplash.ACTION_CLOSE));
				finish();
			}
		});
		findViewById(R.id.img_no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
