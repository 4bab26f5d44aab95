package com.ht.camera;

import android.os.Bundle;

/**
 * Asks whether to leave the app: Yes closes every screen of the app, No and Cancel return to the
 * grid.
 */
public class ExitActivity extends BaseAcitity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showAlert(getString(R.string.app_name), getString(R.string.exit_question),
				getString(R.string.yes), getString(R.string.no), R.drawable.ic_launcher,
				new Callback() {
					public void onSucess(int index) {
						// Index 1 closes every screen sharing this task's affinity; any other
						// index closes only this screen.
						if (index == 1) {
							finishAffinity();
						} else {
							finish();
						}
					}
				});
	}
}
