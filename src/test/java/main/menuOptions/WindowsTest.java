/*
 * Drives the menu's Help, Settings and key-binding windows as real Swing frames, finding each one
 * by title and firing key presses straight at its panel. Each test builds a fresh GameStateManager
 * in the menu state, moves down to an option and presses Enter, then checks that the main window
 * is disabled while a child window is open and enabled again after Escape. Static settings that a
 * test changes are restored in finally blocks, so later tests start from the defaults.
 */
package main.menuOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GameState.GameStateManager;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import main.Game;
import main.menuOptions.settingsOptions.ChangeCommands;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Help, Settings and key-binding windows, opened from the menu.
 */
public class WindowsTest {

	@BeforeClass
	public static void openGameWindow() {
		// Created once before all tests, because openFromMenu reads this window's enabled flag.
		Game.window = new JFrame("Super Pierlu Bros");
	}

	/**
	 * The window with this title.
	 */
	private static JFrame frame(String title) {
		// Frame.getFrames also returns hidden frames, so a window closed earlier is still found.
		// If no title matches, the test fails with that title as the message.
		for (Frame f : Frame.getFrames()) {
			if (f.getTitle().equals(title)) {
				return (JFrame) f;
			}
		}
		throw new AssertionError(title);
	}

	/**
	 * Presses the key on the window's panel.
	 */
	private static void press(String title, int key) {
		// Listeners are called directly instead of through the event queue, so the handlers finish
		// before the next assertion runs. The panel is expected to be the pane's first child.
		Component panel = frame(title).getContentPane().getComponent(0);
		for (KeyListener l : panel.getKeyListeners()) {
			l.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		}
	}

	/**
	 * Opens the menu option below Inizio at the given distance.
	 */
	private static void openFromMenu(int downs) {
		GameStateManager gsm = new GameStateManager();
		gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE);
		for (int i = 0; i < downs; i++) {
			gsm.keyPressed(KeyEvent.VK_DOWN);
		}
		gsm.keyPressed(KeyEvent.VK_ENTER);
		// A disabled main window shows that Enter opened a child window.
		assertFalse(Game.window.isEnabled());
	}

	@Test
	public void helpOpensFromTheMenuAndEscapeGoesBackToTheGame() {
		openFromMenu(1);
		assertTrue(frame("Super Pierlu Bros - Comandi").isVisible());
		press("Super Pierlu Bros - Comandi", KeyEvent.VK_ESCAPE);
		assertFalse(frame("Super Pierlu Bros - Comandi").isVisible());
		assertTrue(Game.window.isEnabled());
	}

	@Test
	public void otherBackgroundShowsInEveryState() {
		openFromMenu(2);
		// Enter on the first Settings entry changes Settings.backgroundSelection, which the
		// finally block resets to 0.
		press("Super Pierlu Bros - Impostazioni", KeyEvent.VK_ENTER);
		press("Super Pierlu Bros - Impostazioni", KeyEvent.VK_ESCAPE);
		try {
			int[][] expected = {
				{GameStateManager.MENUSTATE, 0x604830},
				{GameStateManager.LOADINGSCREEN, 0x604830},
				{GameStateManager.SOUNDOPTIONS, 0x604830},
				{GameStateManager.DEATHSCENE, 0x301040},
				{GameStateManager.LEVEL1STATE, 0x604830}};
			for (int[] state : expected) {
				GameStateManager gsm = new GameStateManager();
				// Every state gets its own manager and is updated before it is drawn.
				gsm.setState(state[0], GameStateManager.LOADINGSCREEN);
				gsm.update();
				BufferedImage image = new BufferedImage(512, 256, BufferedImage.TYPE_INT_RGB);
				gsm.draw(image.createGraphics());
				// getRGB returns ARGB, so the mask drops the alpha byte before the colour is
				// compared.
				assertEquals(state[1], image.getRGB(2, 2) & 0xffffff);
			}
		} finally {
			Settings.backgroundSelection = 0;
		}
	}

	@Test
	public void keyBindingsRebindFromSettingsAndEscapeGoesBack() {
		openFromMenu(2);
		press("Super Pierlu Bros - Impostazioni", KeyEvent.VK_DOWN);
		press("Super Pierlu Bros - Impostazioni", KeyEvent.VK_ENTER);
		assertFalse(frame("Super Pierlu Bros - Impostazioni").isVisible());
		// Forcing the selection to 0 makes Enter rebind slot 0, wherever the cursor was.
		ChangeCommands.currentSelection = 0;
		try {
			press("Super Gianni Bros - Cambio comandi", KeyEvent.VK_ENTER);
			assertTrue(frame("Super Pierlu Bros - Nuovo tasto").isVisible());
			press("Super Pierlu Bros - Nuovo tasto", KeyEvent.VK_L);
			assertFalse(frame("Super Pierlu Bros - Nuovo tasto").isVisible());
			assertEquals(KeyEvent.VK_L, ChangeCommands.commands[0]);
			assertEquals("L", ChangeCommands.commandsUser[0]);
			assertTrue(frame("Super Gianni Bros - Cambio comandi").isVisible());
			// A key bound to another action is refused.
			press("Super Gianni Bros - Cambio comandi", KeyEvent.VK_ENTER);
			press("Super Pierlu Bros - Nuovo tasto", KeyEvent.VK_A);
			// Slot 0 keeps L because A is already bound to another action.
			assertEquals(KeyEvent.VK_L, ChangeCommands.commands[0]);
		} finally {
			ChangeCommands.commands[0] = KeyEvent.VK_D;
			ChangeCommands.commandsUser[0] = "D";
		}
		// Escape goes back one window at a time, first to Settings and then to the re-enabled main
		// window.
		press("Super Gianni Bros - Cambio comandi", KeyEvent.VK_ESCAPE);
		assertTrue(frame("Super Pierlu Bros - Impostazioni").isVisible());
		press("Super Pierlu Bros - Impostazioni", KeyEvent.VK_ESCAPE);
		assertFalse(frame("Super Pierlu Bros - Impostazioni").isVisible());
		assertTrue(Game.window.isEnabled());
	}
}
