/*
 * Drives a GameStateManager through its setState, update and keyPressed calls without a window,
 * and checks which state is current after each step. waitFor runs real frames so a loading screen
 * can finish and hand over to the state it leads to. musicPlays reads open clips from Java Sound,
 * so a test can tell whether music was started or stopped. The static sound flags are saved and
 * put back, so other tests see them unchanged.
 */
package GameState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

import org.junit.Test;

/**
 * The start, the menu, the death screen and the audio options, run as the game runs them.
 */
public class GameStateManagerTest {

	/**
	 * Runs frames until the state is shown, for at most three seconds.
	 */
	public static void waitFor(GameStateManager gsm, int state) throws InterruptedException {
		// The loop also goes on while the wanted slot in states is still null, so a state that is
		// current but not yet built counts as not shown; 60 rounds of 50 ms make the three
		// seconds.
		for (int i = 0; i < 60 && (gsm.currentState != state || gsm.states[state] == null); i++) {
			gsm.update();
			Thread.sleep(50);
		}
		assertEquals(state, gsm.currentState);
	}

	/**
	 * Whether a music clip is open on any mixer.
	 */
	public static boolean musicPlays() {
		// Any open Clip on any mixer counts. AudioPlayer.stop closes its clip, so a stopped player
		// reads as silence here.
		for (Mixer.Info info : AudioSystem.getMixerInfo()) {
			for (Line line : AudioSystem.getMixer(info).getSourceLines()) {
				if (line instanceof Clip && line.isOpen()) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void startsOnTheLoadingScreenThenShowsTheMenu() throws Exception {
		GameStateManager gsm = new GameStateManager();
		assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
		waitFor(gsm, GameStateManager.MENUSTATE);
		assertTrue(gsm.states[GameStateManager.MENUSTATE] instanceof MenuState);
	}

	@Test
	public void menuSelectionWrapsAndEnterOpensThroughTheLoadingScreen() throws Exception {
		GameStateManager gsm = new GameStateManager();
		gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE);
		// Up from Inizio wraps to Esci, and once more is Audio.
		gsm.keyPressed(KeyEvent.VK_UP);
		gsm.keyPressed(KeyEvent.VK_UP);
		// Enter on a menu item shows the loading screen first, as asserted next, and waitFor then
		// lets it move on to the chosen state.
		gsm.keyPressed(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
		waitFor(gsm, GameStateManager.SOUNDOPTIONS);

		gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE);
		// Down past Esci wraps to Inizio.
		for (int i = 0; i < 5; i++) {
			gsm.keyPressed(KeyEvent.VK_DOWN);
		}
		gsm.keyPressed(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
		waitFor(gsm, GameStateManager.LEVEL1STATE);
	}

	@Test
	public void deathScreenDrawsAndEnterGoesBackToTheMenu() {
		GameStateManager gsm = new GameStateManager();
		gsm.setState(GameStateManager.DEATHSCENE, GameStateManager.DEATHSCENE);
		gsm.update();
		// Drawing on a canvas of the panel's 512 by 256 size only checks that the death screen
		// draws without throwing.
		gsm.states[GameStateManager.DEATHSCENE].draw(new BufferedImage(512, 256, BufferedImage.TYPE_INT_RGB).createGraphics());
		gsm.keyPressed(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
	}

	@Test
	public void audioOptionsWrapAndSwitch() {
		GameStateManager gsm = new GameStateManager();
		gsm.setState(GameStateManager.SOUNDOPTIONS, GameStateManager.SOUNDOPTIONS);
		SoundOptions options = (SoundOptions) gsm.states[GameStateManager.SOUNDOPTIONS];
		// The flags are static and read by other states, such as a level deciding whether to play
		// music, so they are saved here and restored in finally.
		boolean music = SoundOptions.music;
		boolean sfx = SoundOptions.sfx;
		try {
			// Up from the first option selects the effects switch, so Enter toggles sfx; Down then
			// returns to the music switch at index 0.
			gsm.keyPressed(KeyEvent.VK_UP);
			gsm.keyPressed(KeyEvent.VK_ENTER);
			assertEquals(!sfx, SoundOptions.sfx);
			gsm.keyPressed(KeyEvent.VK_DOWN);
			assertEquals(0, options.currentSelection);
			gsm.keyPressed(KeyEvent.VK_ENTER);
			// The label is checked after a frame has run, when it shows the new setting.
			gsm.update();
			assertEquals(!music, SoundOptions.music);
			assertEquals("Musica:      " + (music ? "Off" : "On"), options.audioOptions[0]);
			// Both choices are kept when the menu is opened again.
			gsm.setState(GameStateManager.SOUNDOPTIONS, GameStateManager.SOUNDOPTIONS);
			gsm.update();
			assertEquals("Effetti:     " + (sfx ? "Off" : "On"), ((SoundOptions) gsm.states[GameStateManager.SOUNDOPTIONS]).audioOptions[1]);
		} finally {
			SoundOptions.music = music;
			SoundOptions.sfx = sfx;
		}
	}

	@Test
	public void previewPlaysTheMusicAndEscapeStopsIt() {
		GameStateManager gsm = new GameStateManager();
		gsm.setState(GameStateManager.SOUNDOPTIONS, GameStateManager.SOUNDOPTIONS);
		// T starts the music preview; Escape must close that clip and return to the menu.
		gsm.keyPressed(KeyEvent.VK_T);
		assertTrue(musicPlays());
		gsm.keyPressed(KeyEvent.VK_ESCAPE);
		assertFalse(musicPlays());
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
	}
}
