package com.ht.camera;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android's launcher would and plays it to the grid, doing only the host's part:
 * drawing the screens, running the main looper. Saves a picture of each screen under
 * target/screens/. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity splash = Host.launch();
		int frame = 0;
		// Draws until the splash finishes itself, for at most 200 frames, so a splash that never
		// ends cannot hang the run.
		while (!splash.isFinishing() && frame++ < 200) {
			// The tenth frame is the one saved as the splash picture.
			if (frame == 10) {
				System.out.println("splash: " + Host.save(Host.draw(splash), "1-splash"));
			} else {
				Host.draw(splash);
			}
		}
		GridviewinflaterActivity grid = Host.startNext(splash);
		System.out.println("grid cells: " + StartTest.cellNames(grid));
		System.out.println("grid: " + Host.save(Host.draw(grid), "2-grid"));
	}
}
