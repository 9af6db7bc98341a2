/*
 * Arrow button that a BaseTabbedPaneUI creates to scroll its tabs. It is a UIResource, as the
 * Swing tabbed pane requires of its scroll buttons.
 */
package app.tabs;

import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;

public class ArrowButton extends BasicArrowButton implements UIResource {

	private static final long serialVersionUID = 1L;

	public ArrowButton(BaseTabbedPaneUI ui, int direction) {
		super(direction);
	}
}
