package Entity;

import java.awt.image.BufferedImage;

/**
 * A sequence of frames that loops, each shown for a fixed delay.
 */
public class Animation {

	private BufferedImage[] frames;
	private int currentFrame;

	/**
	 * When the current frame was first shown, in nanoseconds.
	 */
	private long startTime;

	/**
	 * Milliseconds a frame.
	 */
	private long delay;

	/**
	 * Sets the frames and starts from the first.
	 *
	 * @param frames The frames, in order
	 */
	public void setFrames(BufferedImage[] frames) {
		this.frames = frames;
		currentFrame = 0;
		startTime = System.nanoTime();
	}

	/**
	 * Sets how long each frame is shown.
	 *
	 * @param delay Milliseconds a frame
	 */
	public void setDelay(long delay) {
		this.delay = delay;
	}

	/**
	 * Moves to the next frame once the delay has passed, back to the first after the last.
	 */
	public void update() {
		// Nanoseconds over 1000000 give milliseconds. A call advances at most one frame, and a
		// delay of 0 advances on every call.
		if ((System.nanoTime() - startTime) / 1000000 >= delay) {
			// The frames must hold at least one image. With 4 frames, frame 3 is followed by frame
			// 0.
			currentFrame = (currentFrame + 1) % frames.length;
			startTime = System.nanoTime();
		}
	}

	/**
	 * @return The frame shown now
	 */
	public BufferedImage getImage() {
		return frames[currentFrame];
	}
}
