/*
 * Callback that firePress invokes with the mouse event for each tab press.
 */
package app.tabs;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface TabPressListener extends EventListener {
	public void onPress (MouseEvent evt);
}
