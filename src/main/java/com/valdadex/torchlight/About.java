/*
 * Shows the fixed about screen: onCreate does the base set-up, then fills the window from the
 * about layout.
 */
package com.valdadex.torchlight;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by MainActivity's About button through the action com.valdadex.torchlight.ABOUT.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
