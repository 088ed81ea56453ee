/*
 * Plays the levels through the GameStateManager's key and frame calls, then reads the current
 * Level1State's player, enemies and donuts to check walking, jumping, gliding, combat, deaths,
 * exits and music. Any change to the static key bindings or the music switch is undone in a
 * finally block, so the defaults hold for the next test.
 */
package GameState.w1;

import static GameState.GameStateManagerTest.musicPlays;
import static GameState.GameStateManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Entity.Enemy;
import Entity.Player;

import GameState.GameStateManager;
import GameState.SoundOptions;

import java.awt.event.KeyEvent;

import main.menuOptions.settingsOptions.ChangeCommands;

import org.junit.Test;

/**
 * The levels, played with the keys through the {@link GameStateManager}.
 */
public class LevelTest {

	/**
	 * JUnit creates a new test instance for each test method, so each test starts with its own
	 * manager.
	 */
	private GameStateManager gsm = new GameStateManager();

	/**
	 * Shows the level and lets the player land.
	 */
	private Level1State show(int state) {
		gsm.setState(state, state);
		frames(5);
		// The cast also works for the second level, which extends Level1State.
		return (Level1State) gsm.states[state];
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			gsm.update();
		}
	}

	/**
	 * Holds the key for ten frames.
	 */
	private void hold(int key) {
		gsm.keyPressed(key);
		frames(10);
		gsm.keyReleased(key);
	}

	@Test
	public void defaultKeysWalkJumpGlidePunchAndThrow() {
		Player player = show(GameStateManager.LEVEL1STATE).player;
		Level1State level = (Level1State) gsm.states[GameStateManager.LEVEL1STATE];
		double x = player.x;
		double ground = player.y;
		gsm.keyPressed(KeyEvent.VK_D);
		frames(11);
		// Walking is 2 pixels a frame, so 11 frames move the player 22 pixels.
		assertEquals(x + 22, player.x, 0.001);
		// A jump while walking.
		gsm.keyPressed(KeyEvent.VK_SPACE);
		gsm.keyReleased(KeyEvent.VK_D);
		// The jump sets dy to -5 and each frame adds 0.3 before moving. After 17 frames dy is 0.1,
		// so the player is falling while still about 39 pixels above the ground.
		frames(17);
		assertTrue(player.y < ground && player.dy > 0);
		// Gliding, the fall keeps slow.
		gsm.keyPressed(KeyEvent.VK_SHIFT);
		// While falling, gliding adds only 0.05 a frame, so dy climbs from 0.1 to 0.6 in 10
		// frames, under the glide cap of 1.
		frames(10);
		assertTrue(player.y < ground && player.dy < 1);
		gsm.keyReleased(KeyEvent.VK_SHIFT);

		// Up held while Right throws gives a donut with dy of -4; Down held gives +4.
		gsm.keyPressed(KeyEvent.VK_W);
		gsm.keyPressed(KeyEvent.VK_RIGHT);
		gsm.keyReleased(KeyEvent.VK_W);
		assertTrue(level.donuts.get(0).dy < 0);
		gsm.keyPressed(KeyEvent.VK_S);
		gsm.keyPressed(KeyEvent.VK_RIGHT);
		gsm.keyReleased(KeyEvent.VK_S);
		assertTrue(level.donuts.get(1).dy > 0);

		// A straight donut from between the walls hits the enemy there.
		player.x = 280;
		player.y = 208;
		level.donuts.clear();
		gsm.keyPressed(KeyEvent.VK_RIGHT);
		// The donut moves 4 pixels a frame, 80 pixels over 20 frames. A donut that hits an enemy
		// is removed along with it, so both lists end empty.
		frames(20);
		assertTrue(level.enemies.isEmpty() && level.donuts.isEmpty());

		// Facing right, the punch covers x+12 to x+28, so an enemy 14 pixels ahead overlaps it.
		// Left punches and removes the enemy at once, without running a frame.
		level.enemies.add(new Enemy(player.x + 14, player.y));
		gsm.keyPressed(KeyEvent.VK_LEFT);
		assertTrue(level.enemies.isEmpty());
	}

	@Test
	public void reboundKeyDrivesItsAction() {
		Player player = show(GameStateManager.LEVEL1STATE).player;
		ChangeCommands.currentSelection = 0;
		// With action 0 selected, L replaces D as the key that walks right.
		ChangeCommands.changeKey(KeyEvent.VK_L, "L");
		try {
			double x = player.x;
			hold(KeyEvent.VK_D);
			assertEquals(x, player.x, 0.001);
			hold(KeyEvent.VK_L);
			// Ten frames at 2 pixels move the player 20 pixels, while D no longer moves it at all.
			assertEquals(x + 20, player.x, 0.001);
		} finally {
			// The bindings are static arrays, so the default D is restored for later tests.
			ChangeCommands.commands[0] = KeyEvent.VK_D;
			ChangeCommands.commandsUser[0] = "D";
		}
	}

	@Test
	public void touchingAnEnemyOrFallingIntoTheGapKills() {
		Level1State level = show(GameStateManager.LEVEL1STATE);
		level.enemies.get(0).x = level.player.x;
		level.enemies.get(0).y = level.player.y;
		// One frame is enough: the enemy steps at most 1 pixel and still overlaps the player.
		frames(1);
		assertEquals(GameStateManager.DEATHSCENE, gsm.currentState);

		level = show(GameStateManager.LEVEL1STATE);
		level.player.x = 168;
		// Falling below the canvas height of 256 counts as death, which 60 frames of falling
		// reach.
		frames(60);
		assertEquals(GameStateManager.DEATHSCENE, gsm.currentState);
	}

	@Test
	public void exitOfLevel1LeadsToLevel2AndItsExitToTheMenu() throws Exception {
		Level1State level = show(GameStateManager.LEVEL1STATE);
		level.player.x = 29 * 16;
		// Level 1's exit goes through the loading screen, while level 2's exit below leads
		// straight to the menu in a single frame.
		frames(1);
		assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
		waitFor(gsm, GameStateManager.LEVEL2STATE);

		level = (Level1State) gsm.states[GameStateManager.LEVEL2STATE];
		level.player.x = 30 * 16;
		level.player.y = 11 * 16;
		frames(1);
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
	}

	@Test
	public void levelMusicFollowsTheSwitchAndStopsOnDeath() {
		boolean music = SoundOptions.music;
		try {
			SoundOptions.music = false;
			show(GameStateManager.LEVEL1STATE);
			assertFalse(musicPlays());

			SoundOptions.music = true;
			Level1State level = show(GameStateManager.LEVEL1STATE);
			assertTrue(musicPlays());
			// A y of 300 is below the 256-pixel canvas, so the next frame kills the player, and
			// leaving the level stops the clip.
			level.player.y = 300;
			frames(1);
			assertEquals(GameStateManager.DEATHSCENE, gsm.currentState);
			assertFalse(musicPlays());
		} finally {
			SoundOptions.music = music;
		}
	}
}
