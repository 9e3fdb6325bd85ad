/*
 * Shows the help layout; its single button bt61 only closes the screen and returns to the caller.
 */
package com.quaratia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quaratia.xunfeng.R;

public class Question extends Activity {

	private Button bt61;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		bt61=(Button)findViewById(R.id.bt61);
		bt61.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
