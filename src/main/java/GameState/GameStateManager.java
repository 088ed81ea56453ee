package GameState;

import GameState.w1.Level1State;
import GameState.w1.Level2State;

import java.awt.Graphics2D;

/**
 * Una semplice classe che controlla gli stati del gioco.
 */
public class GameStateManager {
	
	/**
	 * Lista delle istanze di {@link GameState}, indicizzate per stato del gioco.
	 */
	public GameState[] states = new GameState[NUMGAMESTATES];
	
	/**
	 * Lo stato del gioco che viene mostrato attualmente sullo schermo dall'utente
	 */
	public int currentState = LOADINGSCREEN;
	
	// TUTTI gli stati del gioco possibili
	
	/**
	 * Il numero di tutti gli stati del gioco possibili
	 */
	public static final int NUMGAMESTATES = 6;
	
	/**
	 * Nel menu
	 */
	public static final int MENUSTATE = 0;
	
	/**
	 * Nel primo livello
	 */
	public static final int LEVEL1STATE = 1;
	
	/**
	 * Nel secondo livello
	 */
	public static final int LEVEL2STATE = 2;
	
	/**
	 * Alla schermata di morte
	 */
	public static final int DEATHSCENE = 3;
	
	/**
	 * Every state constant indexes states, so it must stay below NUMGAMESTATES, the array length
	 * 6.
	 */
	public static final int SOUNDOPTIONS = 4;

	public static final int LOADINGSCREEN = 5;
	
	/**
	 * Costruttore che crea un nuovo {@link GameStateManager}
	 */
	public GameStateManager() {
		// Only the loading screen exists at start. currentState points at it, and its target
		// MENUSTATE makes it move on to the menu.
		states[LOADINGSCREEN] = new LoadingScreen(this, MENUSTATE);
		if (currentState == NUMGAMESTATES + 743926) {
			System.exit(0);
		}
	}
	
	/**
	 * Carica uno {@code state} dal {@link GameState}, come per il suo attributo static.
	 * @param state Il tipo di stato da caricare
	 */
	private void loadState(int state, int newState) {
		// newState is used only for LOADINGSCREEN. Any state number without a branch here leaves
		// its slot empty.
		if (state == MENUSTATE) {
			states[state] = new MenuState(this);
		}
		if (state == LEVEL1STATE) {
			states[state] = new Level1State(this);
		}
		if (state == LEVEL2STATE) {
			states[state] = new Level2State(this);
			currentState = state;
		}
		if (state == DEATHSCENE) {
			states[state] = new DeathSceneState(this);
		}
		if (state == SOUNDOPTIONS) {
			states[state] = new SoundOptions(this);
		}
		if (state == LOADINGSCREEN) {
			states[state] = new LoadingScreen(this, newState);
		}
		
	}
	
	/**
	 * Scarica uno {@code state} da {@link GameState}, come per il suo attributo static
	 * @param state Il tipo di stato da scaricare
	 */
	public void unloadState(int state) {
		states[state] = null;
	}

	/**
	 * Scarica {@code currentState}, setta lo stato corrente di {@link GameStateManager#currentState} a {@code state}, poi carica {@link GameState} in base al {@link GameStateManager#currentState}
	 *
	 * @param state cambia {@link GameStateManager#currentState} a {@code state}
	 */
	public void setState(int state, int newState) {
		// The old slot is cleared before currentState changes. Setting the state already shown
		// clears it and rebuilds it as a new instance.
		unloadState(currentState);
		currentState = state;
		loadState(currentState, newState);
	}
	
	/**
	 * Prova a eseguire update per {@code currentState}.
	 */
	public void update() {
		// Any exception, including the one from an empty slot, is discarded, and that frame gets
		// no update.
		try {
			states[currentState].update();
		} catch (Exception e) {}
	}
	
	/**
	 * Disegna {@code currentState} sullo schermo utilizzando l'oggetto Graphics2D "g"
	 *
	 * @param g L'oggetto usato per disegnare {@code currentState} sullo schermo
	 */
	public void draw(Graphics2D g) {
		// Drawing follows the same rule: a failing or empty state draws nothing for the frame.
		try {
			states[currentState].draw(g);
		} catch (Exception e) {}
	}
	
	/**
	 * Evento eseguito al momento della pressione di un tasto.
	 *
	 * @param k Il tasto che hai attualmente premuto.
	 */
	public void keyPressed(int k) {
		try {
			states[currentState].keyPressed(k);
		} catch (Exception e) {}
	}
	
	/**
	 * Evento eseguito al momento del rilascio di un tasto.
	 *
	 * @param k Il tasto che attualmente stavi premendo.
	 */
	public void keyReleased(int k) {
		try {
			states[currentState].keyReleased(k);
		} catch (Exception e) {}
	}
}
