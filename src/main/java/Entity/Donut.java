package Entity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import TileMap.TileMap;

/**
 * A donut thrown by the player: it flies straight until it meets a solid tile or the screen's edge.
 */
public class Donut {

	/**
	 * The side in pixels. SIZE / 2 = 4 is the offset of the centre.
	 */
	public static final int SIZE = 8;

	public double x;
	public double y;
	public double dx;
	public double dy;

	/**
	 * Creates a donut in flight.
	 *
	 * @param x The start's x, in pixels
	 * @param y The start's y, in pixels
	 * @param dx Pixels a frame to the right
	 * @param dy Pixels a frame downwards
	 */
	public Donut(double x, double y, double dx, double dy) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
	}

	/**
	 * Flies a step.
	 *
	 * @param map The level's map
	 * @return Whether the donut is still in flight
	 */
	public boolean update(TileMap map) {
		x += dx;
		y += dy;
		// Only y is bounded here, by the 256-pixel canvas height. Past the map's left or right
		// edge isSolid counts as solid, which also ends the flight. The centre is tested, so a
		// donut stops about halfway into a tile.
		return y >= 0 && y < 256 && !map.isSolid(x + SIZE / 2, y + SIZE / 2);
	}

	/**
	 * @return The space the donut takes
	 */
	public Rectangle getRectangle() {
		return new Rectangle((int) x, (int) y, SIZE, SIZE);
	}

	/**
	 * Draws the donut as an orange ring.
	 *
	 * @param g The {@link Graphics2D} that draws on the screen
	 */
	public void draw(Graphics2D g) {
		g.setColor(Color.ORANGE);
		g.drawOval((int) x, (int) y, SIZE, SIZE);
	}
}
