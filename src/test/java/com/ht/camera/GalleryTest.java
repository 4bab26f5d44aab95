/*
 * Tests the gallery and share screens over PNGs written straight into the app's picture folder
 * under names of the form "<number>bitmap.png". The gallery() helper writes the pictures, opens
 * the grid and presses its gallery button, so each test starts from a known set of files. The
 * tests check that pictures are ordered by their number and that the arrows and a scroll step
 * through them with wrap-around, that delete confirms before removing a file, that unreadable or
 * missing files are handled, and that viewer and share intents carry a content URI another app can
 * read. Each test writes its own files.
 */
package com.ht.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	@Before
	public void host() throws Exception {
		Host.grantPermissions();
		// Each test has its own storage folders; FileProvider would keep those of the first.
		Field folders = FileProvider.class.getDeclaredField("sCache");
		// sCache is a private static map in FileProvider, so it is reached by reflection.
		folders.setAccessible(true);
		((Map<?, ?>) folders.get(null)).clear();
	}

	/** Pictures saved as the app names them, then the grid's gallery button. */
	static GalleryScreen gallery(String... names) throws Exception {
		GridviewinflaterActivity grid = Host.grid();
		for (String name : names) {
			// Every picture is the same 60 by 80 green image, so only the names decide the order.
			Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.rgb(40, 140, 60));
			try (FileOutputStream out = new FileOutputStream(GridviewinflaterActivity.newfolderpath + name)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		grid.findViewById(R.id.btn_gallery).performClick();
		return Host.startNext(grid);
	}

	static String shown() {
		// currentimagefromgallery holds the path of the picture on screen; only its file name is
		// compared.
		return new File(FunnyCamera_SplashScreen.currentimagefromgallery).getName();
	}

	static void delete(GalleryScreen gallery) {
		// rl_cls asks first; the positive button confirms, and idling runs the work it posts.
		gallery.findViewById(R.id.rl_cls).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void itOpensOnTheNewestPictureAndTheArrowsStepAndWrapAround() throws Exception {
		// The order is by number, not by text: "11" is newest although "9" sorts last as a string.
		// Right from 11 wraps to 9 then goes to 10; left goes 10 to 9, then wraps to 11.
		GalleryScreen gallery = gallery("9bitmap.png", "10bitmap.png", "11bitmap.png");
		assertEquals("11bitmap.png", shown());
		assertNotNull(((ImageView) gallery.findViewById(R.id.img_gallery)).getDrawable());
		gallery.findViewById(R.id.iv_right).performClick();
		assertEquals("9bitmap.png", shown());
		gallery.findViewById(R.id.iv_right).performClick();
		assertEquals("10bitmap.png", shown());
		gallery.findViewById(R.id.iv_left).performClick();
		gallery.findViewById(R.id.iv_left).performClick();
		assertEquals("11bitmap.png", shown());
	}

	@Test
	public void aScrollStepsThePictures() throws Exception {
		GalleryScreen gallery = gallery("9bitmap.png", "10bitmap.png", "11bitmap.png");
		// A 60 px scroll to the right over 150 ms steps the same way as the right arrow, from 11
		// to 9.
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 130, 200, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 160, 200, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, 160, 200, 0));
		assertEquals("9bitmap.png", shown());
	}

	@Test
	public void deleteAsksRemovesThePictureAndShowsAnother() throws Exception {
		GalleryScreen gallery = gallery("9bitmap.png", "10bitmap.png", "11bitmap.png");
		// Deleting 11 shows 10; stepping left to 9 and deleting it leaves only 10; deleting the
		// last picture closes the gallery.
		delete(gallery);
		assertFalse(new File(GridviewinflaterActivity.newfolderpath + "11bitmap.png").exists());
		assertEquals("10bitmap.png", shown());

		gallery.findViewById(R.id.iv_left).performClick();
		assertEquals("9bitmap.png", shown());
		delete(gallery);
		assertEquals(Arrays.asList("10bitmap.png"), Arrays.asList(new File(GridviewinflaterActivity.newfolderpath).list()));
		assertEquals("10bitmap.png", shown());

		delete(gallery);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void aPictureThatCannotBeDecodedIsNotShownAsThePreviousOne() throws Exception {
		GalleryScreen gallery = gallery("9bitmap.png", "11bitmap.png");
		// Written after the gallery opened; stepping right from 11 still reaches 12, and since it
		// can't be decoded the ImageView is cleared instead of keeping 11.
		try (FileOutputStream out = new FileOutputStream(GridviewinflaterActivity.newfolderpath + "12bitmap.png")) {
			out.write(new byte[] {1, 2, 3});
		}
		gallery.findViewById(R.id.iv_right).performClick();
		assertEquals("12bitmap.png", shown());
		assertNull(((ImageView) gallery.findViewById(R.id.img_gallery)).getDrawable());
	}

	@Test
	public void anEmptyFolderClosesTheGallery() throws Exception {
		// With no pictures in the folder the gallery closes at once.
		assertTrue(gallery().isFinishing());
	}

	@Test
	public void aTapOnThePictureOpensItInAViewer() throws Exception {
		GalleryScreen gallery = gallery("9bitmap.png", "10bitmap.png");
		gallery.findViewById(R.id.img_gallery).performClick();
		Intent view = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertReadableByAnotherApp(view, view.getData(), "10bitmap.png");
		assertEquals("image/*", view.getType());
	}

	/** A content URI, with leave to read it, that opens the saved picture. */
	static void assertReadableByAnotherApp(Intent intent, Uri uri, String name) throws Exception {
		// The URI must be a content URI ending in the file's name, carry the read grant, and yield
		// exactly as many bytes as the file through the content resolver.
		assertEquals("content", uri.getScheme());
		assertTrue(uri.getPath().endsWith("/" + name));
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
			assertEquals(new File(GridviewinflaterActivity.newfolderpath + name).length(), in.readAllBytes().length);
		}
	}

	@Test
	public void backClosesTheGallery() throws Exception {
		// Each back button gets a gallery of its own, since the first one is finished.
		for (int back : new int[] {R.id.btn_back, R.id.btn_g_back}) {
			GalleryScreen gallery = gallery("9bitmap.png");
			gallery.findViewById(back).performClick();
			assertTrue(gallery.isFinishing());
		}
	}

	static Sharefbtwtgmail share() throws Exception {
		GalleryScreen gallery = gallery("9bitmap.png", "10bitmap.png");
		// Share closes the gallery and opens the share screen on the picture shown, 10.
		gallery.findViewById(R.id.btn_g_share).performClick();
		assertTrue(gallery.isFinishing());
		return Host.startNext(gallery);
	}

	@Test
	public void shareSendsTheTypedMessageWithThePictureFromEitherButton() throws Exception {
		Sharefbtwtgmail share = share();
		ImageView photo = (ImageView) share.findViewById(R.id.imageViewForPhoto);
		assertEquals(View.VISIBLE, photo.getVisibility());
		// The merged picture is wider than the 60 px file it came from.
		assertTrue(Sharefbtwtgmail.bitmap_merged.getWidth() > 60);
		((EditText) share.findViewById(R.id.messageEditText)).setText("Look at this");

		// Both share buttons send the typed text with the subject "Funny Camera" and the same
		// readable picture.
		for (int button : new int[] {R.id.Sharebutton, R.id.Sharebutton2}) {
			share.findViewById(button).performClick();
			Intent send = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("Look at this", send.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals("Funny Camera", send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertReadableByAnotherApp(send, (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM), "10bitmap.png");
		}
	}

	@Test
	public void aPictureThatCannotBeReadClosesTheShareScreen() throws Exception {
		// No file exists at this path, so the share screen finishes as soon as it starts.
		FunnyCamera_SplashScreen.currentimagefromgallery = Environment.getExternalStorageDirectory() + "/gone.png";
		Sharefbtwtgmail share = Host.start(new Intent(RuntimeEnvironment.getApplication(), Sharefbtwtgmail.class));
		assertTrue(share.isFinishing());
	}

	@Test
	public void homeAndTheGalleryButtonCloseTheShareScreen() throws Exception {
		// A fresh share screen is opened for each button, since the first one is finished.
		for (int button : new int[] {R.id.btn_home, R.id.btn_gallery}) {
			Sharefbtwtgmail share = share();
			share.findViewById(button).performClick();
			assertTrue(share.isFinishing());
		}
	}
}
