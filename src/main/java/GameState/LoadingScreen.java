package GameState;

import Entity.Animation;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import main.menuOptions.Settings;

/**
 * Questa classe e' uno {@link GameState}, mostra una schermata di caricamento dei livelli
 */
public class LoadingScreen extends GameState{

	/**
	 * Sfondo
	 */
	private Background bg;

	private BufferedImage[] sprites;
	private Animation animation;

	/**
	 * State number opened when the timer fires.
	 */
	private int newState;

	/**
	 * Indica se il timer di cambio stato e' gia' stato avviato
	 */
	private boolean timerStarted = false;

	/**
	 * Costruttore, qui tutti gli oggetti grafici vengono inizializzati con un valore
	 * @param gsm Lo {@link GameStateManager} reference
	 * @param state Lo stato del gioco da mostrare dopo il caricamento
	 */
	public LoadingScreen(GameStateManager gsm, int state) {
		super(gsm);

		newState = state;

		// Inizializzo lo sfondo
		if(Settings.backgroundSelection == 0){
			bg = new Background("/Backgrounds/sea.png");
		}else if(Settings.backgroundSelection == 1){
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		try {
			BufferedImage spritesheet = ImageIO.read(
					getClass().getResourceAsStream("/Backgrounds/loading.png")
			);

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
			e.printStackTrace();
		}

		animation = new Animation();
		animation.setFrames(sprites);
		// 200 ms per frame, while the death transition uses 50.
		animation.setDelay(200);
	}

	/**
	 * Nessuna inizializzazione
	 */
	@Override
	public void init() {}
	
	/**
	 * Aggiorna lo sfondo e l'animazione e avvia il timer per passare allo stato successivo
	 */
	protected void update() {
		bg.update();
		animation.update();

		// timer
		if (!timerStarted) {
			timerStarted = true;
			// This is a single-shot Swing timer. The switch happens 1200 ms after the first
			// update, on the event dispatch thread.
			Timer timer = new Timer(1200, e -> {
				// This is set first so that setState unloads the target's slot, not this one. The
				// loading screen instance stays stored in states[LOADINGSCREEN].
				gsm.currentState = newState;
				gsm.setState(newState, newState);
			});
			timer.setRepeats(false);
			timer.start();
		}
	}
	
	/**
	 * Disegna la schermata di caricamento
	 *
	 * @param g Il {@link Graphics2D} che disegna lo sfondo, l'animazione e il testo
	 */
	protected void draw(Graphics2D g) {
		bg.draw(g);
		g.drawImage(animation.getImage(), 0, 0, null);

		g.setFont(new Font("Consolas", Font.PLAIN, 12));
		g.setColor(Color.WHITE);
		g.drawString("Il tuo PC potrebbe impiegare un pò di tempo a caricare", 2, 245);
	}
	
	/**
	 * Nessuna azione alla pressione di un tasto
	 */
	protected void keyPressed(int k) {}
	
	/**
	 * Nessuna azione al rilascio di un tasto
	 */
	protected void keyReleased(int k) {}
}
