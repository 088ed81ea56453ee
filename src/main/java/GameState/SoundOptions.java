package GameState;

import Audio.AudioPlayer;

import TileMap.Background;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.File;

import main.menuOptions.Settings;

/**
 * A menu to switch music and sound effects on and off and to preview the music.
 */
public class SoundOptions extends GameState {
	private Background bg;

	private AudioPlayer tryMusic;

	/**
	 * The option selected when you open the menu
	 */
	public int currentSelection;
	
	/**
	 * Whether the music is enabled
	 */
	public static boolean music;
	
	/**
	 * Whether the sound effects are enabled
	 */
	public static boolean sfx;
	
	/**
	 * It store the displayed choice of elements ("On" and "Off" only)
	 */
	public String[] audioOptionsChoice = {"On", "On"};
	
	/**
	 * It store the displayed text options ("Musica:" and "Effetti:")
	 */
	public String[] audioOptions = {"Musica:      " + audioOptionsChoice[0],
							    "Effetti:     " + audioOptionsChoice[1]};
	/**
	 * The constructor of the {@link SoundOptions}, it initialize all the constant variables
	 *
	 * @param gsm {@link GameStateManager} reference
	 */
	public SoundOptions(GameStateManager gsm) {
		super(gsm);

		// init background
		if(Settings.backgroundSelection == 0){
			bg = new Background("/Backgrounds/sea.png");
		}else if(Settings.backgroundSelection == 1){
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		// The music path is built from the parent of the working directory with "/", which every
		// system reads. A user.dir of /game/bin gives /game/res/Audio/Music/cave.mp3.
		File workingDirectory = new File(System.getProperty("user.dir"));

		// If the working directory has no parent, getParentFile returns null and the path string
		// starts with "null".
		File musicPath = new File(workingDirectory.getParentFile() + "/res/Audio/Music/cave.mp3");
		System.out.println(musicPath);

		tryMusic = new AudioPlayer(musicPath);

		// init other
		currentSelection = 0;
	}

	/**
	 * Only the selection is reset. The flags keep their values.
	 */
	public void init() {
		currentSelection = 0;
	}
	
	/**
	 * Update the background in case of changing in background after saving the preference, and the displayed audio choices.
	 */
	protected void update() {
		// update background (to show the changes without restart the game)
		if(Settings.backgroundSelection == 0){
			bg = new Background("/Backgrounds/sea.png");
		}else if(Settings.backgroundSelection == 1){
			bg = new Background("/Backgrounds/cave.png");
		} else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		bg.update();

		// Change the correct choice for the Settings menu
		String tempChoice = "ERROR";

		// music and sfx are static, so they keep their values when this menu is rebuilt. Both
		// start false, so the initial "On" labels read "Off" after the first update.
		if (music) {
			tempChoice = "On";
		} else {
			tempChoice = "Off";
		}
		audioOptions[0] = "Musica:      " + tempChoice;

		if (sfx) {
			tempChoice = "On";
		} else {
			tempChoice = "Off";
		}
		audioOptions[1] = "Effetti:     " + tempChoice;
	}
	
	/**
	 * It draws all the menu options in the correct position. The option selected at the moment is drawn in a different color.
	 *
	 * @param g The {@link Graphics2D} object that is responsible to draw the graphics on the screen
	 */
	protected void draw(Graphics2D g) {
		bg.draw(g);
		
		g.setColor(new Color(100, 0, 100));
		g.drawString("Impostazioni audio", 5, 25);

		// Options sit at y 60 and 90. Here the selected one is red, the reverse of the main menu.
		for(int i = 0; i < audioOptions.length; i++){
			if(i == currentSelection){
				g.setColor(Color.RED);
			} else {
				g.setColor(Color.BLACK);
			}
			g.drawString(audioOptions[i], 15, 60 + (i*30));
		}

		g.drawString("Premi il tasto T per l'anteprima", 50, 200);
	}
	
	/**
	 * Method executed at the moment you press a key
	 *
	 * @param k The key you are currently pressing.
	 */
	protected void keyPressed(int k) {
		if(k == KeyEvent.VK_UP){
			currentSelection--;
			if(currentSelection < 0){
				// Up from the first option wraps to the last, and down past the last wraps to the
				// first.
				currentSelection = audioOptions.length-1;
			}
		}
		if(k == KeyEvent.VK_DOWN){
			currentSelection++;
			if(currentSelection >= audioOptions.length){
				currentSelection = 0;
			}
		}

		if(k == KeyEvent.VK_ENTER) {
			// Enter flips the selected flag, and the label follows on the next update.
			if(currentSelection == 0){ // Musica
				if(music){
					music = false;
				}else{
					music = true;
				}
			}else if(currentSelection == 1){ // Effetti
				if(sfx){
					sfx = false;
				}else{
					sfx = true;
				}
			} 
		}
		
		if(k == KeyEvent.VK_T){
			try {
				// Playback errors are only printed, and the menu keeps running.
				tryMusic.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(k == KeyEvent.VK_ESCAPE){
			try {
				// The preview is stopped before this instance is dropped. The menu then opens
				// directly, without the loading screen.
				tryMusic.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE);
		}
	}
	
	/**
	 * Method executed at the moment you release a key
	 *
	 * @param k The key you were currently pressing.
	 */
	protected void keyReleased(int k) {}

}
