package TileMap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * A level's map, read from a text file: one character a tile, "#" solid, "." empty, "P" the
 * player's start, "E" an enemy's start, "X" the exit.
 */
public class TileMap {

	/**
	 * The side of a tile, in pixels.
	 */
	public static final int TILE_SIZE = 16;

	private String[] rows;

	/**
	 * Reads the map from the classpath.
	 *
	 * @param s The map's path, such as "/Maps/level1.txt"
	 */
	public TileMap(String s) {
		try (Scanner scanner = new Scanner(getClass().getResourceAsStream(s))) {
			// Rows are split on whitespace. Blank lines are skipped, and a space cannot stand for
			// a tile.
			rows = scanner.tokens().toArray(String[]::new);
		}
	}

	/**
	 * Whether the point is on a solid tile. Left and right of the map count as solid, above and
	 * below it as empty.
	 *
	 * @param x The point's x, in pixels
	 * @param y The point's y, in pixels
	 * @return Whether the point is solid
	 */
	public boolean isSolid(double x, double y) {
		// Math.floor instead of a cast, so x = -1 gives column -1 (off the map) rather than column
		// 0.
		int col = (int) Math.floor(x / TILE_SIZE);
		int row = (int) Math.floor(y / TILE_SIZE);
		// The width comes from the first row, so every row must be at least as long.
		if (col < 0 || col >= rows[0].length()) {
			return true;
		}
		// Below the map counts as empty, so the player can fall out of it.
		return row >= 0 && row < rows.length && rows[row].charAt(col) == '#';
	}

	/**
	 * Finds every tile that holds the character.
	 *
	 * @param c The character, such as 'E'
	 * @return The top left corners of those tiles, in pixels
	 */
	public List<Point> find(char c) {
		List<Point> points = new ArrayList<>();
		for (int row = 0; row < rows.length; row++) {
			for (int col = 0; col < rows[row].length(); col++) {
				if (rows[row].charAt(col) == c) {
					// Column 3, row 2 gives the corner (48, 32).
					points.add(new Point(col * TILE_SIZE, row * TILE_SIZE));
				}
			}
		}
		return points;
	}

	/**
	 * Draws the solid tiles and the exit.
	 *
	 * @param g The {@link Graphics2D} that draws on the screen
	 */
	public void draw(Graphics2D g) {
		g.setColor(Color.DARK_GRAY);
		// The whole map is scanned again on every draw.
		for (Point p : find('#')) {
			g.fillRect(p.x, p.y, TILE_SIZE, TILE_SIZE);
		}
		g.setColor(Color.YELLOW);
		for (Point p : find('X')) {
			g.fillRect(p.x, p.y, TILE_SIZE, TILE_SIZE);
		}
	}
}
