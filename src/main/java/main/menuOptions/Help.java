package main.menuOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.Game;
import main.menuOptions.settingsOptions.ChangeCommands;

/**
 * The help window: each action with the key bound to it now.
 */
public class Help extends JPanel implements KeyListener {

	/**
	 * Built once, when the class is first used, and hidden until main shows it. Its panel is a
	 * Help of its own.
	 */
	private static JFrame helpFrame = window("Super Pierlu Bros - Comandi", new Help(), 1024, 512);

	private Font font = new Font("Consolas", Font.PLAIN, 24);

	/**
	 * Creates the panel, which reads its own keys.
	 */
	public Help() {
		// Focusable, so the panel gets the Escape key.
		addKeyListener(this);
		setFocusable(true);
	}

	/**
	 * Shows the help window.
	 *
	 * @param args Not used
	 */
	public static void main(String[] args) {
		helpFrame.setVisible(true);
	}

	/**
	 * Builds a hidden window that holds the panel. Its close button does nothing.
	 *
	 * @param title The window's title
	 * @param panel The panel it holds
	 * @param width The window's width
	 * @param height The window's height
	 * @return The window
	 */
	public static JFrame window(String title, JPanel panel, int width, int height) {
		JFrame frame = new JFrame(title);
		frame.setSize(width, height);
		// The close button does nothing, so only the panels' own keys bring back the game, through
		// backToGame.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setResizable(false);
		frame.getContentPane().add(panel);
		return frame;
	}

	/**
	 * Hides the window and gives the keys back to the game window.
	 *
	 * @param frame The window to hide
	 */
	public static void backToGame(JFrame frame) {
		frame.setVisible(false);
		// Game.window must already exist. This re-enables it, since it is disabled while a window
		// is open.
		Game.window.setEnabled(true);
		Game.window.toFront();
		// Gives the focus back to the GamePanel, so the keys reach the game again.
		Game.window.getContentPane().requestFocus();
	}

	/**
	 * Draws each action with its key.
	 *
	 * @param g The panel's {@link Graphics}
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setFont(font);
		g.setColor(Color.BLACK);
		for (int i = 0; i < ChangeCommands.commandsOptions.length; i++) {
			// commandsUser must be at least as long as commandsOptions. Rows are 30 pixels apart,
			// starting at y = 25.
			g.drawString(ChangeCommands.commandsOptions[i] + ChangeCommands.commandsUser[i], 15, 25 + (i * 30));
		}
		g.setColor(Color.RED);
		g.drawString("Premi Esc per tornare al gioco", 15, 280);
	}

	/**
	 * Escape hides the window and goes back to the game.
	 *
	 * @param e The key event
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			backToGame(helpFrame);
		}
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
