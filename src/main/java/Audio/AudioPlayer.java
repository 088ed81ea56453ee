package Audio;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays a music file, MP3 included, through Java Sound.
 */
public class AudioPlayer {

	private File file;
	private Clip clip;

	/**
	 * Keeps the file. Nothing is read until {@link #play()}, so a missing file never stops this.
	 *
	 * @param file The music file
	 */
	public AudioPlayer(File file) {
		this.file = file;
	}

	/**
	 * Plays the file from its start, decoded to PCM.
	 *
	 * @throws Exception If the file cannot be read or no line can play it
	 */
	public void play() throws Exception {
		// Closes any earlier clip first, so calling play twice never leaves two clips open at
		// once.
		stop();
		AudioInputStream in = AudioSystem.getAudioInputStream(file);
		AudioFormat base = in.getFormat();
		// Decodes to 16-bit signed little-endian PCM at the source's rate. A frame is two bytes a
		// channel, so 4 bytes for stereo.
		AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, base.getSampleRate(), 16,
				base.getChannels(), base.getChannels() * 2, base.getSampleRate(), false);
		clip = AudioSystem.getClip();
		clip.open(AudioSystem.getAudioInputStream(pcm, in));
		clip.start();
	}

	/**
	 * Stops the music, if it plays.
	 */
	public void stop() {
		if (clip != null) {
			clip.close();
			clip = null;
		}
	}
}
