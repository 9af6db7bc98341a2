/*
 * Parent of the AWT dialogs that are built on a frame, such as LoginDialog.
 */
package app.tabs;

public class BaseDialog extends java.awt.Dialog
{
	private static final long serialVersionUID = 1L;

	public BaseDialog(java.awt.Frame parent, String title, boolean modal)
	{
		super(parent, title, modal);
	}
} // end BaseDialog class
