/*
 * Callback that fireDrag invokes with the mouse event for each tab drag.
 */
package app.tabs;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface TabDragListener extends EventListener {
	public void onDrag (MouseEvent evt);
}
