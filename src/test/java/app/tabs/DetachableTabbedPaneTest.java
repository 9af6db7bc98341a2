/*
 * DetachableTabbedPane as a caller builds it, in a frame: painting by both painters, detaching and
 * returning tabs, tab mouse events, background and icons. Each test runs on the event thread.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.tabs.Pixels.filled;
import static app.tabs.Pixels.find;
import static app.tabs.Pixels.paint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Each test builds a pane with paneInFrame, which lays it out in a frame so that getBoundsAt
 * returns real rectangles, and then either paints it into an image and searches tab areas for
 * colours or drives it with mouse, window and button events. Bodies run through onEdt, which
 * passes any failure back to the JUnit thread, and disposeWindows closes all windows afterwards,
 * including the frames that detaching creates. A detached frame holds the tab's own component as
 * its first child and a tool bar with the return button as its second, which is where returnButton
 * looks.
 */
public class DetachableTabbedPaneTest {

	/**
	 * Set by paneInFrame; when a test builds two panes it refers to the later frame.
	 */
	private JFrame frame;

	/**
	 * Like Runnable but allowed to throw a checked exception, so a test body can throw without
	 * wrapping.
	 */
	private interface Body {
		void run() throws Exception;
	}

	/**
	 * invokeAndWait would wrap anything thrown in an InvocationTargetException; catching inside
	 * the task and rethrowing here hands JUnit the original assertion error or exception.
	 */
	private static void onEdt(Body body) throws Exception {
		Exception[] failure = {null};
		Error[] error = {null};
		SwingUtilities.invokeAndWait(() -> {
			try {
				body.run();
			} catch (Exception e) {
				failure[0] = e;
			} catch (Error e) {
				error[0] = e;
			}
		});
		// Failed assertions are Errors, so they are rethrown as they are and not mixed up with
		// checked exceptions.
		if (error[0] != null) throw error[0];
		if (failure[0] != null) throw failure[0];
	}

	/** The first tab is added as one that cannot be detached. */
	private DetachableTabbedPane paneInFrame(boolean gradient, int width, String... titles) {
		DetachableTabbedPane pane = new DetachableTabbedPane(gradient);
		for (int i = 0; i < titles.length; i++) pane.addDetachableTab(titles[i], new JPanel(), i == 0);
		frame = new JFrame();
		frame.add(pane);
		// addNotify makes the frame displayable without showing it, which validate needs to lay
		// the tabs out.
		frame.addNotify();
		frame.setSize(width, 200);
		frame.validate();
		return pane;
	}

	@After
	public void disposeWindows() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/**
	 * Trims 4 pixels from each side, 3 from the top and 1 from the bottom to keep searches off the
	 * tab borders; a tab at (2, 2, 40, 20) gives (6, 5, 32, 16).
	 */
	private static Rectangle inside(Rectangle r) {
		return new Rectangle(r.x + 4, r.y + 3, r.width - 8, r.height - 4);
	}

	private static JButton returnButton(JFrame detached) {
		return (JButton) ((JToolBar) detached.getContentPane().getComponent(1)).getComponent(0);
	}

	@Test
	public void bothPaintersShowTabs() throws Exception {
		onEdt(() -> {
			DetachableTabbedPane plain = paneInFrame(false, 400, "A", "B");
			assertEquals(BaseTabbedPaneUI.class, plain.getUI().getClass());
			// The title is drawn in the tab's foreground colour, so finding that colour inside the
			// tab shows the plain painter drew it.
			assertNotNull(find(paint(plain), inside(plain.getBoundsAt(0)), plain.getForegroundAt(0)));
			assertTrue(plain.isScrollable());
			assertFalse(plain.isWrapped());

			DetachableTabbedPane gradient = paneInFrame(true, 400, "A", "B");
			GradientTabbedPaneUI ui = (GradientTabbedPaneUI) gradient.getUI();
			BufferedImage image = paint(gradient);
			Rectangle selected = gradient.getBoundsAt(0);
			// Only the selected gradient tab contains white, and its top edge at the middle is
			// painted in the shadow copy that GradientTabbedPaneUI inherits.
			assertNotNull(find(image, inside(selected), Color.white));
			assertNull(find(image, inside(gradient.getBoundsAt(1)), Color.white));
			assertEquals(ui.shadow.getRGB(), image.getRGB(selected.x + selected.width / 2, selected.y));
		});
	}

