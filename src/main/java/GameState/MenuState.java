package GameState;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

import main.Game;
import main.menuOptions.Help;
import main.menuOptions.Settings;

/**
 * The main menu of the game is here
 */
public class MenuState extends GameState {
	
	private Font SPB;
	private Background bg;
	
	/**
	 * The current selection when the menu is opened
	 */
	private int currentSelection = 0;
	
	/**
	 * The order matters: keyPressed maps selection 0 to 4 to start, help, settings, audio and
	 * exit.
	 */
	private String[] options = {
		"Inizio",
		"Comandi", 
		"Impostazioni",
		"Audio",
		"Esci",
	};

	private Color titleColor;
	private Font titleFont;
	private Font font;
	
	/**
	 * The {@link MenuState} constructor, here the background, the colors and the fonts are initialized
	 */
	public MenuState(GameStateManager gsm) {
		super(gsm);
		
		if(Settings.backgroundSelection == 0){
			bg = new Background("/Backgrounds/sea.png");
		}else if(Settings.backgroundSelection == 1){
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}
		
		titleColor = new Color(100, 0, 100);
		titleFont = new Font("Calibri", Font.PLAIN, 48);

		font = new Font("Calibri", Font.BOLD, 28);
	}

	public void init() {}
	
	/**
	 * Update the background, in case the background selection in the settings has changed
	 */
	protected void update() {
		// The background is rebuilt on every update, so a change in Settings shows on the next
		// frame.
		if(Settings.backgroundSelection == 0){
			bg = new Background("/Backgrounds/sea.png");
		}else if(Settings.backgroundSelection == 1){
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}
		bg.update();
	}
	
	/**
	 * It draws the title and all the menu options, highlighting the selected one
	 *
	 * @param g The {@link Graphics2D} object that is responsible to draw the graphics on the screen
	 */
	protected void draw(Graphics2D g) {
		bg.draw(g);
		
		g.setColor(titleColor);
		g.setFont(titleFont);
		g.drawString("Super Pierlu Bros", 85, 64);
		
		g.setFont(font);
		for(int i = 0; i < options.length; i++){
			if(i == currentSelection){
				g.setColor(Color.BLACK);
			} else {
				g.setColor(Color.RED);
			}
			// Options are 30 pixels apart, at y 108, 138, 168, 198 and 228.
			g.drawString(options[i], 87, 108 + (i*30));
		}
	}
	
	/**
	 * Method executed at the moment you press a key
	 *
	 * @param k The key you are currently pressing.
	 */
	protected void keyPressed(int k) {
		if(k == KeyEvent.VK_DOWN){
			// Down past the last option wraps to the first, and up from the first wraps to the
			// last.
			currentSelection++;
			if(currentSelection >= options.length){
				currentSelection = 0;
			}
		} else if (k == KeyEvent.VK_UP){
			currentSelection--;
			if (currentSelection < 0) {
				currentSelection = options.length - 1;
			}
		}
		if(k == KeyEvent.VK_ENTER) {
			if(currentSelection == 0){
				// The level is reached through the loading screen, which switches to LEVEL1STATE
				// 1200 ms later.
				gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.LEVEL1STATE);
			} else if(currentSelection == 1){
				Help.main(null);
				// The main window is disabled here, and nothing in this class enables it again.
				Game.window.setEnabled(false);
			} else if(currentSelection == 2){
				Settings.main(null);
				Game.window.setEnabled(false);
			} else if(currentSelection == 3) {
				// Audio options also pass through the loading screen before opening.
				gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.SOUNDOPTIONS);
			} else if(currentSelection == 4){
				System.exit(0);
			}
		}
	}
	
	/**
	 * Method executed at the moment you release a key
	 *
	 * @param k The key you were currently pressing.
	 */
	protected void keyReleased(int k) {}
}
