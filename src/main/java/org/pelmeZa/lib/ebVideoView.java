/*
 * Plays a single asset video on this surface. setVideo hands the file to a MediaPlayer and
 * prepares it asynchronously, and onPrepared starts playback and tells the listener. The private
 * finish method releases the player on completion or on a skipping touch and sets it to null.
 * After that, isPlaying returns false, surfaceCreated does nothing, and a second finish returns
 * early, so the listener hears about the end only once.
 */
package org.pelmeZa.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video over the game. The listener is told when playback starts, and when it
 * completes or a touch skips it (unless skipping is turned off).
 */
public class ebVideoView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();

		void onVideoStartPlaying();
	}

	private MediaPlayer player = new MediaPlayer();
	private OnFinishListener listener = null;
	private boolean noSkip = false;

	public ebVideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public void setNoSkip(boolean flag) {
		noSkip = flag;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void setVideo(AssetFileDescriptor afd) throws IOException {
		player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		// Once setDataSource returns, the player no longer needs the caller's descriptor, so
		// closing it here doesn't stop playback.
		afd.close();
		player.prepareAsync();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (player != null) {
			player.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		if (listener != null) {
			listener.onVideoStartPlaying();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acting only on ACTION_UP makes one tap finish once, instead of on both press and
		// release.
		if (!noSkip && event.getAction() == MotionEvent.ACTION_UP) {
			finish();
		}
		// Returning true for every event, ACTION_DOWN included, keeps the following ACTION_UP
		// coming to this view. With noSkip set, touches are consumed without effect.
		return true;
	}

	private void finish() {
		if (player == null) {
			return;
		}
		player.release();
		player = null;
		if (listener != null) {
			listener.onVideoFinish();
		}
	}
}
