package GameState.w1;

import GameState.GameStateManager;

/**
 * The second level: the machinery of the first on its own map, whose exit leads back to the menu.
 */
public class Level2State extends Level1State {

	/**
	 * Creates the second level.
	 *
	 * @param gsm The {@link GameStateManager} reference
	 */
	public Level2State(GameStateManager gsm) {
		// Both targets are the menu, so this exit skips the loading screen.
		super(gsm, "/Maps/level2.txt", GameStateManager.MENUSTATE, GameStateManager.MENUSTATE);
	}
}
