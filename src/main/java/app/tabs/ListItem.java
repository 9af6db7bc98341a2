/*
 * Holds one row of an ItemList: optional text and image, the image's position relative to the
 * text, bold and italic flags, a colour, opaque user data and a selected flag. ItemList reads
 * these through the accessors to draw the row, calls measure to size it, and uses the
 * package-private selected flag for multi-select state.
 */
package app.tabs;

/**
 * Keeps track of every item within the ItemList.
 * For now, the text on an ListItem cannot wrap.
 */
public class ListItem implements ItemRenderable
{
	/** Icon should be left. */
	public static final int ICON_LEFT = 0;

	/** Icon should be right. */
	public static final int ICON_RIGHT = 1;

	/** Icon should be top.. not implemented. */
	public static final int ICON_TOP = 2;

	/** Icon should be bottom.. not implemented. */
	public static final int ICON_BOTTOM = 3;

	/** Default positioning mechanism for ListItems with images. */
	public static final int DEFAULT_LAYOUT = ICON_LEFT;

	/** The item string. */
	private String text;

	/** The item image. */
	private java.awt.Image image;

	/** The position of the image in relation to the text. */
	private int imagePosition;

	/** User data. */
	private Object userData;

	/** Used for ListItem.measure(). */
	private java.awt.Dimension cachedSize;

	/** Flagged as selected. */
	private boolean selected;

	private boolean bold;

	private boolean italic;

	/** The text colour for this item. */
	private java.awt.Color color;

	/**
	 * Create a new list item with just an image.
	 */
	public ListItem(java.awt.Image image)
	{
		this(image, "");
	}

	/**
	 * Create a new list item with just a string.
	 */
	public ListItem(String string)
	{
		this(null, string);
	}

	/**
	 * Create a new list item with both an image and a string.
	 */
	public ListItem(java.awt.Image image, String string)
	{
		this(image, string, DEFAULT_LAYOUT);
	}

	/**
	 * Create a new list item with both an image a string specifying
	 * where the image should be placed relative to the string.
	 * 
	 * @see ListItem#ICON_LEFT
	 * @see ListItem#ICON_RIGHT
	 */
	public ListItem(java.awt.Image image, String string, int imagePosition)
	{
		this.image = image;
		this.text = string;
		if(this.text == null)
		{
			// A null string becomes empty, so text built through the constructors is never null.
			this.text = "";
		}
		this.imagePosition = imagePosition;
		// One Dimension is reused by every measure call, so callers get the same object back each
		// time and must copy it to keep a value.
		cachedSize = new java.awt.Dimension();
	}

	public void setUserData(Object userData)
	{
		this.userData = userData;
	}

	public Object getUserData()
	{
		return userData;
	}

	public void setImage(java.awt.Image image)
	{
		this.image = image;
	}

	public java.awt.Color getColor()
	{
		return color;
	}

	public void setColor(java.awt.Color color)
	{
		this.color = color;
	}

	public boolean isBold()
	{
		return bold;
	}

	public void setBold(boolean bold)
	{
		this.bold = bold;
	}

	public boolean isItalic()
	{
		return italic;
	}

	public void setItalic(boolean italic)
	{
		this.italic = italic;
	}

	public void setText(String text)
	{
		// Unlike the constructor, this stores null as given; hasText then reports false.
		this.text = text;
	}

	@Override
	public String getText()
	{
		return text;
	}

	@Override
	public java.awt.Image getImage()
	{
		return image;
	}

	@Override
	public boolean hasImage()
	{
		return (image != null);
	}

	@Override
	public boolean hasText()
	{
		// Empty text counts as no text, so an item built from only an image reports false.
		return (text != null && text.length() > 0);
	}

	@Override
	public int getImagePosition()
	{
		return imagePosition;
	}

	@Override
	public void setImagePosition(int newPosition)
	{
		// Validate the position.
		if(newPosition >= 0 && newPosition <= ICON_BOTTOM)
		{
			imagePosition = newPosition;
		}
	}

	boolean isSelected()
	{
		return this.selected;
	}

	void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	@Override
	public java.awt.Dimension measure(java.awt.FontMetrics fontMetrics)
	{
		// Text height is the font size plus the maximum descent.
		cachedSize.height = fontMetrics.getFont().getSize() + fontMetrics.getMaxDescent();
		cachedSize.width = fontMetrics.stringWidth(text);

		if(image != null)
		{
			// Left and right images add their width and raise the height to the image's if taller;
			// top and bottom images add their height and widen to the image's if wider. For
			// example, a 12-point font with descent 3, text 40 wide and a 16x16 left image gives
			// 56 by 16. Other positions keep the text size.
			switch(imagePosition)
			{
			case ICON_LEFT:
			case ICON_RIGHT:
				cachedSize.width += image.getWidth(null);
				if(image.getHeight(null) > cachedSize.height)
				{
					cachedSize.height = image.getHeight(null);
				}
				break;
			case ICON_TOP:
			case ICON_BOTTOM:
				cachedSize.height += image.getHeight(null);
				if(image.getWidth(null) > cachedSize.width)
				{
					cachedSize.width = image.getWidth(null);
				}
				break;
			}
		}
		return cachedSize;
	}

	@Override
	public String toString()
	{
		return getText();
	}
}
