/*
 * Callback that fireRelease invokes with the mouse event for each tab release.
 */
package app.tabs;

import java.awt.event.MouseEvent;
import java.util.EventListener;

public interface TabReleaseListener extends EventListener {
	public void onRelease (MouseEvent evt);
}
