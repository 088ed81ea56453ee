package main.menuOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.menuOptions.settingsOptions.ChangeCommands;

/**
 * The settings window: the background and the key bindings.
 */
public class Settings extends JPanel implements KeyListener {

	/**
	 * The background of every state: 0 the sea, 1 the cave (the planet on the death screen).
	 */
	public static int backgroundSelection = 0;

	/**
	 * Built when the class is first initialised, so even reading backgroundSelection creates this
	 * hidden window.
	 */
	private static JFrame settingsFrame = Help.window("Super Pierlu Bros - Impostazioni", new Settings(), 1024, 512);

	/**
	 * 0 the background, 1 the key bindings.
	 */
	private int currentSelection;

	private Font font = new Font("Consolas", Font.PLAIN, 24);

	/**
	 * Creates the panel, which reads its own keys.
	 */
	public Settings() {
		addKeyListener(this);
		setFocusable(true);
	}

	/**
	 * Shows the settings window.
	 *
	 * @param args Not used
	 */
	public static void main(String[] args) {
		settingsFrame.setVisible(true);
	}

	/**
	 * Draws the two options, the selected one in red.
	 *
	 * @param g The panel's {@link Graphics}
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setFont(font);
		// Any value but 0 shows as Caverna.
		String[] options = {"Sfondo:      " + (backgroundSelection == 0 ? "Mare" : "Caverna"), "Comandi"};
		for (int i = 0; i < options.length; i++) {
			g.setColor(i == currentSelection ? Color.RED : Color.BLACK);
			g.drawString(options[i], 15, 25 + (i * 30));
		}
	}

	/**
	 * Up and Down pick an option, Enter changes the background or opens the key bindings, Escape
	 * goes back to the game.
	 *
	 * @param e The key event
	 */
	public void keyPressed(KeyEvent e) {
		int k = e.getKeyCode();
		if (k == KeyEvent.VK_UP || k == KeyEvent.VK_DOWN) {
			// With two options, Up and Down both flip between 0 and 1.
			currentSelection = 1 - currentSelection;
		}
		if (k == KeyEvent.VK_ENTER) {
			if (currentSelection == 0) {
				// Flips between 0 and 1. Levels read it in their constructors, so a level that
				// exists already keeps its background.
				backgroundSelection = 1 - backgroundSelection;
			} else {
				// The bindings window opens before this one hides.
				ChangeCommands.main(null);
				settingsFrame.setVisible(false);
			}
		}
		if (k == KeyEvent.VK_ESCAPE) {
			Help.backToGame(settingsFrame);
		}
		// Repaints after every key, so the highlight and the background's name update at once.
		repaint();
	}

	/**
	 * Not used.
	 *
	 * @param e The key event
	 */
	public void keyReleased(KeyEvent e) {}

	/**
	 * Not used.
	 *
	 * @param e The key event
	 */
	public void keyTyped(KeyEvent e) {}
}
