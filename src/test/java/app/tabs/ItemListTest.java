/*
 * ItemList as a caller builds it: placed in a container, filled with ListItems, painted into an
 * image, clicked, selected and scrolled.
 */
package app.tabs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.tabs.Pixels.filled;
import static app.tabs.Pixels.find;
import static app.tabs.Pixels.paint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Each test uses listIn, which puts the list in a container before adding items, sizes it to 200
 * by 200 and paints black on white. It then records every item event in events as "+" or "-"
 * followed by the item, so selection assertions compare the exact order of events. A row is as
 * tall as the font size plus the font's maximum descent, and pixel checks are taken one pixel
 * below that descent into each row.
 */
public class ItemListTest {

	private final List<String> events = new ArrayList<String>();

	private ItemList listIn(Panel parent, boolean multi, String... texts) {
		ItemList list = new ItemList(10, multi);
		// The list reads its parent's insets, so it goes into the container before it is sized or
		// filled.
		parent.add(list);
		list.setSize(200, 200);
		list.setForeground(Color.black);
		list.setBackground(Color.white);
		for (String text : texts) list.addItem(new ListItem(text));
		list.addItemListener(e -> events.add((e.getStateChange() == ItemEvent.SELECTED ? "+" : "-") + e.getItem()));
		return list;
	}

	private ItemList listOf(boolean multi, String... texts) {
		return listIn(new Panel(), multi, texts);
	}

	@Test
	public void addInsertReplaceAndRemoveItems() {
		ItemList list = listOf(false, "a", "b");
		// Inserting at 1 pushes b back, replacing swaps d in at 0, and items can be removed by
		// index or by the item itself.
		list.insertItem(new ListItem("c"), 1);
		ListItem d = new ListItem("d");
		list.replaceItem(d, 0);
		assertEquals("[d, c, b]", list.getItems().toString());
		list.removeItem(1);
		list.removeItem(d);
		assertEquals("[b]", list.getItems().toString());
		list.removeAllItems();
		assertEquals(0, list.getItemCount());
		// Reading past the end gives null rather than throwing.
		assertNull(list.getItem(0));
	}

	@Test
	public void paintsRowsImagesColoursAndTheSelection() {
		ItemList list = listOf(false, "plain");
		list.addItem(new ListItem(filled(Color.red), "left"));
		list.addItem(new ListItem(filled(Color.blue), "right", ListItem.ICON_RIGHT));
		ListItem coloured = new ListItem("coloured");
		coloured.setColor(Color.green);
		coloured.setBold(true);
		coloured.setItalic(true);
		list.addItem(coloured);
		list.selectIndex(0);
		BufferedImage screen = paint(list);
		// With a font size of 12 and a descent of 3, h is 15, and the checks below fall at y = 4,
		// 19 and 34 for rows 0, 1 and 2.
		int h = list.getFont().getSize() + list.fontMetrics.getMaxDescent();
		int d = list.fontMetrics.getMaxDescent();
		// The selected row is filled across, the next row is not.
		assertEquals(Color.black.getRGB(), screen.getRGB(150, d + 1));
		assertEquals(Color.white.getRGB(), screen.getRGB(150, h + d + 1));
		// A left image sits at the left edge, a right one after its text.
		assertEquals(Color.red.getRGB(), screen.getRGB(2, h + d + 1));
		// A right-placed image starts 3 pixels after its text's width.
		assertEquals(Color.blue.getRGB(), screen.getRGB(list.fontMetrics.stringWidth("right") + 3, 2 * h + 2 * d + 1));
		assertNotNull(find(screen, new Rectangle(200, 200), Color.green));
	}

	@Test
	public void singleSelection() {
		ItemList list = listOf(false, "a", "b", "c");
		list.selectIndex(1);
		list.selectIndex(2);
		// Index 9 is out of range and leaves c selected.
		list.selectIndex(9);
		assertEquals(2, list.getSelectedIndex());
		assertEquals("c", list.getSelectedItem().getText());
		assertArrayEquals(new int[] {2}, list.getSelectedIndexes());
		assertTrue(list.isIndexSelected(2));
		assertTrue(!list.deselectIndex(0));
		assertTrue(list.deselectIndex(2));
		list.selectIndex(0);
		assertTrue(list.clearSelection());
		assertEquals(ItemList.NO_SELECTION, list.getSelectedIndex());
		assertEquals(0, list.getSelectedItems().length);
		// Moving the single selection from b to c reports only "+c", not a deselection of b.
		assertEquals(List.of("+b", "+c", "-c", "+a", "-a"), events);
	}

