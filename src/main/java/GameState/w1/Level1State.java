package GameState.w1;

import Audio.AudioPlayer;

import Entity.Donut;
import Entity.Enemy;
import Entity.Player;

import GameState.GameStateManager;
import GameState.GameState;
import GameState.SoundOptions;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.GamePanel;
import main.menuOptions.Settings;
import main.menuOptions.settingsOptions.ChangeCommands;

/**
 * The first level: a screen of tiles with the player, the enemies and an exit.
 */
public class Level1State extends GameState {

	private Background bg;
	private TileMap tileMap;
	private Rectangle exit;
	private AudioPlayer music;

	Player player;
	List<Enemy> enemies = new ArrayList<>();
	List<Donut> donuts = new ArrayList<>();

	/**
	 * The state shown at the exit, and the one the loading screen moves on to.
	 */
	private int nextState;
	/**
	 * Used only when nextState is the loading screen.
	 */
	private int nextNewState;

	/**
	 * Creates the first level, whose exit leads through the loading screen to the second.
	 *
	 * @param gsm The {@link GameStateManager} reference
	 */
	public Level1State(GameStateManager gsm) {
		this(gsm, "/Maps/level1.txt", GameStateManager.LOADINGSCREEN, GameStateManager.LEVEL2STATE);
	}

	/**
	 * Creates a level from its map, and plays the music if it is enabled.
	 *
	 * @param gsm The {@link GameStateManager} reference
	 * @param map The map's path
	 * @param nextState The state shown at the exit
	 * @param nextNewState The state the loading screen moves on to, if nextState is the loading screen
	 */
	protected Level1State(GameStateManager gsm, String map, int nextState, int nextNewState) {
		super(gsm);
		this.nextState = nextState;
		this.nextNewState = nextNewState;

		// Any value but 0 or 1 loads the error image.
		if(Settings.backgroundSelection == 0){
			bg = new Background("/Backgrounds/sea.png");
		}else if(Settings.backgroundSelection == 1){
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		tileMap = new TileMap(map);
		// The map needs at least one 'P' and one 'X', or get(0) throws. Only the first found,
		// scanning row by row, is used.
		Point start = tileMap.find('P').get(0);
		player = new Player(tileMap, start.x, start.y);
		for (Point p : tileMap.find('E')) {
			enemies.add(new Enemy(p.x, p.y));
		}
		Point end = tileMap.find('X').get(0);
		exit = new Rectangle(end.x, end.y, TileMap.TILE_SIZE, TileMap.TILE_SIZE);

		// The same music as the preview of the audio options.
		music = new AudioPlayer(new File(new File(System.getProperty("user.dir")).getParentFile() + "/res/Audio/Music/cave.mp3"));
		// A failure to play is only printed, and the level still starts.
		if (SoundOptions.music) {
			try {
				music.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Nessuna inizializzazione
	 */
	public void init() {}

	/**
	 * Moves everything, removes the enemies hit by a donut, then shows the death screen if the
	 * player touches an enemy or falls off the screen, or the next state at the exit.
	 */
	protected void update() {
		player.update();
		for (Enemy e : enemies) {
			e.update(tileMap);
		}
		// Enemies move first. A donut goes when its flight ends or when it touches an enemy, and
		// every enemy it touches in that frame is removed.
		donuts.removeIf(d -> !d.update(tileMap)
				|| enemies.removeIf(e -> e.getRectangle().intersects(d.getRectangle())));

		Rectangle r = player.getRectangle();
		// Death is tested before the exit, so touching both in one frame kills. Falling past the
		// canvas height of 256 kills too.
		if (player.y > GamePanel.HEIGHT || enemies.stream().anyMatch(e -> e.getRectangle().intersects(r))) {
			leave(GameStateManager.DEATHSCENE, GameStateManager.DEATHSCENE);
		} else if (r.intersects(exit)) {
			leave(nextState, nextNewState);
		}
	}

	/**
	 * Stops the music and shows another state.
	 */
	private void leave(int state, int newState) {
		// Stops the music before the switch, so it does not play on into the next state.
		music.stop();
		gsm.setState(state, newState);
	}

	/**
	 * Draws the background, the map, the enemies, the donuts and the player.
	 *
	 * @param g The {@link Graphics2D} that draws on the screen
	 */
	protected void draw(Graphics2D g) {
		bg.draw(g);
		tileMap.draw(g);
		for (Enemy e : enemies) {
			e.draw(g);
		}
		for (Donut d : donuts) {
			d.draw(g);
		}
		player.draw(g);
	}

	/**
	 * Starts the action bound to the key in {@link ChangeCommands#commands}.
	 *
	 * @param k The key you are currently pressing.
	 */
	protected void keyPressed(int k) {
		// These are separate ifs, not else-ifs, so a key bound to several actions does them all.
		// Jump, punch and throw act only on the press.
		setAction(k, true);
		if (k == ChangeCommands.commands[2]) {
			player.jump();
		}
		if (k == ChangeCommands.commands[6]) {
			Rectangle reach = player.punch();
			// A punch removes every enemy in reach at once.
			enemies.removeIf(e -> e.getRectangle().intersects(reach));
		}
		if (k == ChangeCommands.commands[7]) {
			// There is no limit on donuts; each press adds one.
			donuts.add(player.throwDonut());
		}
	}

	/**
	 * Ends the action bound to the key.
	 *
	 * @param k The key you were currently pressing.
	 */
	protected void keyReleased(int k) {
		setAction(k, false);
	}

	/**
	 * Holds or releases the actions that last while their key is down.
	 */
	private void setAction(int k, boolean held) {
		// Indices: 0 right, 1 left, 3 up, 4 down, 5 glide. Jump, punch and throw use 2, 6 and 7.
		int[] commands = ChangeCommands.commands;
		if (k == commands[0]) {
			player.right = held;
		}
		if (k == commands[1]) {
			player.left = held;
		}
		if (k == commands[3]) {
			player.up = held;
		}
		if (k == commands[4]) {
			player.down = held;
		}
		if (k == commands[5]) {
			player.gliding = held;
		}
	}
}
