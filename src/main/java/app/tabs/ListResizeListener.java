/*
 * Component adapter that each ItemList registers on itself to receive resize events.
 */
package app.tabs;

class ListResizeListener extends java.awt.event.ComponentAdapter
{
	ListResizeListener(ItemList list)
	{

	}

	@Override
	public void componentResized(java.awt.event.ComponentEvent e)
	{
	}
}