	@Test
	public void gradientScrollButtonsWhenTabsOverflow() throws Exception {
		onEdt(() -> {
			String[] titles = new String[20];
			for (int i = 0; i < titles.length; i++) titles[i] = "Tab number " + i;
			// Twenty titles of that length cannot fit in 200 pixels, so exactly two scroll buttons
			// must be visible with a real height.
			DetachableTabbedPane pane = paneInFrame(true, 200, titles);
			int shown = 0;
			for (Component c : pane.getComponents())
				if (c instanceof TabScrollButton && c.isVisible() && c.getHeight() > 0) shown++;
			assertEquals(2, shown);
		});
	}

	@Test
	public void detachAndReturnByButton() throws Exception {
		onEdt(() -> {
			DetachableTabbedPane pane = paneInFrame(false, 400, "A", "B", "C");
			// An index one past the last tab, or a negative one, gives null instead of throwing.
			assertNull(pane.detachTab(3));
			assertNull(pane.detachTab(-1));
			Component b = pane.getComponentAt(1);
			pane.setSelectedIndex(1);
			// The tab's component itself moves into a new frame titled after the tab, and both the
			// detached count and the return button count go up.
			JFrame detached = pane.detachSelectedTab();
			assertEquals("B", detached.getTitle());
			assertSame(b, detached.getContentPane().getComponent(0));
			assertEquals(2, pane.getTabCount());
			assertEquals(1, pane.getDetachedCount());
			assertEquals(1, pane.getReturnButtonCount());
			JButton button = returnButton(detached);
			assertEquals("Return to Tab", button.getText());
			pane.setReturnText("Back", "tip");
			assertEquals("Back", button.getText());
			assertEquals("tip", button.getToolTipText());

			// The click puts B back at its old index 1, selects it and disposes the frame.
			button.doClick();
			assertEquals(3, pane.getTabCount());
			assertEquals("B", pane.getTitleAt(1));
			assertEquals(1, pane.getSelectedIndex());
			assertEquals(0, pane.getDetachedCount());
			assertEquals(0, pane.getReturnButtonCount());
			assertFalse(detached.isDisplayable());
			assertEquals("Back", returnButton(pane.detachTab(0)).getText());

			// Even a pane with no frame, whose only tab has been detached, takes the tab back.
			DetachableTabbedPane alone = new DetachableTabbedPane(false);
			alone.addDetachableTab("A", new JPanel(), false);
			returnButton(alone.detachTab(0)).doClick();
			assertEquals(1, alone.getTabCount());
		});
	}

	@Test
	public void closingTheFrameReturnsTheTabClamped() throws Exception {
		onEdt(() -> {
			DetachableTabbedPane pane = paneInFrame(false, 400, "A", "B", "C");
			JFrame detached = pane.detachTab(2);
			// This leaves only B, so C's saved index 2 is past the end and closing the frame puts
			// C at index 1.
			pane.removeTabAt(0);
			detached.dispatchEvent(new WindowEvent(detached, WindowEvent.WINDOW_CLOSING));
			assertEquals(2, pane.getTabCount());
			assertEquals("C", pane.getTitleAt(1));
			assertEquals(1, pane.getSelectedIndex());
			assertEquals(0, pane.getDetachedCount());
			assertEquals(0, pane.getReturnButtonCount());

			pane.removeAll();
			// With no tabs nothing is selected, so there is nothing to detach.
			assertNull(pane.detachSelectedTab());
		});
	}

