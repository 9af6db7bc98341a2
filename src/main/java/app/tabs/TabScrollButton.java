/*
 * Arrow button for scrolling the tab strip under the gradient painter. It has a fixed width and
 * matches the tab height, and it paints its background, a shadow outline and, on rollover, a
 * highlight whose colours swap while pressed, which makes the button look sunken. Finally it
 * centres a triangle, which is shifted one pixel while pressed.
 */
package app.tabs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class TabScrollButton extends ArrowButton{
	
	private static final long serialVersionUID = 1L;
	final GradientTabbedPaneUI ui;

	public TabScrollButton(GradientTabbedPaneUI ui, int direction) {
		super(ui, direction);
		this.ui=ui;
		setRolloverEnabled(true);
	}

	@Override
	public Dimension getPreferredSize() {
		// Width is fixed at 16 pixels; height matches the tallest tab, so the button lines up with
		// the tab strip.
		return new Dimension(16, ui.calculateMaxTabHeight(0)); 
	}
	
	@Override
	public void paint(Graphics g) {
	  int w = getSize().width;
	  int h = getSize().height;
	  Color origColor =g.getColor();
	  boolean isPressed = getModel().isPressed();
	  boolean isRollOver = getModel().isRollover();
	  boolean isEnabled = isEnabled();

	  g.setColor(getBackground());
	  g.fillRect(0, 0, w, h);

	  g.setColor(ui.shadow);
	  // The WEST button gets a line on its left side; the other direction gets a line one pixel in
	  // from the right.
	  if (this.direction==WEST) {
	    g.drawLine(0, 0, 0, h-1);
	    g.drawLine(w-1, 0, w-1, 0);

	  } else
	    g.drawLine(w - 2, h - 1, w - 2, 0);

	  g.drawLine(0, 0, w - 2, 0);

	  // Paint a white highlight around the buttons
	  if (isRollOver) {
	    Color topColor;
	    Color rightColor;

	    // When pressed, the colours swap: the top and left turn dark and the far side turns white.
	    if (isPressed) {
	      topColor = ui.shadow;
	      rightColor = GradientTabbedPaneUI.selectedTextColor;

	    } else {
	      topColor = GradientTabbedPaneUI.selectedTextColor;
	      rightColor = ui.shadow;

	    }

	    g.setColor(topColor);

	    if (this.direction==WEST) {
	      g.drawLine(1, 1, 1, h - 1); // left
	      g.drawLine(1, 1, w - 2, 1); // top

	      g.setColor(rightColor);
	      g.drawLine(w - 1, h - 1, w - 1, 1); // right

	    } else {
	      g.drawLine(0, 1, 0, h - 1); // left
	      g.drawLine(0, 1, w - 3, 1); // top

	      g.setColor(rightColor);
	      g.drawLine(w - 3, h - 1, w - 3, 1); // right
	    }

	  }

	  // Buttons smaller than 5 pixels in either direction get no arrow.
	  if (!(h < 5 || w < 5)) {

	    if (isPressed) {
	      // Shifts the arrow down and to the right while pressed; the shift is undone after
	      // drawing.
	      g.translate(1, 1);
	    }

	    // Draw the arrow
	    int size = Math.max(Math.min(((h - 4) / 3), (w - 4) / 3), 2);
	    this.paintTriangle(g, (w - size) / 2, (h - size) / 2, size, this.direction, isEnabled);

	    // Reset the Graphics back to its original settings
	    if (isPressed) {
	      g.translate(-1, -1);
	    }

	    // Restores the colour the Graphics had on entry, so later painting is not affected.
	    g.setColor(origColor);
	  } else {// h < 5 || w < 5
	    g.setColor(origColor);
	  }

	}
	
}
