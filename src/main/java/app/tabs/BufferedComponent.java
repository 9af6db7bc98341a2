/*
 * AWT component that paints through an off-screen image. prepareBuffer gives backBuffer the
 * component's size, cleared to the background colour, with the background image drawn on it when
 * one is set. While useBackBuffer is false the buffer is made afresh for each paint.
 */
package app.tabs;

public class BufferedComponent extends java.awt.Canvas
{
	private static final long serialVersionUID = 1L;

	/** Keep the back buffer from one paint to the next. */
	protected boolean useBackBuffer;

	/** The off-screen image that a paint draws into. */
	protected java.awt.Image backBuffer;

	/** Background image, drawn under everything else; null for none. */
	protected java.awt.Image image;

	/** Preferred size computed by the subclass. */
	protected java.awt.Dimension cachedPreferredSize;

	protected void prepareBuffer()
	{
		if(backBuffer == null || !useBackBuffer)
		{
			// At least one pixel each way, since an image cannot be empty.
			backBuffer = new java.awt.image.BufferedImage(Math.max(getWidth(), 1),
					Math.max(getHeight(), 1), java.awt.image.BufferedImage.TYPE_INT_RGB);
		}
		java.awt.Graphics g = backBuffer.getGraphics();
		g.setColor(getBackground());
		g.fillRect(0, 0, backBuffer.getWidth(null), backBuffer.getHeight(null));
		if(image != null)
		{
			g.drawImage(image, 0, 0, this);
		}
		g.dispose();
	}
}
