/*
 * The example opens its window with the gradient pane and its tabs.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Calls main, which only queues the window on the event thread; the check queued after it with
 * invokeAndWait therefore runs once the frame exists. The frame is found among visible windows by
 * its title, and the pane is the first child of its content pane.
 */
public class ExampleTest {

	@Test
	public void opensTheWindowWithItsTabs() throws Exception {
		Example.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> {
			DetachableTabbedPane tabs = null;
			for (Window w : Window.getWindows())
				if (w instanceof JFrame && w.isVisible() && "app.tabs example".equals(((JFrame) w).getTitle()))
					tabs = (DetachableTabbedPane) ((JFrame) w).getContentPane().getComponent(0);
			assertNotNull(tabs);
			assertTrue(tabs.getUI() instanceof GradientTabbedPaneUI);
			assertEquals(3, tabs.getTabCount());
			// The second tab can be detached, and its frame takes the tab's title.
			assertEquals("Buttons", tabs.detachTab(1).getTitle());
			for (Window w : Window.getWindows()) w.dispose();
		});
	}
}
