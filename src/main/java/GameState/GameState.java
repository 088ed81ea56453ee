package GameState;

import java.awt.Graphics2D;

/**
 * The base of every state of the game, run by the {@link GameStateManager}.
 */
public abstract class GameState {

	/**
	 * The manager that shows this state.
	 */
	protected GameStateManager gsm;

	/**
	 * Keeps the {@link GameStateManager} for the subclasses.
	 *
	 * @param gsm The {@link GameStateManager} reference
	 */
	public GameState(GameStateManager gsm) {
		// Subclasses move to another state through this, as Level1State does with setState at
		// death or at the exit.
		this.gsm = gsm;
	}

	/**
	 * Initializes the state.
	 */
	public abstract void init();

	/**
	 * Updates the state, once a frame.
	 */
	protected abstract void update();

	/**
	 * Draws the state, once a frame.
	 *
	 * @param g The {@link Graphics2D} that draws on the screen
	 */
	protected abstract void draw(Graphics2D g);

	/**
	 * Method executed at the moment you press a key
	 *
	 * @param k The key you are currently pressing.
	 */
	protected abstract void keyPressed(int k);

	/**
	 * Method executed at the moment you release a key
	 *
	 * @param k The key you were currently pressing.
	 */
	protected abstract void keyReleased(int k);
}
