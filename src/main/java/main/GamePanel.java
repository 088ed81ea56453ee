package main;

import GameState.GameStateManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The panel of the game: it runs the loop of the {@link GameStateManager} and hands it the keys.
 */
public class GamePanel extends JPanel implements Runnable, KeyListener {

	/**
	 * The size of the canvas the states draw on.
	 */
	public static final int WIDTH = 512;
	public static final int HEIGHT = 256;

	/**
	 * The canvas is shown this many times larger.
	 */
	public static final int SCALE = 2;

	/**
	 * Milliseconds a frame, about 60 frames a second.
	 */
	private static final long TARGET_TIME = 1000 / 60;

	/**
	 * The states always draw on this fixed 512 by 256 canvas, which is scaled when shown.
	 */
	private BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
	private GameStateManager gsm;

	/**
	 * Creates the panel at its scaled size, ready for the keys.
	 */
	public GamePanel() {
		setPreferredSize(new Dimension(WIDTH * SCALE, HEIGHT * SCALE));
		// Key events reach the panel only if it can take the focus.
		setFocusable(true);
		addKeyListener(this);
	}

	/**
	 * Starts the loop once the panel is in its window.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		requestFocus();
		// Starting here means the panel is already in a shown window. The loop runs on its own
		// thread, not the event thread.
		new Thread(this).start();
	}

	/**
	 * The loop: creates the {@link GameStateManager}, then updates and draws it every frame.
	 */
	public void run() {
		// Created on the loop thread. Until it exists, the null checks in the key handlers drop
		// the keys.
		gsm = new GameStateManager();
		while (true) {
			long start = System.nanoTime();
			gsm.update();
			Graphics2D g = image.createGraphics();
			gsm.draw(g);
			g.dispose();
			repaint();
			// The wait is negative when a frame overruns, and the sleep is then 1 ms.
			long wait = TARGET_TIME - (System.nanoTime() - start) / 1000000;
			try {
				Thread.sleep(Math.max(wait, 1));
			} catch (InterruptedException e) {
				// An interrupt ends the loop and the thread.
				return;
			}
		}
	}

	/**
	 * Shows the canvas at its scaled size.
	 *
	 * @param g The panel's {@link Graphics}
	 */
	@Override
	protected void paintComponent(Graphics g) {
		// Drawn at 1024 by 512 with SCALE 2.
		g.drawImage(image, 0, 0, WIDTH * SCALE, HEIGHT * SCALE, null);
	}

	/**
	 * Hands the key pressed to the {@link GameStateManager}.
	 *
	 * @param e The key event
	 */
	public void keyPressed(KeyEvent e) {
		if (gsm != null) {
			gsm.keyPressed(e.getKeyCode());
		}
	}

	/**
	 * Hands the key released to the {@link GameStateManager}.
	 *
	 * @param e The key event
	 */
	public void keyReleased(KeyEvent e) {
		if (gsm != null) {
			gsm.keyReleased(e.getKeyCode());
		}
	}

	/**
	 * Not used.
	 *
	 * @param e The key event
	 */
	public void keyTyped(KeyEvent e) {}
}
