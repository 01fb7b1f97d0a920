package com.belratix.magent;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;

import com.sohu.cyan.android.sdk.R;

public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class must run first; skipping super.onCreate makes Android throw
		// SuperNotCalledException.
		super.onCreate(savedInstanceState);
		setContentView(R.dimen.activity_horizontal_margin);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.id.webviewRelativeLayout, menu);
		// Returning true shows the options menu; false would keep it hidden.
		return true;
	}

}
