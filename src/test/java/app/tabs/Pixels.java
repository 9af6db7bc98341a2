/*
 * Image helpers that the tests share: a square filled with one colour, a component painted into an
 * image, and the first pixel of a colour in an area.
 */
package app.tabs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

final class Pixels {

	static BufferedImage filled(Color c) {
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 10, 10);
		return image;
	}

	static BufferedImage paint(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(image.getGraphics());
		return image;
	}

	static Point find(BufferedImage image, Rectangle area, Color c) {
		for (int x = area.x; x < area.x + area.width; x++)
			for (int y = area.y; y < area.y + area.height; y++)
				if (image.getRGB(x, y) == c.getRGB()) return new Point(x, y);
		return null;
	}
}
