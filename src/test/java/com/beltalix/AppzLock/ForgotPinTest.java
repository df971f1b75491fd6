/*
 * Drives the lock screen's forgotten-password flow under Robolectric, against a local GreenMail
 * SMTP server. open sets up a phone with PIN 1234 and security answer blue, plus a saved recipient
 * address. It also sets SMTP system properties that point GMailSender at the local server, then
 * opens LockScreenActivity. answer and mailIt click through the dialogs as a user would. The tests
 * check that the right answer shows the PIN, and that a wrong answer leads to a mail, or to a
 * failure toast when the server is down. close clears the properties again.
 */
package com.beltalix.AppzLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.zalronia.chatlock.playslideDan.R;

import info.androidhive.slidingmenu.TestPhone;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ForgotPinTest.PlatformDialogs.class)
public class ForgotPinTest {

	/** Robolectric's showDialog neither creates the dialog's views nor prepares it again as the platform does: run the platform's. */
	@Implements(Activity.class)
	public static class PlatformDialogs extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			// Through @Direct the call reaches the real Activity.showDialog instead of this
			// shadow, so onCreateDialog and onPrepareDialog run as on a device.
			return Reflector.reflector(PlatformActivity.class, activity).showDialog(id, args);
		}
	}

	@ForType(Activity.class)
	interface PlatformActivity {
		@Direct
		boolean showDialog(int id, Bundle args);
	}

	private GreenMail smtp;
	private LockScreenActivity screen;

	@Before
	public void open() {
		// Port 0 with dynamicPort lets the system pick a free port, which is read back when the
		// port property is set.
		smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
		smtp.start();
		smtp.setUser("lockapp.sender@mail.example", "YOUR_MAIL_PASSWORD");
		// GMailSender reads host and port in its constructor, so these must be set before any
		// send.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
		System.setProperty("mail.smtp.password", "YOUR_MAIL_PASSWORD");

		TestPhone.installHome();
		TestPhone.setUp("1234", "blue");
		// The address the PIN is mailed to, checked later as the received message's recipient.
		TestPhone.context().getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit()
				.putString("EMAILID", "owner@mail.example").commit();
		Intent lock = new Intent(TestPhone.context(), LockScreenActivity.class)
				.putExtra(LockScreenActivity.BlockedPackageName, TestPhone.context().getPackageName());
		screen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
	}

	@After
	public void close() {
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		System.clearProperty("mail.smtp.password");
		smtp.stop();
	}

	/** Taps "forgot", answers, and returns the alert that follows. */
	private AlertDialog answer(String text) {
		screen.findViewById(R.id.textViewForgetPWD).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextANS)).setText(text);
		dialog.findViewById(R.id.button_ok).performClick();
		// Runs the work posted to the main looper so that the alert following the answer is shown.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Answers wrongly, asks for the mail, and returns the toast that the sender thread shows once the SMTP session has ended. */
	private String mailIt() throws Exception {
		AlertDialog wrong = answer("red");
		assertTrue(shadowOf(wrong).getMessage().toString().startsWith("Your Answer is not correct"));
		// The wrong-answer alert's negative button leads to the mail dialog, whose OK sends.
		wrong.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		// The mail goes out on another thread, so this waits up to 100 rounds of 100 ms (about 10
		// s). Each round idles the main looper so a posted toast can appear; null comes back if
		// none does.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theAnswerShowsThePinAndAWrongOneMailsIt() throws Exception {
		AlertDialog right = answer("blue");
		assertEquals("Your password is 1234", shadowOf(right).getMessage().toString());
		right.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Closing the right-answer alert must also close the forgot dialog beneath it.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		assertEquals("Password Send Successfully", mailIt());
		// The first received message is the one this test sent; it must name the saved recipient
		// and carry the PIN.
		MimeMessage sent = smtp.getReceivedMessages()[0];
		assertEquals("owner@mail.example", sent.getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(sent).contains("1234"));
	}

	@Test
	public void aMailThatFailsIsNotReportedAsSent() throws Exception {
		// With no server listening the send fails, and the screen must report that rather than
		// success.
		smtp.stop();
		assertEquals("Password could not be sent", mailIt());
	}
}
