/*
 * Plays one raw sound resource, optionally looping, with at most one player per clip: play always
 * stops and releases the previous player first.
 */
package kr.co.seltevan.Plant;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * raw 리소스 하나의 소리. play(true)면 반복한다.
 */
public class AudioClip {

	private final Context context;
	private final int rawId;
	private MediaPlayer player;

	public AudioClip(Context context, int rawId) {
		this.context = context;
		this.rawId = rawId;
	}

	public synchronized void play(boolean loop) {
		stop();
		player = MediaPlayer.create(context, rawId);
		// create returns null when the sound cannot be prepared; the clip then stays silent.
		if (player == null)
			return;
		player.setLooping(loop);
		player.start();
	}

	public synchronized void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
