package Entity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import TileMap.TileMap;

/**
 * An enemy that walks to and fro, turning at solid tiles and at the screen's edges.
 */
public class Enemy {

	public double x;
	public double y;

	/**
	 * Pixels a frame, right when positive.
	 */
	private double dx = 1;

	/**
	 * Creates the enemy, walking right.
	 *
	 * @param x The start's x, in pixels
	 * @param y The start's y, in pixels
	 */
	public Enemy(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Walks a step, or turns when the next step is solid.
	 *
	 * @param map The level's map
	 */
	public void update(TileMap map) {
		// Tests the front edge after the step. Walking right from x = 32 with dx = 1, it tests 32
		// + 15 + 1 = 48, the first column of the next tile.
		double front = dx > 0 ? x + TileMap.TILE_SIZE - 1 + dx : x + dx;
		// Enemies have no gravity and test only beside their middle row, so they walk over gaps.
		if (map.isSolid(front, y + TileMap.TILE_SIZE / 2)) {
			// A turn uses up the frame, and the enemy does not move on it.
			dx = -dx;
		} else {
			x += dx;
		}
	}

	/**
	 * @return The space the enemy takes
	 */
	public Rectangle getRectangle() {
		return new Rectangle((int) x, (int) y, TileMap.TILE_SIZE, TileMap.TILE_SIZE);
	}

	/**
	 * Draws the enemy as a green square.
	 *
	 * @param g The {@link Graphics2D} that draws on the screen
	 */
	public void draw(Graphics2D g) {
		g.setColor(Color.GREEN);
		g.fill(getRectangle());
	}
}
