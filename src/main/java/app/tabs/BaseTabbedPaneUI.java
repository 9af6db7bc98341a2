/*
 * The plain tab painter, and the parent of GradientTabbedPaneUI. It keeps a copy of the inherited
 * shadow colour and reopens calculateMaxTabHeight, so that TabScrollButton can reach both. The
 * selected tab is filled with the colour given to setTabBackground, and the detach icon is shown on
 * each tab whose component was registered as detachable; a press on that icon detaches the tab.
 * Mouse presses, releases, drags and exits on a DetachableTabbedPane are passed to its fire methods
 * with the index of the tab under the mouse.
 */
package app.tabs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class BaseTabbedPaneUI extends BasicTabbedPaneUI {

	/**
	 * Copy of the inherited shadow colour, taken when the defaults are installed.
	 */
	protected Color shadow;
	/**
	 * Fill of the selected tab; null keeps the look and feel's colour.
	 */
	private Color tabBackground;
	private Icon detachIcon;
	private Icon returnIcon;
	private final HashSet<Component> detachableComponents = new HashSet<Component>();

	@Override
	protected void installDefaults() {
		super.installDefaults();
		shadow = super.shadow;
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		// createGradientUI can serve any JTabbedPane, which has no fire methods.
		if (!(tabPane instanceof DetachableTabbedPane)) return;
		final DetachableTabbedPane pane = (DetachableTabbedPane) tabPane;
		// The tabs' own panel has no mouse listener, so its events reach the pane in the pane's
		// coordinates, which tabForCoordinate turns into the scrolled panel's.
		MouseAdapter tabMouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				int index = tabForCoordinate(pane, e.getX(), e.getY());
				pane.firePress(e, index);
				if (index >= 0 && isOnDetachIcon(index, e.getPoint())) pane.detachTab(index);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				pane.fireRelease(e, tabForCoordinate(pane, e.getX(), e.getY()));
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				pane.fireDrag(e, tabForCoordinate(pane, e.getX(), e.getY()));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				pane.fireExit(e);
			}
		};
		pane.addMouseListener(tabMouse);
		pane.addMouseMotionListener(tabMouse);
	}

	/**
	 * Reachable from TabScrollButton, which is no subclass.
	 */
	@Override
	protected int calculateMaxTabHeight(int tabPlacement) {
		return super.calculateMaxTabHeight(tabPlacement);
	}

	public void setTabBackground(Color c) {
		tabBackground = c;
	}

	public boolean isScrollable() {
		return tabPane.getTabLayoutPolicy() == JTabbedPane.SCROLL_TAB_LAYOUT;
	}

	public boolean isWrapped() {
		return tabPane.getTabLayoutPolicy() == JTabbedPane.WRAP_TAB_LAYOUT;
	}

	public void addDetachableComponent(Component component) {
		detachableComponents.add(component);
	}

	public void setDetachIcon(Icon icon) {
		detachIcon = icon;
		// The tab widths depend on the icon.
		tabPane.revalidate();
		tabPane.repaint();
	}

	public void setReturnIcon(Icon icon) {
		returnIcon = icon;
	}

	/**
	 * Read by detachTab when it builds a return button.
	 */
	Icon getReturnIcon() {
		return returnIcon;
	}

	private boolean showsDetachIcon(int tabIndex) {
		return detachIcon != null && detachableComponents.contains(tabPane.getComponentAt(tabIndex));
	}

	private boolean isOnDetachIcon(int tabIndex, Point p) {
		if (!showsDetachIcon(tabIndex)) return false;
		Rectangle iconRect = new Rectangle();
		// Lays the label out as paintTab does, on the tab's bounds in the pane's coordinates.
		layoutLabel(tabPane.getTabPlacement(), getFontMetrics(), tabIndex, tabPane.getTitleAt(tabIndex),
				detachIcon, getTabBounds(tabPane, tabIndex), iconRect, new Rectangle(),
				tabIndex == tabPane.getSelectedIndex());
		return iconRect.contains(p);
	}

	@Override
	protected Icon getIconForTab(int tabIndex) {
		return showsDetachIcon(tabIndex) ? detachIcon : super.getIconForTab(tabIndex);
	}

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement,
			int tabIndex, int x, int y, int w, int h, boolean isSelected) {
		if (isSelected && tabBackground != null) {
			// The tabs always sit on top: DetachableTabbedPane ignores setTabPlacement.
			g.setColor(tabBackground);
			g.fillRect(x+1, y+1, w-3, h-1);
		} else {
			super.paintTabBackground(g, tabPlacement, tabIndex, x, y, w, h, isSelected);
		}
	}
}
