/*
 * A tabbed pane whose tabs can be moved out into their own windows and put back later. The
 * constructor fixes a scrolling tab layout and installs either a plain or a gradient tab painter,
 * and the overridden setters keep both from being changed. Detaching a tab moves its component
 * into a new frame that has a return button. Returning the tab, from that button or by closing the
 * frame, reinserts the tab near its old position and drops the frame from two maps the pane shares
 * with its window listener. Separate fire methods record the tab index of a mouse event and notify
 * the registered tab listeners.
 */
package app.tabs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.TabbedPaneUI;

public class DetachableTabbedPane extends JTabbedPane {


	private static final long serialVersionUID = 1L;
	/**
	 * Index from the most recent fire call; -1 means no tab, and fireExit resets it to that value.
	 */
	private int pressedIndex = -1;
	/**
	 * Chosen once in the constructor; because setUI is overridden to do nothing, this stays the
	 * installed delegate.
	 */
	private final BaseTabbedPaneUI ui;
	/**
	 * Maps each open detached frame to the index its tab had when it was detached; the entry is
	 * removed when the tab returns or its frame is closed.
	 */
	final HashMap<JFrame, Integer> detachedFrames;
	/**
	 * One button per open detached frame, so setReturnText can relabel the buttons that already
	 * exist.
	 */
	final HashMap<JFrame, JButton> returnButtons = new HashMap<JFrame, JButton>();
	/**
	 * Read only when a frame is built; changing it through setReturnText also updates the existing
	 * buttons.
	 */
	private String returnLabel = "Return to Tab";
	private String returnTooltip = "Put this window back as a tab (closing the window does the same)";

	/**
	 * @param gradient true to use the gradient tab painter
	 */
	public DetachableTabbedPane(boolean gradient) {
		// Calls super because this class's own setTabLayoutPolicy ignores every call.
		super.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		detachedFrames = new HashMap<JFrame, Integer>();
		if (gradient)
			ui = new GradientTabbedPaneUI();
		else
			ui = new BaseTabbedPaneUI();
		// Uses super for the same reason: the overridden setUI does nothing.
		super.setUI(ui);
		
	}
	
	@Override
	public void setBackground(Color c){
		super.setBackground(c);
		ui.setTabBackground(c);
		
		//set the new tab
		int index = this.getSelectedIndex();
		// With no tabs the selected index is -1, and setBackgroundAt(-1) would throw
		// IndexOutOfBoundsException.
		if (index >= 0) this.setBackgroundAt(index, c);
		
	}
	
	/**
	 * Returns the tab index given with the last tab mouse event
	 * @return -1 if none, or after the mouse exited
	 */
	public int getPressedIndex(){
		return pressedIndex;
	}
	
	/**
	 * wrapper method 
	 * @return boolean
	 */
	public boolean isScrollable(){
		return ui.isScrollable();
	}
	
	/**
	 * wrapper method 
	 * @return boolean
	 */
	public boolean isWrapped(){
		return ui.isWrapped();
	}
	
	public void addDetachableTab(String title, Component component,
			boolean cantBeDetached){
		// The flag is inverted: the component is registered as detachable only when cantBeDetached
		// is false, and this happens before the tab is added.
		if (!cantBeDetached) ui.addDetachableComponent(component);
		super.addTab(title,component);
	}
	
	/**
	 * Ignoring these calls keeps the scroll layout and the tab placement as they were set.
	 */
	@Override // cannot be modified
	public void setTabLayoutPolicy(int tabLayoutPolicy) {}
 	
	@Override  //cannot be modified
	public void setTabPlacement(int tabPlacement) {}
	
	
	/**
	 * Also blocks updateUI, which goes through setUI, so a look-and-feel change cannot replace the
	 * delegate.
	 */
	@Override
	public void setUI(TabbedPaneUI ui) {}
	
	public void setDetachIcon(Icon icon){
		ui.setDetachIcon(icon);
	}
	
