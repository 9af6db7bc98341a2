package app.tabs;

/**
 * A proprietary listener for the LoginDialog class.
 */
public interface LoginListener
{
	/** User clicked Submit/Enter. */
	static final int RESULT_SUBMITTED = 0;

	/** User clicked Cancel. */
	static final int RESULT_CANCELLED = 1;

	/**
	 * Called when the dialog is closed.
	 * 
	 * @param source
	 *            The source of the event.
	 * @param result
	 *            Indicates how the user dismissed the login dialog.
	 * @see #RESULT_SUBMITTED
	 * @see #RESULT_CANCELLED
	 */
	void onLoginResult(LoginDialog source, int result);
}
