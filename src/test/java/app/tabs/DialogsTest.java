/*
 * LoginDialog and MessageDialog as a caller uses them, shown without being modal.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Each test shows a LoginDialog through showLogin, whose listener appends every result code to
 * results, so the assertions check the exact order and number of notifications; dispose releases
 * the dialog after each test. The tests reach the fields and buttons directly, fire action events
 * at them, and call login themselves. The last test shows that a MessageDialog is only hidden by
 * its button and by closing its window, so it can change its message and be shown again.
 */
public class DialogsTest {

	private LoginDialog login;
	private final List<Integer> results = new ArrayList<Integer>();

	private LoginDialog showLogin() {
		// Not modal, so setVisible returns at once instead of blocking the test thread.
		login = new LoginDialog(null, false);
		login.addLoginListener((source, result) -> results.add(result));
		login.setVisible(true);
		return login;
	}

	@After
	public void dispose() {
		if (login != null) login.dispose();
	}

	@Test
	public void validLoginTellsListenersAndHides() {
		// A valid pair notifies the listener once, keeps both values readable and hides the
		// dialog.
		showLogin().login("bob", "secret");
		assertEquals(List.of(LoginListener.RESULT_SUBMITTED), results);
		assertEquals("bob", login.getUsername());
		assertEquals("secret", login.getPassword());
		assertFalse(login.isVisible());
	}

	@Test
	public void submitButtonAndEnterInPasswordFieldSubmit() {
		showLogin();
		login.usernameField.setText("alice");
		login.passwordField.setText("pw");
		// The first submit hides the dialog, so it is shown again before the password field's
		// action submits a second time.
		login.submitButton.dispatchEvent(new ActionEvent(login.submitButton, ActionEvent.ACTION_PERFORMED, "Submit"));
		login.setVisible(true);
		login.passwordField.dispatchEvent(new ActionEvent(login.passwordField, ActionEvent.ACTION_PERFORMED, "pw"));
		assertEquals(List.of(LoginListener.RESULT_SUBMITTED, LoginListener.RESULT_SUBMITTED), results);
		assertFalse(login.isVisible());
	}

	@Test
	public void invalidLoginStaysOpenAndTellsNoOne() {
		showLogin();
		// An empty name, a one-character name, an empty password and 26 characters in either field
		// are each rejected, with no notification and the dialog left open.
		login.login("", "secret");
		login.login("b", "secret");
		login.login("bob", "");
		login.login("bob", "x".repeat(26));
		login.login("x".repeat(26), "secret");
		assertTrue(results.isEmpty());
		assertTrue(login.isVisible());
	}

	@Test
	public void cancelIsToldAndClearedOnShowing() {
		showLogin();
		// Cancel notifies with RESULT_CANCELLED, marks the dialog cancelled and hides it; showing
		// it again resets the mark.
		login.cancelButton.dispatchEvent(new ActionEvent(login.cancelButton, ActionEvent.ACTION_PERFORMED, "Cancel"));
		assertEquals(List.of(LoginListener.RESULT_CANCELLED), results);
		assertTrue(login.isCancelled());
		assertFalse(login.isVisible());
		login.setVisible(true);
		assertFalse(login.isCancelled());
	}

	@Test
	public void clearFieldsAndRemovedListener() {
		showLogin();
		login.usernameField.setText("bob");
		login.passwordField.setText("secret");
		login.clearFields();
		assertEquals("", login.usernameField.getText());
		assertEquals("", login.passwordField.getText());
		// A listener that is removed before login must not hear it, so only the first listener's
		// single result is recorded.
		LoginListener other = (source, result) -> results.add(-1);
		login.addLoginListener(other);
		login.removeLoginListener(other);
		login.login("bob", "secret");
		assertEquals(List.of(LoginListener.RESULT_SUBMITTED), results);
	}

	@Test
	public void messageDialogHidesAndShowsAgain() throws Exception {
		MessageDialog dialog = new MessageDialog(null, "Note", false, "Hello");
		try {
			dialog.setVisible(true);
			assertEquals("Hello", textOf(dialog));
			// The Okay action and the closing event both hide the dialog without disposing it.
			dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "Okay"));
			assertFalse(dialog.isVisible());
			assertTrue(dialog.isDisplayable());
			dialog.setMessage("Again");
			dialog.setVisible(true);
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			assertFalse(dialog.isVisible());
			assertTrue(dialog.isDisplayable());
			// Rebuilding the text area keeps the current message.
			dialog.recreateTextArea(5, 30, java.awt.TextArea.SCROLLBARS_NONE);
			assertEquals("Again", textOf(dialog));
		} finally {
			dialog.dispose();
		}
	}

	/**
	 * The text of the first TextArea child, or null when there is none.
	 */
	private static String textOf(MessageDialog dialog) {
		for (java.awt.Component c : dialog.getComponents())
			if (c instanceof java.awt.TextArea) return ((java.awt.TextArea) c).getText();
		return null;
	}
}