	public void setReturnIcon(Icon icon){
		ui.setReturnIcon(icon);
	}
	
	/**
	 * package private accessor
	 */
	int getDetachedCount(){
		return detachedFrames.size();
	}

	/**
	 * package private accessor
	 */
	int getReturnButtonCount(){
		return returnButtons.size();
	}

	/**
	 * Changes the text / tooltip on every visible detached-window return button,
	 * and applies to windows detached afterwards. Tooltip may be null.
	 * Default: "Return to Tab".
	 */
	public void setReturnText(String label, String tooltip){
		// Stored first so that frames created later pick up the new text; the loop then updates
		// the frames that are already open.
		this.returnLabel = label;
		this.returnTooltip = tooltip;
		for (JButton b : returnButtons.values()){
			b.setText(label);
			b.setToolTipText(tooltip);
		}
	}
	
	/**
	 * Detaches the currently selected tab & gives it its own window.
	 * If the detached tab returns it is placed back at its old index,
	 * or at the end if there are fewer tabs now.
	 * 
	 * @return null if there's no tab selected. Otherwise, the detached frame.
	 */
	public JFrame detachSelectedTab(){
		// If no tab is selected, getSelectedIndex gives -1, which detachTab rejects by returning
		// null.
		return detachTab(getSelectedIndex());
	}
	
	/**
	 * Detaches a tab, given its index.
	 * If the detached tab returns it is placed back at its old index,
	 * or at the end if there are fewer tabs now.
	 * 
	 * @param index of the tab to detach
	 * @return the new frame housing the tab, or null if the index is out of range
	 */
	public JFrame detachTab(final int index){
		// Valid indexes run from 0 to getTabCount()-1; for example, with 3 tabs, index 3 returns
		// null.
		if ((index >= 0 ) && (index < getTabCount())) {
			final JFrame frame = new JFrame();
			Window parent = SwingUtilities.windowForComponent(this);
			
			detachedFrames.put(frame, index);
			// Each detachable tab component must be a JComponent, or this cast throws
			// ClassCastException.
			final JComponent component = (JComponent)getComponentAt(index);
			
			// store info to restore the tab later
			final Icon icon          = getIconAt(index);
			final String title       = getTitleAt(index);
			final String tooltip     = getToolTipTextAt(index);
			// Title, icon, tooltip and border are read here because they are lost once the tab is
			// removed below.
			final Border componentBorder = component.getBorder();
			
			// Removing the tab takes the component out of this pane before it is added to the
			// frame.
			removeTabAt(index);
			
			// preserve current component size
			component.setPreferredSize(component.getSize());
			frame.setTitle(title);
			frame.getContentPane().add(component, BorderLayout.CENTER);
			// A pane that is not in a window yet has no parent; the frame then keeps its default place.
			if (parent != null) frame.setLocation(parent.getLocation());
			
			// exactly once per frame: close the frame, then put its tab back
			// at or near the position it was opened from. Also reachable via
			// the on-screen button, and by closing the frame.
			final boolean[] restored = {false};
			final Runnable restoreAction = () -> {
				if (restored[0]) return; // restore only once, no matter how we were triggered
				restored[0] = true;
				
				returnButtons.remove(frame);
				// dispose() also fires windowClosed, and TabWindowListener then removes this
				// frame's entries again, which does no harm.
				frame.dispose();
				detachedFrames.remove(frame);                
				// Clamped to the current count; for example, a tab detached from index 3 while
				// only 2 tabs remain goes back at index 2, the end.
				insertTab(title, icon, component, tooltip, Math.min(index, getTabCount()));
				component.setBorder(componentBorder);
				// Selects the returned tab so the user sees it again straight away.
				setSelectedComponent(component);
			};
			
			// "Return to Tab" button in a toolbar at the top of the frame
			JButton returnButton = new JButton(returnLabel, ui.getReturnIcon());
			returnButton.setToolTipText(returnTooltip);
			returnButton.setFocusable(false);
			returnButton.addActionListener(e -> restoreAction.run());
			// Registered so that setReturnText can change this button while the frame is open.
			returnButtons.put(frame, returnButton);
			JToolBar bar = new JToolBar();
			// Keeps the toolbar from being dragged out of the frame.
			bar.setFloatable(false);
			bar.add(returnButton);
			frame.getContentPane().add(bar, BorderLayout.NORTH);
			
			// Called after the component and the toolbar are both added, so the frame is sized to
			// fit both.
			frame.pack();
			// Both listeners are added before setVisible, so the focus events from showing the
			// frame are caught.
			frame.addWindowListener(  new TabWindowListener(this, restoreAction, frame, index));
			frame.addWindowFocusListener(  new FocusBounceListener(this, frame) );
			frame.setVisible(true);
			frame.toFront();
			return frame;
		}
		return null;
	  }
	
