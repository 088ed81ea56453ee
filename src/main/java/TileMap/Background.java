package TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * A still image that fills the screen behind a state.
 */
public class Background {

	private BufferedImage image;

	/**
	 * Loads the image from the classpath. A failure is only printed, and nothing is drawn.
	 *
	 * @param s The image's path, such as "/Backgrounds/sea.png"
	 */
	public Background(String s) {
		try {
			// A missing resource gives a null stream, which ImageIO.read rejects. The exception is
			// caught, and image stays null.
			image = ImageIO.read(getClass().getResourceAsStream(s));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The background does not move, so there is nothing to update.
	 */
	public void update() {}

	/**
	 * Draws the image at the top left corner.
	 *
	 * @param g The {@link Graphics2D} that draws on the screen
	 */
	public void draw(Graphics2D g) {
		// Drawn at its own size, with no scaling to the 512 by 256 canvas.
		g.drawImage(image, 0, 0, null);
	}
}
