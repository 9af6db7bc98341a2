/*
 * Callback that fireExit invokes with the mouse event for each tab exit.
 */
package app.tabs;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface TabExitListener extends EventListener {
	public void onExit (MouseEvent evt);
}
