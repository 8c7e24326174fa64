/*
 * Keeps one DataBase_Poli for the activity's lifetime, opened in onCreate and closed in onDestroy,
 * so db works only between them.
 */
package politicalparty.election.app;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	DataBase_Poli db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new DataBase_Poli(this);
		db.open();
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

}
