/*
 * Inflates R.layout.about as the whole screen; the activity keeps no state and reacts to no input.
 */
package com.quaratia.activity;

import android.app.Activity;
import android.os.Bundle;

import com.quaratia.xunfeng.R;

/**
 * The about page: the app's name and version.
 */
public class about extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

}
