package main.menuOptions.settingsOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.menuOptions.Help;

/**
 * A small window that waits for the key to bind to the action selected in {@link ChangeCommands}.
 */
public class CommandChanger extends JPanel implements KeyListener {

	/**
	 * Built once, when the class is first used, at 300 by 100, and hidden until main shows it.
	 */
	private static JFrame changerFrame = Help.window("Super Pierlu Bros - Nuovo tasto", new CommandChanger(), 300, 100);

	/**
	 * Creates the panel, which reads its own keys.
	 */
	public CommandChanger() {
		addKeyListener(this);
		setFocusable(true);
	}

	/**
	 * Shows the window.
	 *
	 * @param args Not used
	 */
	public static void main(String[] args) {
		changerFrame.setVisible(true);
	}

	/**
	 * Asks for a key.
	 *
	 * @param g The panel's {@link Graphics}
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// A new Font is made on every paint.
		g.setFont(new Font("Consolas", Font.PLAIN, 24));
		g.setColor(Color.BLACK);
		g.drawString("Premi un tasto...", 15, 40);
	}

	/**
	 * Binds the key pressed and hides the window.
	 *
	 * @param e The key event
	 */
	public void keyPressed(KeyEvent e) {
		// Every key is bound, Escape too. getKeyText gives the name that Help shows. The window
		// hides before the binding changes.
		changerFrame.setVisible(false);
		ChangeCommands.changeKey(e.getKeyCode(), KeyEvent.getKeyText(e.getKeyCode()));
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
