/*
 * Draws a list of ListItem rows into an off-screen image and tracks either a single selection or
 * several. In single-select mode the selection is held in selectedIndex. In multi-select mode it
 * is held in each item's selected flag, with selectedCount kept as a running total that
 * findSelectedIndex and the getSelected* methods depend on. Mouse clicks go through indexAtY to
 * find a row, then select, deselect or fire an action event, and selection changes reach
 * ItemListeners through fireItemEvent. An Adjustable source moves topIndex through
 * adjustmentValueChanged, and update paints rows from topIndex onward; adding or removing items
 * recomputes the preferred size and repaints.
 */
package app.tabs;

import java.awt.ItemSelectable;
import java.awt.event.InputEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * The list registers itself as its own MouseListener, so clicks arrive in mouseClicked, and as an
 * AdjustmentListener it takes the first visible row from whatever Adjustable it is attached to.
 */
public class ItemList extends BufferedComponent implements ItemSelectable, java.awt.event.AdjustmentListener, MouseListener
{
	private static final long serialVersionUID = 1L;

	/** Value used to indicate that no selection has been made. */
	public static final int NO_SELECTION = -1;

	/**
	 * Multi-select.
	 */
	protected boolean multiSelect;

	/**
	 * The list items.
	 */
	protected java.util.Vector<ListItem> items;

	/**
	 * The list item listeners.
	 */
	protected java.util.Vector<ItemListener> itemListeners;

	/**
	 * The action listeners.
	 */
	protected java.util.Vector<java.awt.event.ActionListener> actionListeners;

	/**
	 * The index of the currently selected item.
	 */
	private int selectedIndex;

	/**
	 * The index of the topmost visible item.
	 */
	private int topIndex;

	/**
	 * The font used to draw items.
	 */
	protected java.awt.Font baseFont;

	/**
	 * The font used to draw bold items.
	 */
	protected java.awt.Font boldFont;

	/**
	 * The font used to draw italic items.
	 */
	protected java.awt.Font italicFont;

	/**
	 * The font used to draw bold and italic items.
	 */
	protected java.awt.Font boldItalicFont;

	/**
	 * Cached FontMetrics info for drawing fonts.
	 */
	protected java.awt.FontMetrics fontMetrics;

	/**
	 * How many items are currently selected.
	 */
	private int selectedCount;

	/**
	 * The preferred size of the list.
	 */
	protected java.awt.Dimension preferredSize;

