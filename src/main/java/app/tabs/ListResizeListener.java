/*
 * Component adapter that each ItemList registers on itself to receive resize events; it resizes
 * the list's back buffer.
 */
package app.tabs;

class ListResizeListener extends java.awt.event.ComponentAdapter
{
	final ItemList list;

	ListResizeListener(ItemList list)
	{
		this.list = list;
	}

	@Override
	public void componentResized(java.awt.event.ComponentEvent e)
	{
		list.updateBackBuffer();
	}
}