	@Test
	public void twoFramesFromOneIndexAreCountedApart() throws Exception {
		onEdt(() -> {
			DetachableTabbedPane pane = paneInFrame(false, 400, "A", "B", "C");
			// Both detaches use index 1, taking B and then C, and each frame is still counted and
			// returned on its own.
			JFrame first = pane.detachTab(1);
			JFrame second = pane.detachTab(1);
			assertEquals(2, pane.getDetachedCount());
			returnButton(first).doClick();
			assertEquals(1, pane.getDetachedCount());
			second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING));
			assertEquals(0, pane.getDetachedCount());
			assertEquals(3, pane.getTabCount());
		});
	}

	/** The tabs' own panel has no mouse listener, so a window hands their events to the pane. */
	private static void mouse(DetachableTabbedPane pane, int id, Point p) {
		// Only the drag carries BUTTON1_DOWN_MASK, as a real drag would; every event has a click
		// count of 1 and button 1.
		pane.dispatchEvent(new MouseEvent(pane, id, 0, id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0,
				p.x, p.y, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Integer division; (10, 0, 41, 20) gives (30, 10).
	 */
	private static Point centre(Rectangle r) {
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	@Test
	public void mouseEventsReachTheTabListeners() throws Exception {
		onEdt(() -> {
			DetachableTabbedPane pane = paneInFrame(true, 400, "A", "B");
			List<String> heard = new ArrayList<String>();
			// Each listener reads getPressedIndex while it is being called, so the expected list
			// records the index the pane held as each event was fired.
			pane.addTabPressListener(e -> heard.add("press " + pane.getPressedIndex()));
			pane.addTabReleaseListener(e -> heard.add("release " + pane.getPressedIndex()));
			pane.addTabDragListener(e -> heard.add("drag " + pane.getPressedIndex()));
			pane.addTabExitListener(e -> heard.add("exit " + pane.getPressedIndex()));
			TabPressListener removed = e -> heard.add("removed");
			pane.addTabPressListener(removed);
			pane.removeTabPressListener(removed);

			// Besides being reported, the press selects tab 1.
			mouse(pane, MouseEvent.MOUSE_PRESSED, centre(pane.getBoundsAt(1)));
			assertEquals(1, pane.getSelectedIndex());
			mouse(pane, MouseEvent.MOUSE_DRAGGED, centre(pane.getBoundsAt(0)));
			mouse(pane, MouseEvent.MOUSE_RELEASED, centre(pane.getBoundsAt(0)));
			// An exit at (-1, -1) is over no tab, so it reports -1, and the pane keeps -1
			// afterwards.
			pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_EXITED, 0, 0, -1, -1, 0, false));
			assertEquals(List.of("press 1", "drag 0", "release 0", "exit -1"), heard);
			assertEquals(-1, pane.getPressedIndex());
		});
	}

	@Test
	public void setBackgroundFillsTheSelectedTab() throws Exception {
		onEdt(() -> {
			// A pane not yet in a frame must accept setBackground without failing.
			new DetachableTabbedPane(false).setBackground(Color.red);
			DetachableTabbedPane pane = paneInFrame(false, 400, "A", "B");
			// The selected tab is filled with the colour, and the tab's own background is set as
			// well.
			pane.setBackground(Color.red);
			BufferedImage image = paint(pane);
			assertNotNull(find(image, inside(pane.getBoundsAt(0)), Color.red));
			assertEquals(Color.red, pane.getBackgroundAt(0));
		});
	}

	@Test
	public void detachIconDetachesAndReturnIconShows() throws Exception {
		onEdt(() -> {
			DetachableTabbedPane pane = paneInFrame(false, 400, "A", "B", "C");
			ImageIcon ret = new ImageIcon(filled(Color.blue));
			// A frame detached before setReturnIcon has a button with no icon.
			assertNull(returnButton(pane.detachTab(2)).getIcon());
			pane.setReturnIcon(ret);
			pane.setDetachIcon(new ImageIcon(filled(Color.magenta)));
			// setDetachIcon changes the tab widths, so the bounds used below need a new layout.
			frame.validate();
			BufferedImage image = paint(pane);
			// Tab 0 was added as fixed, so it shows no detach icon, while tab 1 does.
			assertNull(find(image, pane.getBoundsAt(0), Color.magenta));
			Point onIcon = find(image, pane.getBoundsAt(1), Color.magenta);
			assertNotNull(onIcon);

			// A press at the same height but near tab 1's right edge is off the icon, so nothing
			// is detached.
			mouse(pane, MouseEvent.MOUSE_PRESSED, new Point(pane.getBoundsAt(1).x + pane.getBoundsAt(1).width - 4, onIcon.y));
			assertEquals(2, pane.getTabCount());
			mouse(pane, MouseEvent.MOUSE_PRESSED, onIcon);
			assertEquals(1, pane.getTabCount());
			assertEquals(2, pane.getDetachedCount());
			// returnButtons is keyed by detached frame; B's button was made after setReturnIcon
			// and so carries that icon.
			for (JFrame detached : pane.returnButtons.keySet())
				if (detached.getTitle().equals("B")) assertSame(ret, returnButton(detached).getIcon());
		});
	}
}
