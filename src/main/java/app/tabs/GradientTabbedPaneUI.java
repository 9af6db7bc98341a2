/*
 * Paints tabs with a gradient. Each selected tab gets a horizontal colour fade, and the focus
 * indicator is turned off. Tab outlines and content borders are drawn in the inherited shadow
 * colour, with a lighter bevel line. The selected tab's text is white, and disabled text is drawn
 * embossed. Scroll buttons are created as TabScrollButton, which reads this painter's shadow
 * colour and selected text colour.
 */
package app.tabs;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.text.View;

public class GradientTabbedPaneUI extends BaseTabbedPaneUI{
	
	/**
	 * Package-visible because TabScrollButton also uses it for its rollover highlight.
	 */
	static final Color selectedTextColor = Color.white;
	/**
	 * Alpha 0, so the fill fades out completely toward this end of the gradient.
	 */
	private static final Color transparentColor = new Color(0,0,0,0);
	/**
	 * Alpha 50 out of 255, which gives a translucent tint in the middle of the tab.
	 */
	private static final Color selectedFillColor = new Color(130,200,250,50);
	private static final Color unselectedFillColor = new Color(200,200,200,50);
	private static final Color selectedTopColor = new Color(15,70,180);

	public static ComponentUI createGradientUI(JComponent c) {
		return new GradientTabbedPaneUI();
	  }
	
	@Override
	protected void paintFocusIndicator(Graphics g, int tabPlacement,
			Rectangle[] rects, int tabIndex, Rectangle iconRect,
			Rectangle textRect, boolean isSelected) {
		// do nothing - get rid of focus indicator
	}
	
	@Override
    protected void paintTabBorder(Graphics g, int tabPlacement,
	    int tabIndex, int x, int y, int w, int h, boolean isSelected){
	 
		// The outline has a left side, a single pixel for each rounded top corner, a top and a
		// right side; no bottom is drawn, so the tab opens into the content area.
		g.setColor( shadow );
	    
	    //Start at bottom of left side; moves to top left.
	    g.drawLine( x,     y+2,   x,     y+h-1 );
	    g.drawLine( x + 1, y + 1, x + 1, y + 1);
	    g.drawLine( x + 2, y,     x + w - 3, y);

	    //Move to top right tab corner and draw down
	    g.drawLine( x + w - 1, y + 2, x + w - 1, y + h - 1);
	    g.drawLine( x + w - 2, y + 1, x + w - 2, y + 1);
	    
	    // Only the selected tab gets the highlight lines just inside the outline.
	    if ( isSelected ) {
	    	// Selected tab: a light inner edge creates a shining bevel
	    	g.setColor(lightHighlight);
		    g.drawLine( x + 2, y + 2, x + 2, y + h - 1);
		    g.drawLine( x + 3, y + 1, x + w - 3, y + 1);
		    
		    //Move to top right tab corner and draw down
		    
		    g.drawLine( x + w - 3, y + 2, x + w - 3 , y + 2);
		    g.drawLine( x + w - 2, y + 2, x + w - 2, y + h - 1);
	    }
	     
	  }
	
	@Override
    protected void paintContentBorderTopEdge(Graphics g, int tabPlacement,
                                         int selectedIndex,
                                         int x, int y, int w, int h) {
		// With no tabs, none of the four content border edges is painted.
		if (tabPane.getTabCount() < 1) return; 
		
        g.setColor( shadow );
        		            
        g.drawLine(x,y, x+w-2,y);
        
    }
	
	@Override
	 protected void paintContentBorderLeftEdge(Graphics g, int tabPlacement,
                                         int selectedIndex,
                                         int x, int y, int w, int h) {
		if (tabPane.getTabCount() < 1) return; 
		
        g.setColor( shadow );
        
        // Stops 3 pixels short of the bottom so that the bottom edge draws that corner.
        g.drawLine(x,y, x,y+h-3);// don't paint down to the bottom corner
		
    }
	
	@Override
    protected void paintContentBorderBottomEdge(Graphics g, int tabPlacement,
                                         int selectedIndex,
                                         int x, int y, int w, int h) {
		
		if (tabPane.getTabCount() < 1) return; 
		
        g.setColor( shadow );
        // Example: with y=0 and h=100, shadow lines are drawn at rows 97 and 98 and the brighter
        // bevel at row 99, the last row.
        int bottom = y+h-3;
		//2 thick
        g.drawLine(x+1,bottom, x+w-2,bottom);        
        g.drawLine(x+1,bottom+1, x+w-2,bottom+1);
        
        //bevel effect
        g.setColor(shadow.brighter());
        g.drawLine(x+2, bottom+2, x+w-1, bottom+2);
    }

