package GameState;

import Entity.Animation;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import main.menuOptions.Settings;

/**
 * This class is a gameState, it shows on the screen "Sei morto".
 */
public class DeathSceneState extends GameState {

	/**
	 * The background (to show an empty background when you die).
	 */
	private Background bg;

	/**
	 * The font of the text.
	 */
	private Font font;

	/**
	 * The color of the text.
	 */
	private Color color;

	/**
	 * Three 512x256 frames of the black transition. If the sheet fails to load, this stays null or
	 * only partly filled.
	 */
	private BufferedImage[] sprites;
	private Animation animation;

	private int transition = 0;

	/**
	 * Constructor of the {@link DeathSceneState}. Here we initialize all the constant variables that won't change during the execution.
	 *
	 * @param gsm The reference to the {@link GameStateManager}
	 */
	public DeathSceneState(GameStateManager gsm) {
		super(gsm);

		// init background
		if (Settings.backgroundSelection == 0) {
			bg = new Background("/Backgrounds/sea.png");
		} else if (Settings.backgroundSelection == 1) {
			bg = new Background("/Backgrounds/planet.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		try {
			BufferedImage spritesheet = ImageIO.read(
					getClass().getResourceAsStream("/Backgrounds/black_transition.png")
			);

			// Frame i starts at x = i * 512, so the frames sit at x 0, 512 and 1024. The sheet
			// needs at least 1536x256 pixels.
			sprites = new BufferedImage[3];
			for (int i = 0; i < sprites.length; i++) {
				sprites[i] = spritesheet.getSubimage(
						i * 512,
						0,
						512,
						256
				);
			}
		} catch (Exception e) {
			// The failure is only printed. The constructor goes on and hands whatever sprites
			// holds to the animation.
			e.printStackTrace();
		}

		// init colors and font
		font = new Font("Calibri", Font.PLAIN, 24);
		color = new Color(255, 0, 0);

		animation = new Animation();
		animation.setFrames(sprites);
		animation.setDelay(50);
	}

	/**
	 * Method that is empty.
	 */
	public void init() {
	}

	/**
	 * Update the background and, for the first frames, the transition animation.
	 */
	protected void update() {
		bg.update();
		
		// The animation advances only for the first 30 updates. After that its current frame stays
		// on screen while transition keeps counting.
		if (transition < 30) {
			animation.update();
		}
		transition++;
	}

	/**
	 * It draws the background, the current transition animation via {@link Animation#getImage()} and the death text.
	 *
	 * @param g The object {@link Graphics2D} that is necessary to draw the graphics on the computer screen
	 */
	protected void draw(Graphics2D g) {
		bg.draw(g);
		g.drawImage(animation.getImage(), 0, 0, null);

		g.setFont(font);
		g.setColor(color);
		g.drawString("Sei morto!", 188, 80);
		g.drawString("Premi invio per continuare...", 110, 100);
	}

	/**
	 * Method executed at the moment you press a key
	 *
	 * @param k The key you are currently pressing.
	 */
	protected void keyPressed(int k) {
		if (k == KeyEvent.VK_ENTER) {
			// The second argument matters only when the first is LOADINGSCREEN, so passing
			// MENUSTATE twice opens the menu directly.
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE);
		}
	}

	/**
	 * Method executed at the moment you release a key
	 *
	 * @param k The key you were currently pressing.
	 */
	protected void keyReleased(int k) {
	}
}
