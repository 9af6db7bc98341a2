/*
 * Window adapter that hides its MessageDialog when the user closes the window.
 */
package app.tabs;

class MessageDialogCloser extends java.awt.event.WindowAdapter
{
	final MessageDialog dialog;

	MessageDialogCloser(MessageDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(java.awt.event.WindowEvent we)
	{
		dialog.setVisible(false);
	}
} // end MessageDialogCloser class
