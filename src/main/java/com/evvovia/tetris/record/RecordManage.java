/*
 * Records microphone audio to AMR files in a Tetris folder on external storage, reports the live
 * input level, and hands each finished recording to native code. The singleton is created lazily
 * and checks storage once. start() opens a MediaRecorder, and upDataMicState() then reposts itself
 * on the Tetris handler every SPACE ms, sending a decibel value each time. stop() ends the
 * recording, reads the file back and posts its bytes, with the length in milliseconds, to CallCpp.
 * mRecorder, isRecording, medialName and startTime carry state from start() to stop(), so stop()
 * only acts after a successful start().
 */
package com.evvovia.tetris.record;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.evvovia.tetris.Tetris;
import com.evvovia.tetris.call.CallCpp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RecordManage {
	public static RecordManage mInstatnc = null;
	private final String TAG = "RecordManage";
	private MediaRecorder mRecorder = null;
	private MediaPlayer mPlayer = null;
	/**
	 * Divisor applied to the recorder's peak amplitude before the log is taken; SPACE is the level
	 * polling interval in milliseconds.
	 */
	private final int BASE = 600;
	private final int SPACE = 100;
	private Boolean isRecording = false;
	private Boolean has_SDcard = false;
	private final String fileNamePath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/Tetris";
	private String medialName;
	private long startTime;

	/**
	 * Storage state and folder creation are checked only when the instance is first built, so
	 * has_SDcard keeps that first result for the rest of the process.
	 */
	public static RecordManage getInstance() {
		if (mInstatnc == null) {
			mInstatnc = new RecordManage();
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				mInstatnc.has_SDcard = true;
				File file = new File(mInstatnc.fileNamePath);
				if (!file.exists()) {
					file.mkdir();
				}
			}
		}
		return mInstatnc;
	}

	/**播放音频**/
	public void playMedia(String fileNamePath){
		// Releasing any old player first means each call plays on a fresh MediaPlayer; prepare()
		// runs synchronously before start().
		stopPlayMedia();
		if(mPlayer==null){
			mPlayer=new MediaPlayer();
		}
		try {
			mPlayer.setDataSource(fileNamePath);
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			Log.e(TAG, "播放失败");
		}
	}	
	/**停止播放**/
	public void stopPlayMedia() {

		if(mPlayer!=null){

			mPlayer.release();
			mPlayer=null;
		}
	}


	/**
	 * Returns the full .amr path, or an empty string when a recording is already running, there
	 * is no SD card or the recorder cannot be prepared.
	 */
	public String start(final String fileName) {
		String fileNamePath = "";
		// While a recording runs nothing is done, so the active recorder is untouched and the
		// empty string is returned.
		if (isRecording) {
		} else if (!has_SDcard) {
			//提示没有SD卡
			Message msg=new Message();
			msg.what=Tetris.NO_SD_CARD_NOTIC;
			Bundle bundle=new Bundle();
			msg.setData(bundle);
			Tetris.getInstance().msHandler.sendMessage(msg);
		} else {
			mRecorder = new MediaRecorder();
			// MediaRecorder needs the source set before the output format, and the format before
			// the encoder and output file; prepare() must follow all of these.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setAudioChannels(1);
			mRecorder.setAudioEncodingBitRate(16);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			startTime=System.currentTimeMillis();
			fileNamePath = this.fileNamePath + "/" + fileName + ".amr";
			medialName = fileName
					+ ".amr";
			mRecorder.setOutputFile(fileNamePath);
			Log.i(TAG, "fileNamePath:" + fileNamePath);
			try {
				mRecorder.prepare();
			} catch (IOException e) {
				e.printStackTrace();
				// After a failed prepare the recorder is released and isRecording stays false, so
				// a later stop() does nothing.
				mRecorder.release();
				mRecorder = null;
				return "";
			}
			mRecorder.start();
			isRecording = true;
			// Starts the level loop, which ends by itself once isRecording is false or mRecorder
			// is null.
			upDataMicState();
		}
		return fileNamePath;

	}

	/**
	 * Reads the whole file into memory, then posts the native call to the Tetris handler; a
	 * missing file does nothing, and any exception is only printed.
	 */
	public void receiveMedialFile(String medialName,int medialen) {
		try {
			File f = new File(fileNamePath, medialName);
			if(f.exists()){
				FileInputStream fs = new FileInputStream(f);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;

				while ((len = fs.read(buffer)) != -1) {
					Log.i("len", String.valueOf(len));
					outStream.write(buffer, 0, len);
				}
				fs.close();
				Runnable mRunnable=new Runnable() {

					@Override
					public void run() {

						CallCpp.recordMedial(outStream.toByteArray(),outStream.size(),medialen);

					}
				};
				Tetris.getInstance().msHandler.post(mRunnable);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	public void delectFile(String fileName) {
		String  fileNamePath=this.fileNamePath+"/"+fileName+".amr";
		File file=new File(fileNamePath);
		if(file.exists()&&file.isFile()){
			file.delete();
		}
	}
	private void deleteFile(File file) {
		if(file.exists()&&file.isFile()){
			file.delete();
		}

	}
	/**
	 * Removes the plain files in the folder and then the folder itself; nested directories are not
	 * removed, and File.delete() on a directory only succeeds once it is empty.
	 */
	public void delectFileDirectory(){
		File directory = new File(fileNamePath);
		if(directory.exists()){
			if (directory.isFile()) {
				directory.delete();
			} else if(directory.isDirectory()){
				File[] childFile = directory.listFiles();
				if(childFile==null || childFile.length==0){
					directory.delete();
				}else{
					for (File f : childFile) {
						deleteFile(f);
					}
					directory.delete();
				}
			}
		}
	}
	
	private Runnable mUpdateMicStatusTimer=new Runnable() {

		@Override
		public void run() {
			upDataMicState();

		}
	};

	private void upDataMicState() {
		if (mRecorder != null && isRecording) {
			// Integer ratio of the peak amplitude to 600, turned into decibels only when it is
			// above 1: a peak of 6000 gives ratio 10 and 20 dB, a peak of 60000 gives 40 dB, and
			// any peak under 1200 gives 0.
			int ration = mRecorder.getMaxAmplitude() / BASE;
			int dbAudioLev = 0;
			if(ration>1){

				dbAudioLev=(int) (20*Math.log10(ration));
			}
			System.out.println("分贝值：" + dbAudioLev+"     "+Math.log10(ration));
			Message msg=new Message();
			msg.what=Tetris.RECOED_TYPE;
			Bundle bundle=new Bundle();
			bundle.putString(Tetris.RECOED_KEY_STRING, String.valueOf(dbAudioLev));
			msg.setData(bundle);
			Tetris.getInstance().msHandler.sendMessage(msg); 
			// Reschedules this method through the timer Runnable, which forms the polling loop.
			Tetris.getInstance().msHandler
					.postDelayed(mUpdateMicStatusTimer, SPACE);  
		}
	}


	public int stop() {
		int recordLengh=0;
		if (mRecorder != null && isRecording) {
			// Cleared first, so the level loop stops on its next run and start() can be called
			// again.
			isRecording = false;
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				// Stopped before any audio was recorded: there is nothing to hand on.
				Log.e(TAG, "stop failed: " + e);
				return recordLengh;
			} finally {
				// Runs on both paths, so the recorder is released and nulled even when stop()
				// throws.
				mRecorder.release();
				mRecorder = null;
			}
			long endtime=System.currentTimeMillis()-startTime;
			Log.i(TAG, "aduit leng--------- :"+ endtime);
			// Seconds are truncated: 2500 ms gives a return value of 2, while the full 2500 ms
			// goes to receiveMedialFile.
			recordLengh=(int) (endtime/1000);
			receiveMedialFile(medialName,(int) (endtime));
		}
		return recordLengh;
	}
}
