/*
 * Builds an AWT login form, modal by default, with username and password fields and Submit and
 * Cancel buttons. Submit, or Enter in the password field, copies both fields into username and
 * password and checks their lengths. Valid input notifies every LoginListener with
 * RESULT_SUBMITTED before the dialog hides and disposes; invalid input leaves it open. Cancel
 * notifies with RESULT_CANCELLED, sets the cancelled flag and closes. login() runs the same submit
 * path without user input, and setVisible(true) clears the cancelled flag.
 */
package app.tabs;

public class LoginDialog extends BaseDialog implements java.awt.event.ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * The length limits are checked in actionPerformed; the two maximums also set the field widths
	 * in columns.
	 */
	protected static final int MIN_PASSWORD_LENGTH = 1;

	protected static final int MAX_USERNAME_LENGTH = 25;

	protected static final int MIN_USERNAME_LENGTH = 2;

	protected static final int MAX_PASSWORD_LENGTH = 25;

	protected final java.awt.Button submitButton;

	protected final java.awt.Button cancelButton;

	protected final java.awt.TextField usernameField;

	protected final java.awt.TextField passwordField;

	/**
	 * Copied from the fields on every submit attempt, including ones that fail validation.
	 */
	protected String username;

	protected String password;

	/**
	 * Listeners for dialog events. LoginListener is a proprietary
	 * listener for a very application specific need.
	 */
	protected final java.util.Vector<LoginListener> loginListeners =
			new java.util.Vector<LoginListener>();

	/**
	 * Were we cancelled?
	 */
	protected boolean cancelled;

	protected static final String USERNAME_LABEL = "Username:";

	protected static final String PASSWORD_LABEL = "Password:";

	protected static final String SUBMIT_LABEL = "Submit";

	protected static final String CANCEL_LABEL = "Cancel";

	protected static final String TITLE = "Login Required";

	/**
	 * Add a LoginListener.
	 * 
	 * @param listener
	 *            An instance of a LoginListener.
	 */
	public void addLoginListener(LoginListener listener)
	{
		loginListeners.addElement(listener);
	}

	/**
	 * Remove a LoginListener.
	 * 
	 * @param listener
	 *            An instance of a LoginListener.
	 */
	public void removeLoginListener(LoginListener listener)
	{
		loginListeners.removeElement(listener);
	}

	public LoginDialog(java.awt.Frame parent)
	{
		this(parent, true);
	}

	public LoginDialog(java.awt.Frame parent, boolean modal)
	{
		this(parent, modal, TITLE);
	}

	public LoginDialog(java.awt.Frame parent, boolean modal, String title)
	{
		super(parent, title, modal);

		java.awt.Label usernameLabel = new java.awt.Label(USERNAME_LABEL);
		java.awt.Label passwordLabel = new java.awt.Label(PASSWORD_LABEL);

		// Create the fields and buttons.
		usernameField = new java.awt.TextField(MAX_USERNAME_LENGTH);
		passwordField = new java.awt.TextField(MAX_PASSWORD_LENGTH);
		// Echoes '*' so the typed password characters are masked.
		passwordField.setEchoChar('*');

		submitButton = new java.awt.Button(SUBMIT_LABEL);
		cancelButton = new java.awt.Button(CANCEL_LABEL);

		// Dialog layout will be:
		// <username label> <field>
		// <password label> <field>
		// submit cancel

		java.awt.Panel usernamePanel = new java.awt.Panel();
		usernamePanel.setLayout(
				new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 10));
		usernamePanel.add(usernameLabel);
		usernamePanel.add(usernameField);

		java.awt.Panel passwordPanel = new java.awt.Panel();
		passwordPanel.setLayout(
				new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 10));
		passwordPanel.add(passwordLabel);
		passwordPanel.add(passwordField);

		java.awt.Panel buttonPanel = new java.awt.Panel();
		buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
		buttonPanel.add(submitButton);
		buttonPanel.add(cancelButton);

		setLayout(new java.awt.GridLayout(3, 1));
		add(usernamePanel);
		add(passwordPanel);
		add(buttonPanel);

		// Register event listeners.
		submitButton.addActionListener(this);
		cancelButton.addActionListener(this);
		// Enter in the password field submits like the button; the username field has no listener.
		passwordField.addActionListener(this);

		setResizable(false);
		pack();

	} // end LoginDialog constructor

	public boolean isCancelled()
	{
		return cancelled;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	/**
	 * A non-GUI way to use the login dialog.
	 */
	public void login(String username, String password)
	{
		// Sets both the fields and the stored values, then fires a submit event that reads the
		// fields back, validates them and closes the dialog on success.
		usernameField.setText(this.username = username);
		passwordField.setText(this.password = password);
		actionPerformed(new java.awt.event.ActionEvent(submitButton,
				java.awt.event.ActionEvent.ACTION_PERFORMED, "login"));
	}

	public void clearFields()
	{
		// Clears the fields and the stored values, then moves focus back to the username field.
		usernameField.setText(username = "");
		passwordField.setText(password = "");
		usernameField.requestFocus();
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		if(e.getSource() == submitButton || e.getSource() == passwordField)
		{
			// Grab the necessary data.
			username = usernameField.getText();
			password = passwordField.getText();

			// Validate the form...
			if(username == null || password == null || username.length() < MIN_USERNAME_LENGTH
					|| username.length() > MAX_USERNAME_LENGTH
					|| password.length() < MIN_PASSWORD_LENGTH
					|| password.length() > MAX_PASSWORD_LENGTH)
			{
				return; // This dialog won't go away!
			}

			// Fire the login listener.
			fireLoginResult(LoginListener.RESULT_SUBMITTED);
			setVisible(false);
			dispose();
		}
		else if(e.getSource() == cancelButton)
		{
			// cancelled becomes true only after the listeners have run, so during the callback
			// only the result code shows the cancel.
			fireLoginResult(LoginListener.RESULT_CANCELLED);
			cancelled = true;
			setVisible(false);
			dispose();
		}
	} // end actionPerformed method

	@Override
	public void setVisible(boolean show)
	{
		if(show)
		{
			// Every showing starts with cancelled cleared and focus requested for the username
			// field.
			cancelled = false;
			usernameField.requestFocus();
		}
		super.setVisible(show);
	} // end setVisible method

	/**
	 * Signal to all registered login listeners how the dialog
	 * was dismissed.
	 */
	protected void fireLoginResult(int result)
	{
		// Holds the vector's lock during notification; Vector's own methods lock the same object,
		// so adding or removing listeners from another thread waits until the loop ends.
		synchronized(loginListeners)
		{
			for(LoginListener listener : loginListeners)
			{
				listener.onLoginResult(this, result);
			}
		}
	} // end fireLoginResult method

} // end LoginDialog class