	@Override
	protected void paintContentBorderRightEdge(Graphics g, int tabPlacement,
                                         int selectedIndex,
                                         int x, int y, int w, int h) {
		                                         	
		if (tabPane.getTabCount() < 1) return; 
		
        g.setColor( shadow );
        // Same layout as the bottom edge, turned on its side: two shadow columns, then a brighter
        // bevel column.
        int right = x+w-3;
		//2 thick
        g.drawLine(right,y+1, right,y+h-3);        
        g.drawLine(right+1,y+1, right+1,y+h-3);
        
        //bevel effect
        g.setColor(shadow.brighter());
        g.drawLine(right+2, y+2, right+2, y+h-2);
    }
    
    @Override
	protected void paintTabBackground(Graphics g, int tabPlacement,
            int tabIndex, int x, int y, int w, int h, boolean isSelected){
    	// Unselected tabs get no fill here, so their normal background shows through.
    	if (isSelected) {
    		
    		// widen the gradient for scrollable and wrapped layouts
    		int fillDelta = 10;
    		// Example: a layout that is both scrollable and wrapped gives fillDelta 50 and
    		// edgeDelta 38; a layout that is neither keeps 10 and 8.
    		int edgeDelta = 8;
    		
    		if (isScrollable()){
    			fillDelta=fillDelta+20;
    			edgeDelta=edgeDelta+15;
    		}
    		if (isWrapped()) {
    			fillDelta=fillDelta+20;
    			edgeDelta=edgeDelta+15;
    		}
    		
    		GradientPaint topGp;
    		GradientPaint bottomGp;
    		if (tabPane.isEnabledAt(tabIndex)) {
    			// The first half of the tab fades from a dark top colour at the left edge to the
    			// translucent fill at the middle.
    			topGp = new GradientPaint(x, y, selectedTopColor, x + w/2, y, selectedFillColor);
    			// The second gradient ends fillDelta pixels past the tab's right edge, so the tab
    			// itself never reaches full transparency; a larger fillDelta leaves more colour.
    			bottomGp = new GradientPaint(x+w/2, y, selectedFillColor, x+w+fillDelta, y, transparentColor);
    		} else {
    			// Disabled tabs use the grey shadow and a neutral fill in place of the blue.
    			topGp = new GradientPaint(x, y, shadow, x + w/2, y, unselectedFillColor);
    			bottomGp = new GradientPaint(x+w/2, y, unselectedFillColor, x+w+fillDelta, y, transparentColor);
    		}
    		
            ((Graphics2D) g).setPaint(topGp);
            
            // Example with w=80 and edgeDelta 8: the first fill covers 40 pixels from x+2, and the
            // second covers 32 pixels from x+42, ending at x+74.
            g.fillRect(x+2, y+2, w/2,  h-2);
            
            ((Graphics2D) g).setPaint(bottomGp);
            
            //decrease delta on the edge
            g.fillRect(x+2+w/2, y+2, w/2 - edgeDelta,  h-2 );
        }
    }
    
    @Override
    protected void paintText(Graphics g, int tabPlacement,
            Font font, FontMetrics metrics, int tabIndex,
            String title, Rectangle textRect, boolean isSelected) {
    	
        g.setFont(font);

        // A non-null View means the title is HTML, which the View draws itself.
        View v = getTextViewForTab(tabIndex);
        if (v != null) {
	        // html
	        v.paint(g, textRect);
        } else {
	        // plain text
	        int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);
	        // Both the whole pane and this tab must be enabled for normal colouring.
	        if (tabPane.isEnabled() && tabPane.isEnabledAt(tabIndex)) {
				if (isSelected ){
					// bright color when enabled
		            g.setColor(selectedTextColor);
		        }  else {
		            g.setColor(tabPane.getForegroundAt(tabIndex));
		        }
  	            BasicGraphicsUtils.drawStringUnderlineCharAt(g, title,
	                                      mnemIndex, textRect.x, textRect.y + metrics.getAscent());
	        } else {
	        	// Calculate raised and lowered text 			
	            g.setColor(tabPane.getBackgroundAt(tabIndex).brighter());
	            BasicGraphicsUtils.drawStringUnderlineCharAt(g, title,
	                                      mnemIndex, textRect.x, textRect.y + metrics.getAscent());
	            
	            g.setColor(tabPane.getBackgroundAt(tabIndex).darker());
	            BasicGraphicsUtils.drawStringUnderlineCharAt(g, title,
			                              mnemIndex, textRect.x - 1, textRect.y + metrics.getAscent() - 1);
	      	}
        }
    }

	@Override
    protected ArrowButton createScrollButton(int direction) {
        // Replaces the standard scroll arrows with buttons painted to match this tab style.
        return new TabScrollButton(this, direction);
    }

		
	
}
