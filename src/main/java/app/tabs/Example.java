/*
 * One window that shows the library: a gradient DetachableTabbedPane whose tabs hold an ItemList
 * with its scrollbar and buttons that detach the selected tab, open a LoginDialog and open a
 * MessageDialog. Tab presses and login results are printed.
 */
package app.tabs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Example {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("app.tabs example");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			DetachableTabbedPane tabs = new DetachableTabbedPane(true);
			tabs.addTabPressListener(e -> System.out.println("tab pressed: " + tabs.getPressedIndex()));

			// The list reads its parent's insets, so it goes into its panel before the items; a tab
			// that can be detached holds a JComponent.
			JPanel listPanel = new JPanel(new BorderLayout());
			ItemList list = new ItemList();
			listPanel.add(list, BorderLayout.CENTER);
			BufferedImage square = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
			Graphics g = square.getGraphics();
			g.setColor(Color.orange);
			g.fillRect(0, 0, 12, 12);
			g.dispose();
			list.addItem(new ListItem(square, "With an image"));
			ListItem bold = new ListItem("Bold");
			bold.setBold(true);
			list.addItem(bold);
			for (int i = 1; i <= 20; i++) list.addItem(new ListItem("Item " + i));
			Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL, 0, 1, 0, list.getItemCount());
			scrollbar.addAdjustmentListener(list);
			listPanel.add(scrollbar, BorderLayout.EAST);
			tabs.addDetachableTab("List", listPanel, false);

			JPanel buttons = new JPanel();
			JButton detach = new JButton("Detach selected tab");
			detach.addActionListener(e -> tabs.detachSelectedTab());
			JButton login = new JButton("Log in");
			login.addActionListener(e -> {
				LoginDialog dialog = new LoginDialog(null);
				dialog.addLoginListener((source, result) ->
						System.out.println("login result " + result + ", user " + source.getUsername()));
				dialog.setVisible(true);
			});
			JButton message = new JButton("Message");
			message.addActionListener(e -> new MessageDialog(null, "Message", true, "Hello from app.tabs").setVisible(true));
			buttons.add(detach);
			buttons.add(login);
			buttons.add(message);
			tabs.addDetachableTab("Buttons", buttons, false);
			tabs.addDetachableTab("Fixed", new JLabel("This tab cannot be detached"), true);

			frame.add(tabs);
			frame.setSize(500, 300);
			frame.setVisible(true);
		});
	}
}
