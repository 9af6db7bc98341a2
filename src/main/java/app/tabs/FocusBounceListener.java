/*
 * Remembers when a detached frame gains focus and brings it back to the front if it loses focus
 * within 100 ms. After the first focus loss, the listener stops watching.
 */
package app.tabs;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

/**
 * used by detachable tabs. Brings the frame back to front if it loses
 * the focus right after gaining it.
 */
class FocusBounceListener implements WindowFocusListener{
	long gainedAt;
	long lostAt;
	final JFrame frame;

	FocusBounceListener(DetachableTabbedPane detachableTabbedPane, JFrame frame) {
		this.frame = frame;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		gainedAt = System.currentTimeMillis();
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		lostAt = System.currentTimeMillis();
		// If focus was never gained, gainedAt is still 0, so the difference is large and the frame
		// is not raised.
		if ( lostAt - gainedAt < 100){
			frame.toFront();
		}
		// Removing the listener here means only the first focus loss is checked.
		frame.removeWindowFocusListener(this);
	}
	
}
