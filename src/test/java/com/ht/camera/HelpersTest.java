/*
 * Tests of the helper methods ExitActivity carries: the network check, opening a link, the call
 * dialog and the SIM check, the e-mail chooser and the progress dialog. Before each test, open
 * starts a fresh ExitActivity. offline clears the active network for the rest of that test only.
 * Outcomes are read from toasts, the latest dialog, the next started intent and the public flags
 * dialogState and callFacilityDialogState.
 */
package com.ht.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** BaseAcitity's helpers, as ExitActivity inherits them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
	/**
	 * Reassigned before every test, so no dialog or started intent carries over between tests.
	 */
	ExitActivity exit;

	@Before
	public void open() throws Exception {
		exit = Host.start(new Intent(RuntimeEnvironment.getApplication(), ExitActivity.class));
	}

	void offline() {
		// Before this call the network counts as connected, as the first assertion of the network
		// test shows.
		shadowOf((ConnectivityManager) exit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void theNetworkCheckToastsOnlyWithoutANetwork() {
		// When connected the check returns true and shows no toast; offline it returns false and
		// shows the toast.
		assertTrue(exit.networkStatus(exit));
		assertEquals(0, ShadowToast.shownToastCount());
		offline();
		assertFalse(exit.networkStatus(exit));
		assertEquals("Network UnAvailable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLinkOpensOnlyWhenConnected() {
		// The first started intent is consumed by the assertion, so the null afterwards means the
		// offline call started nothing.
		exit.intentToWebView("https://example.com/app");
		assertEquals("https://example.com/app", shadowOf(exit).getNextStartedActivity().getDataString());
		offline();
		exit.intentToWebView("https://example.com/app");
		assertNull(shadowOf(exit).getNextStartedActivity());
	}

	@Test
	public void theCallDialogCallsTheNumberWithAReadySim() {
		// With a ready SIM, callDialog shows a confirmation and sets dialogState. The positive
		// button starts ACTION_CALL with a tel: URI and clears dialogState again.
		shadowOf((TelephonyManager) exit.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
		exit.callDialog("5550100");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.dialogState);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550100", call.getDataString());
		assertFalse(exit.dialogState);
	}

	@Test
	public void everyOtherListedSimStateSaysCallsAreUnavailable() {
		TelephonyManager phone = (TelephonyManager) exit.getSystemService(Context.TELEPHONY_SERVICE);
		for (int state : new int[] {TelephonyManager.SIM_STATE_UNKNOWN, TelephonyManager.SIM_STATE_ABSENT,
				TelephonyManager.SIM_STATE_NETWORK_LOCKED, TelephonyManager.SIM_STATE_PIN_REQUIRED,
				TelephonyManager.SIM_STATE_PUK_REQUIRED}) {
			// The flag is reset before each state, so every assertion proves that this state set
			// it. Each of the five states shows the unavailable message and starts nothing.
			exit.callFacilityDialogState = false;
			shadowOf(phone).setSimState(state);
			exit.simCheck();
			assertTrue(exit.callFacilityDialogState);
			assertEquals("Call facility is not available!!!",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			assertNull(shadowOf(exit).getNextStartedActivity());
		}
		exit.callFacilityDialogState = false;
		// SIM_STATE_NOT_READY is the exception: the flag stays false and no call starts.
		shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_NOT_READY);
		exit.simCheck();
		assertFalse(exit.callFacilityDialogState);
		assertNull(shadowOf(exit).getNextStartedActivity());
	}

	@Test
	public void eMailOpensAChooserForTheAddress() {
		// The result is a chooser wrapping an ACTION_SEND whose EXTRA_EMAIL is a one-element array
		// holding the address.
		exit.email("help@example.com");
		Intent chooser = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void theProgressDialogShowsOneAtATime() {
		// A second showProgress hides the first dialog before showing its own, and dismissProgress
		// hides the latest one.
		exit.showProgress("Saving");
		Dialog first = ShadowDialog.getLatestDialog();
		exit.showProgress("Sharing");
		assertFalse(first.isShowing());
		exit.dismissProgress();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
