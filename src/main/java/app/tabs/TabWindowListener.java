/*
 * Links the lifetime of a detached tab's frame back to its pane. Closing the window runs the
 * shared restore action, and once the window is closed its entries are removed from the owner's
 * button and frame maps.
 */
package app.tabs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * used by detachable tabs
 */
class TabWindowListener extends WindowAdapter {
		final Runnable returnAction;
		final JFrame frame;
		final int tabIndex;
		final DetachableTabbedPane owner;

		TabWindowListener(DetachableTabbedPane owner, Runnable returnAction, JFrame frame, int tabIndex) {
			this.owner = owner;
			this.returnAction = returnAction;
			this.frame = frame;
			this.tabIndex = tabIndex;
		}

		/** Closing the window puts the tab back. */
		@Override
		public void windowClosing(WindowEvent e) {
			returnAction.run();
		}

		@Override
		public void windowClosed(WindowEvent e) {
			// drop this frame's entries once it is gone
			owner.returnButtons.remove(frame);
			owner.detachedFrames.remove(frame, tabIndex);
		}
	}