	@Test
	public void multiSelection() {
		ItemList list = listOf(true, "a", "b", "c");
		list.selectIndex(0);
		list.selectIndex(2);
		assertArrayEquals(new int[] {0, 2}, list.getSelectedIndexes());
		assertEquals(2, list.getSelectedObjects().length);
		// With more than one row selected there is no single selected index; with one left, it is
		// that row.
		assertEquals(-1, list.getSelectedIndex());
		list.deselectIndex(0);
		assertEquals(2, list.getSelectedIndex());
		assertEquals("c", list.getSelectedItem().getText());
		// Removing the selected row drops it from the selection.
		list.removeItem(2);
		assertEquals(0, list.getSelectedItems().length);
		list.selectIndex(1);
		assertTrue(list.clearSelection());
		assertEquals(0, list.getSelectedIndexes().length);
		// The list ends at "+b": neither the removal nor clearSelection adds an event here.
		assertEquals(List.of("+a", "+c", "-a", "+b"), events);
	}

	private static void click(ItemList list, int row, int count) {
		// y is two pixels into the given row, measured with the first item's height plus the
		// maximum descent.
		int rowHeight = list.getItem(0).measure(list.fontMetrics).height + list.fontMetrics.getMaxDescent();
		list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK,
				5, row * rowHeight + 2, count, false, MouseEvent.BUTTON1));
	}

	@Test
	public void clicksSelectToggleAndDoubleClickActs() {
		ItemList list = listOf(true, "a", "b");
		List<String> actions = new ArrayList<String>();
		list.addActionListener(e -> actions.add(e.getActionCommand() + e.getID()));
		click(list, 1, 1);
		click(list, 0, 1);
		// In multi-select a second click on a row toggles it off, leaving only a selected.
		click(list, 1, 1);
		assertArrayEquals(new int[] {0}, list.getSelectedIndexes());
		// The double click fires one action, recorded as "b1", and adds no item event.
		click(list, 1, 2);
		assertEquals(List.of("b1"), actions);
		list.setMultiSelect(false);
		click(list, 1, 1);
		// In single-select a second click on the selected row keeps it selected and reports
		// nothing.
		click(list, 1, 1);
		assertEquals(1, list.getSelectedIndex());
		assertEquals(List.of("+b", "+a", "-b", "+b"), events);
	}

	@Test
	public void scrollsThroughAnAdjustable() {
		ItemList list = listOf(false, "a", "b", "c", "d");
		Scrollbar bar = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, 4);
		bar.addAdjustmentListener(list);
		// A TRACK adjustment to 2 makes item 2 the top row, so the first pixel row maps to index
		// 2.
		bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 2));
		assertEquals(2, list.getTopIndex());
		assertEquals(2, list.indexAtY(1));
		list.selectIndex(2);
		// The first painted row is now the selected one.
		assertEquals(Color.black.getRGB(), paint(list).getRGB(150, list.fontMetrics.getMaxDescent() + 1));
		// Removing an item above the top row moves the top index down by one.
		list.removeItem(0);
		assertEquals(1, list.getTopIndex());
	}

	@Test
	public void preferredSizeAndResizedBuffer() {
		Panel framed = new Panel() {
			private static final long serialVersionUID = 1L;

			@Override
			public Insets getInsets() {
				return new Insets(1, 2, 3, 4);
			}
		};
		ItemList list = listIn(framed, false, "a");
		// One item with insets of 1, 2, 3 and 4 gives 106 by 104, which is 100 by 100 plus 2 + 4
		// across and 1 + 3 down.
		assertEquals(new Dimension(106, 104), list.getPreferredSize());
		list.setPreferredSize(new Dimension(50, 60));
		// An explicit preferred size replaces the computed one.
		assertEquals(new Dimension(50, 60), list.getPreferredSize());

		// A shown list makes its new buffer through its window.
		Frame frame = new Frame();
		frame.add(framed);
		frame.addNotify();
		// With the buffer kept between paints, only the resize event can give it the new 300 by
		// 250 size.
		list.useBackBuffer = true;
		paint(list);
		list.setSize(300, 250);
		list.dispatchEvent(new ComponentEvent(list, ComponentEvent.COMPONENT_RESIZED));
		assertEquals(300, list.backBuffer.getWidth(null));
		assertEquals(250, list.backBuffer.getHeight(null));
		frame.dispose();
	}
}
