package Entity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import TileMap.TileMap;

/**
 * The player: it walks, jumps, glides, punches and throws donuts, and falls under gravity.
 */
public class Player {

	public static final int WIDTH = 12;
	public static final int HEIGHT = 16;

	private static final double WALK_SPEED = 2;
	private static final double JUMP_SPEED = -5;
	private static final double GRAVITY = 0.3;
	private static final double MAX_FALL_SPEED = 6;
	private static final double GLIDE_GRAVITY = 0.05;
	private static final double GLIDE_FALL_SPEED = 1;

	public double x;
	public double y;
	public double dy;

	/**
	 * The actions held down now.
	 */
	public boolean left, right, up, down, gliding;

	public boolean facingRight = true;

	private boolean onGround;

	/**
	 * Frames left to show the punch.
	 */
	private int punching;

	private TileMap map;

	/**
	 * Creates the player at its start.
	 *
	 * @param map The level's map
	 * @param x The start's x, in pixels
	 * @param y The start's y, in pixels
	 */
	public Player(TileMap map, double x, double y) {
		this.map = map;
		this.x = x;
		this.y = y;
	}

	/**
	 * Jumps, if the player stands on the ground.
	 */
	public void jump() {
		if (onGround) {
			dy = JUMP_SPEED;
		}
	}

	/**
	 * Punches in front.
	 *
	 * @return The space the punch reaches
	 */
	public Rectangle punch() {
		// The fist shows for ten update frames.
		punching = 10;
		// The reach is one tile wide and as tall as the player, just in front of it.
		return new Rectangle((int) (facingRight ? x + WIDTH : x - TileMap.TILE_SIZE), (int) y, TileMap.TILE_SIZE, HEIGHT);
	}

	/**
	 * Throws a donut the way the player faces, diagonally while up or down is held.
	 *
	 * @return The donut
	 */
	public Donut throwDonut() {
		// Moves 4 pixels a frame on each axis. Up wins over down, and it starts at (x + 6, y + 4).
		return new Donut(x + WIDTH / 2, y + 4, facingRight ? 4 : -4, up ? -4 : down ? 4 : 0);
	}

	/**
	 * Walks, then falls or rises, stopping at solid tiles.
	 */
	public void update() {
		// When both keys are held, right wins.
		double dx = right ? WALK_SPEED : left ? -WALK_SPEED : 0;
		if (dx != 0) {
			facingRight = dx > 0;
		}
		// Horizontal and vertical moves are tested apart, so a wall stops the walk without
		// stopping the fall.
		if (!hits(x + dx, y)) {
			x += dx;
		}

		// Gliding only slows a fall. A rise uses full gravity, and a fall already faster than 1 is
		// cut to 1 at once.
		if (gliding && dy > 0) {
			dy = Math.min(dy + GLIDE_GRAVITY, GLIDE_FALL_SPEED);
		} else {
			// A jump at -5 gaining 0.3 a frame turns to falling after 17 frames, since -5 + 17 *
			// 0.3 = 0.1.
			dy = Math.min(dy + GRAVITY, MAX_FALL_SPEED);
		}
		if (!hits(x, y + dy)) {
			y += dy;
		} else {
			// On hitting a ceiling y stays put, and dy becomes 0 so the fall starts on the next
			// frame.
			if (dy > 0) {
				// Lands on top of the tile below.
				y = Math.floor((y + dy + HEIGHT - 1) / TileMap.TILE_SIZE) * TileMap.TILE_SIZE - HEIGHT;
			}
			dy = 0;
		}
		// Tested one pixel below. jump() reads this, so a jump works from the frame after landing.
		onGround = hits(x, y + 1);
		if (punching > 0) {
			punching--;
		}
	}

	/**
	 * Whether the player would touch a solid tile at this place.
	 */
	private boolean hits(double nx, double ny) {
		// Four corners are enough only while WIDTH and HEIGHT are no larger than TILE_SIZE, so no
		// tile fits between them.
		return map.isSolid(nx, ny) || map.isSolid(nx + WIDTH - 1, ny)
				|| map.isSolid(nx, ny + HEIGHT - 1) || map.isSolid(nx + WIDTH - 1, ny + HEIGHT - 1);
	}

	/**
	 * @return The space the player takes
	 */
	public Rectangle getRectangle() {
		return new Rectangle((int) x, (int) y, WIDTH, HEIGHT);
	}

	/**
	 * Draws the player as a red box, with its fist while it punches.
	 *
	 * @param g The {@link Graphics2D} that draws on the screen
	 */
	public void draw(Graphics2D g) {
		g.setColor(Color.RED);
		g.fill(getRectangle());
		if (punching > 0) {
			g.fillRect((int) (facingRight ? x + WIDTH : x - 6), (int) y + 6, 6, 4);
		}
	}
}
