package main;

import javax.swing.JFrame;

/**
 * The start of the game: it opens the window with the {@link GamePanel}.
 */
public class Game {

	/**
	 * The game window, disabled while the Help or Settings window is open.
	 */
	public static JFrame window;

	/**
	 * Opens the game window. Closing it ends the program.
	 *
	 * @param args Not used
	 */
	public static void main(String[] args) {
		// Kept static so the Help and Settings windows can re-enable and refocus it.
		window = new JFrame("Super Pierlu Bros");
		window.setContentPane(new GamePanel());
		// Closing this window ends the program, even while another window is open.
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.pack();
		window.setVisible(true);
	}
}