	/**
	 * tab press event handling
	 */
	public synchronized void addTabPressListener(TabPressListener l){
		// Uses the EventListenerList inherited from JComponent, keyed by listener type;
		// getListeners reads it back by the same type.
		listenerList.add(TabPressListener.class, l);
	}
	
	/**
	 * tab release event handling
	 */
	public synchronized void addTabReleaseListener(TabReleaseListener l){
		listenerList.add(TabReleaseListener.class, l);
	}
	
	/**
	 * tab drag event handling
	 */
	public synchronized void addTabDragListener(TabDragListener l){
		listenerList.add(TabDragListener.class, l);
	}
	/**
	 * tab exit event handling
	 */
	public synchronized void addTabExitListener(TabExitListener l){
		listenerList.add(TabExitListener.class, l);
	}

	/**
	 * wrapper method
	 */
	public synchronized void removeTabPressListener(TabPressListener l){
		listenerList.remove(TabPressListener.class, l);
	}
	
	/**
	 * wrapper method
	 */
	public synchronized void removeTabReleaseListener(TabReleaseListener l){
		listenerList.remove(TabReleaseListener.class, l);
	}
	
	/**
	 * wrapper method
	 */
	public synchronized void removeTabDragListener(TabDragListener l){
		listenerList.remove(TabDragListener.class, l);
	}
	
	/**
	 * wrapper method
	 */
	public synchronized void removeTabExitListener(TabExitListener l){
		listenerList.remove(TabExitListener.class, l);
	}
	
	/**
	 * event firing
	 */
	public void firePress(MouseEvent e, int tabIndex){
		// Set before any listener runs, so listeners can read getPressedIndex during the callback.
		this.pressedIndex = tabIndex;
		TabPressListener[] listeners = this.getListeners(TabPressListener.class);
		for( int i=0; i<listeners.length; i++ ) {
			listeners[i].onPress(e);
		}
	}
	
	/**
	 * event firing
	 */
	public void fireRelease(MouseEvent e, int tabIndex){
		this.pressedIndex = tabIndex;
		TabReleaseListener[] listeners = this.getListeners(TabReleaseListener.class);
		for( int i=0; i<listeners.length; i++ ) {
			listeners[i].onRelease(e);
		}
	}
	
	/**
	 * event firing
	 */
	public void fireDrag(MouseEvent e, int tabIndex){
		this.pressedIndex = tabIndex;
		TabDragListener[] listeners = this.getListeners(TabDragListener.class);
		for( int i=0; i<listeners.length; i++ ) {
			listeners[i].onDrag(e);
		}
	}
	
	/**
	 * event firing
	 */
	public void fireExit(MouseEvent e){
		this.pressedIndex = -1;
		TabExitListener[] listeners = this.getListeners(TabExitListener.class);
		for( int i=0; i<listeners.length; i++ ) {
			listeners[i].onExit(e);
		}
	}
	
}
