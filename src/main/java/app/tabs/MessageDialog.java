/*
 * Shows a read-only message in a text area with an Okay button beneath it. Both the button and the
 * window's close control hide the dialog without disposing it, so one instance can be shown again,
 * with setMessage changing the text.
 */
package app.tabs;

public class MessageDialog extends java.awt.Dialog implements java.awt.event.ActionListener
{
	private static final long serialVersionUID = 1L;

	private java.awt.Button okButton;

	private java.awt.TextArea textArea;

	public MessageDialog(java.awt.Frame frame, String title, boolean modal, String message)
	{
		super(frame, title, modal);

		setLayout(new java.awt.BorderLayout());

		textArea = new java.awt.TextArea(message);
		textArea.setEditable(false);

		java.awt.Panel buttonPane = new java.awt.Panel();
		okButton = new java.awt.Button("Okay");
		okButton.addActionListener(this);
		buttonPane.add(okButton);

		add("Center", textArea);
		add("South", buttonPane);

		pack();

		addWindowListener(new MessageDialogCloser(this));
	} // end MessageDialog constructor

	/**
	 * Allows you to set the size of the text area to whatever
	 * is appropriate.
	 */
	public void recreateTextArea(int rows, int columns, int scrollbars)
	{
		String message = textArea.getText();
		remove(textArea);
		// Keeps the current text and replaces the area with one of the given size and scrollbar
		// policy; added without a constraint, BorderLayout places it in the centre as before.
		textArea = new java.awt.TextArea(message, rows, columns, scrollbars);
		textArea.setEditable(false);
		add(textArea);
		validate();
		pack();
	} // end recreateTextArea method

	public void setMessage(String message)
	{
		textArea.setText(message);
	} // end setMessage method

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// OK button clicked!
		setVisible(false);
	} // end actionPerformed method
} // end MessageDialog class
