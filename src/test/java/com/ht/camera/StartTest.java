/*
 * Tests the launch path from the launcher's splash screen to the animal grid. It also provides
 * cellNames, which other tests use to read the grid's labels in order.
 */
package com.ht.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/** The names that the grid's cells show, in order. */
	static List<String> cellNames(GridviewinflaterActivity grid) throws InterruptedException {
		GridView gv = (GridView) grid.findViewById(R.id.gv);
		// The adapter is set after the grid starts, so the looper is run until it exists. Without
		// this wait, getAdapter would still be null.
		Host.idleUntil(() -> gv.getAdapter() != null);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < gv.getAdapter().getCount(); i++) {
			// Each cell view is built fresh with no recycled view, and its label is read from
			// txt_username.
			View cell = gv.getAdapter().getView(i, null, gv);
			names.add(((TextView) cell.findViewById(R.id.txt_username)).getText().toString());
		}
		return names;
	}

	@Test
	public void theLaunchersSplashPlaysToItsEndAndOpensTheGridOfAnimals() throws Exception {
		Activity splash = Host.launch();
		assertTrue(splash instanceof FunnyCamera_SplashScreen);
		// The splash has to finish through drawing alone within 60 frames. The loop stops early
		// once it does, and otherwise the next assertion fails.
		for (int frame = 0; frame < 60 && !splash.isFinishing(); frame++) {
			Host.draw(splash);
		}
		assertTrue(splash.isFinishing());

		GridviewinflaterActivity grid = Host.startNext(splash);
		assertEquals(Arrays.asList("deer", "elephant", "lion"), cellNames(grid));
		assertEquals(View.VISIBLE, grid.findViewById(R.id.rl_grid).getVisibility());
	}
}