	/**
	 * Use a smaller default font by default.
	 */
	private java.awt.Font defaultFont = new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12);

	/**
	 * Create a list.
	 */
	public ItemList()
	{

		// Single selection by default.
		multiSelect = false;
		// NO_SELECTION (-1) marks an empty single selection; multi-select mode never reads this
		// field for drawing or queries.
		selectedIndex = NO_SELECTION;

		items = new Vector<ListItem>();

		itemListeners = new java.util.Vector<ItemListener>();

		actionListeners = new java.util.Vector<java.awt.event.ActionListener>();

		// By default, no back buffer.
		useBackBuffer = false;

		// Start with a top index of 0.
		topIndex = 0;
		selectedCount = 0;

		// The list listens to its own clicks; see mouseClicked.
		addMouseListener(this);

		// The overridden setFont also builds the bold, italic and bold-italic variants that
		// applyItemFont chooses from.
		setFont(defaultFont);
		fontMetrics = getFontMetrics(getFont());

		addComponentListener(new ListResizeListener(this));
	}

	/**
	 * Recreates the back buffer at the component's current size only when one already exists and
	 * its width or height no longer match; with no buffer, nothing is created here.
	 */
	void updateBackBuffer()
	{
		if(backBuffer != null)
		{
			if(backBuffer.getWidth(null) != getSize().width
					|| backBuffer.getHeight(null) != getSize().height)
			{
				backBuffer = createImage(getSize().width, getSize().height);
			}
		}
	}

	public ItemList(int initialCapacity)
	{
		this();
		// Swaps in a new Vector only when the requested capacity exceeds the one made by this();
		// that vector is still empty, so no items are lost. For example, 5 keeps the default
		// capacity of 10, while 50 allocates a new vector.
		if(initialCapacity > items.capacity())
		{
			items = new java.util.Vector<ListItem>(initialCapacity);
		}
	}

	public ItemList(int initialCapacity, boolean multiSelect)
	{
		this(initialCapacity);
		// Set after the chained constructors, so it overrides the false set by the no-argument
		// constructor.
		this.multiSelect = multiSelect;
	}

	/**
	 * Create a list with an image.
	 * 
	 * @param image
	 *            The image.
	 */
	public ItemList(java.awt.Image image)
	{
		this(image, false);
	}

	/**
	 * Create a list with an image. Additionally, this
	 * list will support mutiselect if requested.
	 * 
	 * @param image
	 *            The image.
	 */
	public ItemList(java.awt.Image image, boolean multiSelect)
	{
		this();
		// image is a field of the parent component class.
		this.image = image;
		this.multiSelect = multiSelect;
	}

	@Override
	public void setPreferredSize(java.awt.Dimension size)
	{
		// A non-null size set here takes priority in getPreferredSize over the size computed from
		// the items.
		preferredSize = size;
	}

	/**
	 * Guess how many rows can we draw often before we run out of
	 * space?
	 * 
	 * @return An educated guess.
	 */
	protected int getVisibleRowCount()
	{
		// Returns -1 when there is no back buffer or its height is zero.
		int rows = -1;
		if(backBuffer != null)
		{
			int height = backBuffer.getHeight(null);
			if(height > 0)
			{
				int totalHeight = 0;
				int count = 0;
				for(int i = 0; i < items.size(); i++)
				{
					totalHeight += items.elementAt(i).measure(fontMetrics).height + fontMetrics
							.getMaxDescent();
					count++;
				}
				// Divides the buffer height by the average row height, where each row counts its
				// measured height plus the font's max descent; with no items, a row is the font
				// size plus max descent. For example, a 200-pixel buffer with three rows averaging
				// 20 pixels gives floor(200 / 20) = 10.
				rows = (int) Math.floor(height / ((count == 0)
						? (float) getFont().getSize() + fontMetrics.getMaxDescent()
						: (float) totalHeight / items.size()));
			}
		}
		return rows;
	}

	int getTopIndex()
	{
		return topIndex;
	}

	@Override
	public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e)
	{
		// Only a changed value repaints and takes focus, so repeated events carrying the same
		// value cause no redraw.
		if(topIndex != e.getValue())
		{
			topIndex = e.getValue();
			repaint();
			requestFocus();
		}
	}

	@Override
	public void setFont(java.awt.Font font)
	{
		// Every font change rebuilds the metrics and the three styled variants at the same name
		// and size, so item measurement and drawing stay in step with the current font.
		super.setFont(font);
		baseFont = font;
		fontMetrics = getFontMetrics(font);
		boldFont = new java.awt.Font(font.getName(), java.awt.Font.BOLD, font.getSize());
		italicFont = new java.awt.Font(font.getName(), java.awt.Font.ITALIC, font.getSize());
		boldItalicFont = new java.awt.Font(font.getName(),
				java.awt.Font.BOLD | java.awt.Font.ITALIC, font.getSize());
	}

	/**
	 * Repaint the whole list area.
	 * 
	 * @param g
	 *            A graphics context to draw on.
	 */
	@Override
	public void update(java.awt.Graphics g)
	{
		super.prepareBuffer();

		// backBuffer is used right away, so it must be non-null once prepareBuffer returns.
		java.awt.Graphics bufferGraphics = backBuffer.getGraphics();
		bufferGraphics.setColor(getForeground());

		// Render text here...
		int y = 0;
		// Height of one text line, used so a highlight beside a short image still covers a full
		// line of text.
		int fontHeight = getFont().getSize() + fontMetrics.getMaxDescent();

		// Paints from topIndex up to the visible-row estimate, stopping at the end of the list.
		// For example, topIndex 4 with 10 rows and 8 items paints items 4 to 7; the y cursor moves
		// down by each item's measured height.
		for(int i = topIndex; i < Math.min(topIndex + getVisibleRowCount(), items.size()); i++)
		{
			int pad = 1; // Pad x-axis.
			bufferGraphics.setColor(getForeground());

			ListItem current = items.elementAt(i);

			// Check if we have an image to render?
			if(current.hasImage())
			{
				y += fontMetrics.getMaxDescent(); // Move the y-axis down to account for any
													// descenders.

				// Draw the image first...
				int stringHeight = 0;
				int imageWidth = current.getImage().getWidth(null);
				int xOffset = 0;
				int imageXOffset = 0;
				// How is the image going to be rendered?
				switch(current.getImagePosition())
				{
				case ListItem.ICON_RIGHT:
					// Right-align the image.
					if(current.hasText())
					{
						// For ICON_RIGHT the text starts at x = pad and the image sits two pixels
						// past the end of the text.
						imageXOffset = fontMetrics.stringWidth(current.getText()) + 2;
					}
					bufferGraphics.drawImage(current.getImage(), imageXOffset, y, null);
					break;
				case ListItem.ICON_LEFT:
				case ListItem.ICON_TOP:
				case ListItem.ICON_BOTTOM:
				default:
					bufferGraphics.drawImage(current.getImage(), pad, y, null);
					// Left, top, bottom and unknown positions all draw the image at the left edge
					// and shift the text two pixels past it.
					xOffset = imageWidth + 2;
					break;
				}

				// Determine where to place the text.
				if(current.hasText())
				{
					int imageHeight = current.getImage().getHeight(null);
					// Align the image vertically with the text.
					stringHeight = imageHeight;
					// Centres the text on the image: a 24-pixel image with a 12-point font puts
					// the baseline at y + 18.
					int baseLine = y + (imageHeight + getFont().getSize()) / 2;

					// Check if the item is selected?
					if(((!multiSelect && selectedIndex == i))
							|| (multiSelect && current.isSelected()))
					{
						bufferGraphics.setColor(getForeground()); // Invert the color scheme.
						// Draw a blank rectangle...
						bufferGraphics.fillRect(pad + xOffset - 2, y,
								(ListItem.ICON_RIGHT == current.getImagePosition()) ? imageXOffset
										: getSize().width, Math.max(stringHeight, fontHeight));

						// If this item is not hilighted with a custom colour, invert the colour.
						java.awt.Color drawColor = (current.getColor() == null)
								? getBackground()
								: current.getColor();
						// The highlight is filled with the foreground colour, so text in that
						// colour would vanish; the background colour is used instead.
						drawColor = drawColor.equals(getForeground()) ? getBackground() : drawColor;
						bufferGraphics.setColor(drawColor);

					}
					else
					{
						// Select the color to use.
						bufferGraphics.setColor((current.getColor() == null)
								? getForeground()
								: current.getColor());
					}
					applyItemFont(bufferGraphics, current);
					// Draw the actual text...
					bufferGraphics.drawString(current.getText(), pad + xOffset, baseLine);

					// Moves y down by the item's measured height, which for left and right layouts
					// already covers the taller of image and text.
					y += current.measure(fontMetrics).height;
				}
			}
			else
			{
				// Select the color to use.
				bufferGraphics.setColor((current.getColor() == null)
						? getForeground()
						: current.getColor());

				// Check if the item is selected?
				if(((!multiSelect && selectedIndex == i)) || (multiSelect && current.isSelected()))
				{
					// Fills the row in the item's colour, or the foreground if it has none; the
					// fill is offset by the max descent and is one item tall.
					bufferGraphics.fillRect(pad, y + fontMetrics.getMaxDescent(), getSize().width,
							current.measure(fontMetrics).height);
					// If this item is not hilighted with a custom colour, invert the colour.
					java.awt.Color drawColor = (current.getColor() == null)
							? getBackground()
							: current.getColor();
					drawColor = drawColor.equals(getForeground()) ? getBackground() : drawColor;
					bufferGraphics.setColor(drawColor);
				}

				// Advancing y first puts the text baseline at the bottom of the row.
				y += current.measure(fontMetrics).height;
				applyItemFont(bufferGraphics, current);
				bufferGraphics.drawString(current.getText(), pad, y);
			}
		}

		// The finished buffer is copied to the screen in one call, so partly drawn rows are never
		// shown.
		g.drawImage(backBuffer, 0, 0, this);
		bufferGraphics.dispose();
	}

	/**
	 * Picks one of the four fonts prepared by setFont from the item's bold and italic flags.
	 */
	private void applyItemFont(java.awt.Graphics g, ListItem item)
	{
		if(item.isBold() && item.isItalic())
		{
			g.setFont(boldItalicFont);
		}
		else if(item.isBold())
		{
			g.setFont(boldFont);
		}
		else if(item.isItalic())
		{
			g.setFont(italicFont);
		}
		else
		{
			g.setFont(baseFont);
		}
	}

	/**
	 * Render the list area.
	 * 
	 * @param g
	 *            A graphics context to draw on.
	 */
	@Override
	public void paint(java.awt.Graphics g)
	{
		// Painting goes through update, so both paths draw the same buffered image.
		update(g);
	}

	@Override
	protected void finalize()
	{
		// Clean up what we can.
		actionListeners.removeAllElements();
		itemListeners.removeAllElements();
		items.removeAllElements();
	}

	@Override
	public java.awt.Dimension getPreferredSize()
	{
		// Check if a custom preferred size has been set.
		if(preferredSize != null)
		{
			// A size given to setPreferredSize wins; otherwise the computed size is built once and
			// reused until updatePreferredSize runs again.
			return preferredSize;
		}
		if(cachedPreferredSize == null)
		{
			updatePreferredSize();
		}
		return cachedPreferredSize;
	}

	protected void updatePreferredSize()
	{
		if(cachedPreferredSize == null)
		{
			// The first call takes a Dimension from the parent's getPreferredSize; later calls
			// change that same object in place.
			cachedPreferredSize = super.getPreferredSize();
		}
		cachedPreferredSize.height = 0;
		cachedPreferredSize.width = 0;

		for(int i = 0; i < items.size(); i++)
		{
			java.awt.Dimension itemSize = items.elementAt(i).measure(fontMetrics);
			cachedPreferredSize.height += itemSize.height;
			cachedPreferredSize.width = Math.max(cachedPreferredSize.width, itemSize.width);
		}
		// Height is the sum of the item heights and width is the widest item, each with a floor of
		// 100 pixels. For example, three 15-pixel rows at most 80 wide give 100 by 100 before
		// insets.
		cachedPreferredSize.height = Math.max(cachedPreferredSize.height, 100);
		cachedPreferredSize.width = Math.max(cachedPreferredSize.width, 100);

		// Adds the parent container's insets, so the list must already have a parent whenever this
		// runs, including from addItem and removeItem.
		java.awt.Insets insets = getParent().getInsets();
		cachedPreferredSize.height += insets.top + insets.bottom;
		cachedPreferredSize.width += insets.left + insets.right;

	}

	void addItem(ListItem item)
	{
		// Items are appended; the selection and topIndex are left as they are.
		items.addElement(item);
		updatePreferredSize();
		repaint();
	}

	void insertItem(ListItem item, int index)
	{
		// Vector.insertElementAt throws ArrayIndexOutOfBoundsException for an index greater than
		// the current size.
		items.insertElementAt(item, index);
		updatePreferredSize();
		repaint();
	}

	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void addItemListener(java.awt.event.ItemListener l)
	{
		// Listeners are notified in the order they were added; a listener added twice is notified
		// twice.
		itemListeners.addElement(l);
	}

	public ListItem getItem(int position)
	{
		ListItem item = null;
		// Only positions at or past the end return null; a negative position reaches elementAt,
		// which throws.
		if(position < items.size())
		{
			item = items.elementAt(position);
		}
		return item;
	}

	public Vector getItems()
	{
		// Vector.clone makes a shallow copy, so callers can't reorder the list, but the ListItem
		// objects are shared.
		return (Vector) items.clone();
	}

	/**
	 * In multi-select mode the answer is -1 unless exactly one item is selected.
	 */
	public int getSelectedIndex()
	{
		int selected = NO_SELECTION;
		if(!multiSelect)
		{
			selected = selectedIndex;
		}
		else
		{
			selected = findSelectedIndex();
		}
		return selected;
	}

	public void selectIndex(int index)
	{
		// Out-of-range indexes are ignored. Single mode replaces the selection and fires only a
		// SELECTED event for the new row; multi mode adds to the selection. Events and repaint
		// happen only when something changed.
		if(index >= 0 && index < items.size())
		{
			// Update the selected index.
			boolean selectionChanged = false;
			if(!multiSelect)
			{
				if(this.selectedIndex != index)
				{
					this.selectedIndex = index;
					selectionChanged = true;
				}
			}
			else
			{
				ListItem current = items.elementAt(index);
				if(!current.isSelected())
				{
					current.setSelected(true);
					// selectedCount must change with every flag change, since the getSelected*
					// methods size their arrays from it.
					selectedCount++;
					selectionChanged = true;
				}
			}

			// If the selection changed, fire events and redraw the list.
			if(selectionChanged)
			{
				fireItemEvent(index, true);
				repaint();
			}
		}
	}

	protected int findSelectedIndex()
	{
		int index = NO_SELECTION;
		// Gives the selected row only when exactly one item is selected in multi mode; zero or
		// several selected items, or single mode, give -1.
		if(multiSelect && 1 == selectedCount)
		{
			for(int i = 0; i < items.size(); i++)
			{
				if(items.elementAt(i).isSelected())
				{
					index = i;
					break;
				}
			}
		}
		return index;
	}

	public boolean clearSelection()
	{
		boolean cleared = false;
		// Single mode fires one DESELECTED event for the old row; multi mode clears every flag and
		// fires no item events. The return value says whether anything was selected.
		if(!multiSelect && selectedIndex != NO_SELECTION)
		{
			int oldIndex = this.selectedIndex;
			this.selectedIndex = NO_SELECTION;
			cleared = true;
			fireItemEvent(oldIndex, false);
		}
		else if(multiSelect)
		{
			for(int i = 0; i < items.size(); i++)
			{
				ListItem current = items.elementAt(i);
				if(current.isSelected())
				{
					current.setSelected(false);
					selectedCount--;
					cleared = true;
				}
			}
			selectedCount = 0;
		}
		if(cleared)
		{
			repaint();
		}
		return cleared;
	}

	public boolean deselectIndex(int index)
	{
		boolean cleared = false;
		// Returns true and fires a DESELECTED event only when the row was actually selected;
		// indexes out of range return false.
		if(index >= 0 && index < items.size())
		{
			if(!multiSelect && selectedIndex == index)
			{
				selectedIndex = NO_SELECTION;
				cleared = true;
			}
			else if(multiSelect)
			{
				ListItem current = items.elementAt(index);
				if(current.isSelected())
				{
					current.setSelected(false);
					selectedCount--;
					cleared = true;
				}
			}
			if(cleared)
			{
				fireItemEvent(index, false);
				repaint();
			}
		}
		return cleared;
	}

	public ListItem[] getSelectedItems()
	{
		ListItem[] selected = null;
		// Never returns null; an empty array means no selection. Multi mode sizes the array from
		// selectedCount and stops scanning once it is full.
		if(!multiSelect)
		{
			if(selectedIndex != NO_SELECTION)
			{
				selected = new ListItem[1];
				selected[0] = items.elementAt(selectedIndex);
			}
		}
		else if(selectedCount > 0)
		{
			int current = 0;
			selected = new ListItem[selectedCount];
			for(int i = 0; i < items.size() && current < selectedCount; i++)
			{
				ListItem item = items.elementAt(i);
				if(item.isSelected())
				{
					selected[current] = item;
					current++;
				}
			}
		}
		if(selected == null)
		{
			selected = new ListItem[0];
		}
		return selected;
	}

	@Override
	public Object[] getSelectedObjects()
	{
		// Same result as getSelectedItems, typed as Object[] for the ItemSelectable contract.
		Object[] selected = null;
		if(!multiSelect)
		{
			if(selectedIndex != NO_SELECTION)
			{
				selected = new Object[1];
				selected[0] = items.elementAt(selectedIndex);
			}
		}
		else if(selectedCount > 0)
		{
			int current = 0;
			selected = new Object[selectedCount];
			for(int i = 0; i < items.size() && current < selectedCount; i++)
			{
				ListItem item = items.elementAt(i);
				if(item.isSelected())
				{
					selected[current] = item;
					current++;
				}
			}
		}
		if(selected == null)
		{
			selected = new Object[0];
		}
		return selected;
	}

	public int[] getSelectedIndexes()
	{
		int[] indexes = null;
		if(!multiSelect)
		{
			if(selectedIndex != NO_SELECTION)
			{
				indexes = new int[1];
				indexes[0] = selectedIndex;
			}
		}
		else if(selectedCount > 0)
		{
			int current = 0;
			indexes = new int[selectedCount];
			// The scan runs from the top, so indexes come back in ascending order.
			for(int i = 0; i < items.size() && current < selectedCount; i++)
			{
				ListItem item = items.elementAt(i);
				if(item.isSelected())
				{
					indexes[current] = i;
					current++;
				}
			}
		}
		if(indexes == null)
		{
			indexes = new int[0];
		}
		return indexes;
	}

	public ListItem getSelectedItem()
	{
		ListItem selected = null;
		// Multi mode returns an item only when exactly one is selected, found through
		// findSelectedIndex.
		if(multiSelect)
		{
			int index = findSelectedIndex();
			if(index >= 0 && index < items.size())
			{
				selected = items.elementAt(index);
			}
		}
		else if(selectedIndex >= 0 && selectedIndex < items.size())
		{
			selected = items.elementAt(selectedIndex);
		}
		return selected;
	}

	public boolean isMultiSelect()
	{
		return multiSelect;
	}

	public boolean isIndexSelected(int index)
	{
		boolean selected = false;
		// Multi mode reads the item's flag and returns false out of range; single mode compares
		// the index with selectedIndex.
		if(multiSelect)
		{
			if(index >= 0 && index < items.size())
			{
				selected = items.elementAt(index).isSelected();
			}
		}
		else
		{
			selected = (index == selectedIndex);
		}
		return selected;
	}

	void removeItem(int index)
	{
		// Keeps topIndex and selectedIndex pointing at the same rows after removal. For example,
		// removing row 2 while selectedIndex is 5 makes it 4, and removing the selected row clears
		// the selection. In multi mode only the count changes, because the flag leaves with the
		// item.
		if(index >= 0 && index < items.size())
		{
			ListItem removed = items.elementAt(index);
			items.removeElementAt(index);

			// Fix the top index.
			if(index < topIndex && topIndex > 0)
			{
				topIndex--;
			}

			// Fix selection state.
			if(!multiSelect)
			{
				if(selectedIndex == index)
				{
					selectedIndex = NO_SELECTION;
				}
				else if(selectedIndex > index)
				{
					selectedIndex--;
				}
			}
			else if(removed.isSelected())
			{
				selectedCount--;
			}
			updatePreferredSize();
			repaint();
		}
	}

	void removeItem(ListItem item)
	{
		// Vector.indexOf matches with equals, so the first equal item is removed; items not in the
		// list are ignored.
		int position = items.indexOf(item);
		if(position >= 0)
		{
			removeItem(position);
		}
	}

	void removeAllItems()
	{
		// Remove the items and reset selection state.
		items.removeAllElements();
		// Selection, counts and scrolling are reset together with the items, so no stale index
		// survives.
		selectedIndex = NO_SELECTION;
		selectedCount = 0;
		topIndex = 0;
		updatePreferredSize();
		repaint();
	}

	public void addActionListener(java.awt.event.ActionListener l)
	{
		actionListeners.addElement(l);
	}

	public void removeActionListener(java.awt.event.ActionListener l)
	{
		actionListeners.removeElement(l);
	}

	@Override
	public void removeItemListener(java.awt.event.ItemListener l)
	{
		itemListeners.removeElement(l);
	}

	/**
	 * Signal to all registered action listeners that an action
	 * has occurred (i.e. the user has double clicked on an item).
	 * 
	 * @param index
	 *            The index of the double-clicked item.
	 */
	void fireActionEvent(int index)
	{
		ListItem item = getItem(index);
		if(item != null)
		{
			// Listeners receive the row index through getID() and the item's text as the action
			// command.
			java.awt.event.ActionEvent event =
					new java.awt.event.ActionEvent(this, index, item.getText(),
							java.awt.event.ActionEvent.ACTION_PERFORMED);
			for(int i = 0; i < actionListeners.size(); i++)
			{
				actionListeners.elementAt(i).actionPerformed(event);
			}
		}
	}

	void fireItemEvent(int index, boolean selected)
	{
		int state = (selected) ? java.awt.event.ItemEvent.SELECTED
				: java.awt.event.ItemEvent.DESELECTED;
		// Listeners receive the ListItem itself as the event item and SELECTED or DESELECTED as
		// the state change.
		java.awt.event.ItemEvent ie = new java.awt.event.ItemEvent(this, state, items
				.elementAt(index), state);
		for(int i = 0; i < itemListeners.size(); i++)
		{
			itemListeners.elementAt(i).itemStateChanged(ie);
		}
	}

	public void replaceItem(ListItem newItem, int position)
	{
		if(position >= 0 && position < items.size())
		{
			ListItem oldItem = items.elementAt(position);
			items.removeElementAt(position);
			items.insertElementAt(newItem, position);
			// Copies the old item's selected flag to the new one, so the multi-select count still
			// matches the flags.
			newItem.setSelected(oldItem.isSelected());
			repaint();
		}
	}

	/**
	 * Finds the index of the ListItem that was clicked in the list.
	 * 
	 * @param y
	 *            The location on the y-axis that was clicked.
	 * 
	 * @return The index of the clicked item. This index can then
	 *         be used to retrieve the item using the getItem()
	 *         method.
	 */
	public int indexAtY(int y)
	{
		int index = -1;
		boolean found = false;
		int lastY = 0;

		// Walks rows from topIndex, adding each item's height plus the max descent, and returns
		// the first row whose bottom lies below y. For example, with 16-pixel rows, y = 40 gives
		// topIndex + 2; clicks below the last row return -1.
		for(int i = topIndex; i < items.size() && !found; i++)
		{
			ListItem current = items.elementAt(i);
			lastY += current.measure(fontMetrics).height + fontMetrics.getMaxDescent();
			if(lastY > y)
			{
				index = i;
				found = true;
			}
		}
		return index;
	}

	/**
	 * Enable or disable multi-select support.
	 * 
	 * @param multi
	 *            True if list selections should be allowed.
	 */
	public void setMultiSelect(boolean multi)
	{
		// Switching mode drops every selection in both modes without firing item events, since the
		// two modes store the selection in different places.
		if(multiSelect != multi)
		{
			multiSelect = multi;
			// Reset state for all items.
			for(int i = 0; i < items.size(); i++)
			{
				ListItem current = items.elementAt(i);
				current.setSelected(false);
			}
			selectedCount = 0;
			selectedIndex = NO_SELECTION;
			repaint();
		}
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		// Only clicks that include the left button count. The first click of a double click
		// arrives separately with a count of 1 and has already changed the selection before the
		// action event fires.
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) > 0)
		{
			int index = indexAtY(e.getY());
			if(index >= 0)
			{
				// Find out if the user clicked twice.
				if(2 == e.getClickCount())
				{
					fireActionEvent(index);
				}
				else
				{
					// Check if we need to update the selected index.
					if(multiSelect)
					{
						// Multi mode toggles the clicked row; single mode always selects it, so
						// clicking the row that is already selected changes nothing.
						if(items.elementAt(index).isSelected())
						{
							deselectIndex(index);
						}
						else
						{
							selectIndex(index);
						}
					}
					else
					{
						selectIndex(index);
					}
				}
			}
		}

	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}
}
