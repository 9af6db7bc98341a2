/*
 * What ItemList needs of a row to draw and size it: its text, its image and where the image sits
 * beside the text.
 */
package app.tabs;

public interface ItemRenderable
{
	String getText();

	java.awt.Image getImage();

	boolean hasImage();

	boolean hasText();

	int getImagePosition();

	void setImagePosition(int newPosition);

	/**
	 * The size the row takes when drawn with the given font metrics.
	 */
	java.awt.Dimension measure(java.awt.FontMetrics fontMetrics);
}
