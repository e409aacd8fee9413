/*
 * Hosts a Cocos2d-x game and links native code with Android services. Native getters supply the
 * surface format and screen orientation, and static methods let native code drive video playback,
 * location, camera picking and file listing. The static instance, set in onCreate, is how these
 * entry points reach the live activity, and each one that uses it does nothing or returns a
 * default while it is null. Most of them post their work with runOnUiThread, so they can return
 * before the work is done. Video start and finish events and found file paths go back to native
 * code through the native delegate methods.
 */
package org.pelmeZa.lib;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ebActivity extends Cocos2dxActivity implements ebVideoView.OnFinishListener {
	public static native int getDepthFormat();
	public static native int getPixelFormat();
	public static native int getUiInterfaceOrientation();
	public static native void onVideoFinishDelegate();
	public static native void onVideoStartsPlayingDelegate();
	public static native void getFileName(String path,boolean ignore);
	/**
	 * Reports every file under path to native code; with isIterative it descends into
	 * subdirectories, skipping any whose path contains "/.". A null listing, from a missing path
	 * or a non-directory, reports nothing.
	 */
	public static void getListFiles(String path,boolean ignore,boolean isIterative){

		File[] files = new File(path).listFiles();
		if(files!=null){
			for(int i =0; i<files.length; i++){
				File f = files[i];
				if(f.isFile()){
					getFileName(f.getPath(),ignore);
				}else if(isIterative&&f.isDirectory()){
					if(!(f.getPath().indexOf("/.")!=-1)){
						getListFiles(f.getPath(),ignore,isIterative);
					}
				}
			}
		}
	}
	/**
	 * Returns true if the path already exists, even as a plain file, or if mkdir creates it; mkdir
	 * makes only the last folder, so a missing parent gives false.
	 */
	public static boolean createFolder(String strFolder){
		boolean bRet = false;
		File file = new File(strFolder);
		if(file.exists()){
			bRet = true;
		}else{
			if(file.mkdir()) {
				bRet = true;
			}
		}
		return bRet;
	}
	/**
	 * False means either that the path was missing or that the delete failed.
	 */
	public static boolean removeFile(String strFile){
		boolean bRet = false;
		File file = new File(strFile);
		if(file.exists()){
			bRet = file.delete();
		}
		return bRet;
	}
    /**
     * Chooses the EGL config from the pixelFormat and depthFormat fields: pixelFormat 0 gives
     * 8-bit RGBA and any other value 5-6-5 RGB without alpha; depthFormat 0, 1 and 2 give 16-bit
     * depth, 24-bit depth, and 24-bit depth with 8-bit stencil, and any other value sets no
     * chooser.
     */
    public Cocos2dxGLSurfaceView onCreateView() {
			  Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
			  if (pixelFormat == 0) {
					  switch (depthFormat) {
					  case 0:
					  glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
					  break;
					  case 1:
					  glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 24, 0);
					  break;
					  case 2:
					  glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 24, 8);
					  break;
					  default:
					  break;
					  }
			  } else {
					  switch (depthFormat) {
					  case 0:
					  glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 0);
					  break;
					  case 1:
					  glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 24, 0);
					  break;
					  case 2:
					  glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 24, 8);
					  break;
					  default:
					  break;
					  }
			  }
		return glSurfaceView;
    }
    
    
    
    /**
     * Static methods called from native code reach the activity through this reference.
     */
    public static ebActivity instance = null;
    ebLocation mLocation = null;
    /**
     * Written by the task that isVideoPlaying posts and read back by isVideoPlaying.
     */
    static boolean isPlaying = false;
    
    
    ebVideoView videoView = null;
    private ViewGroup group;
    
    ebUIImagePicker imagePicker = null;
    
    /**
     * 0 selects 8-bit RGBA in onCreateView and any other value 5-6-5; onCreate replaces it with
     * the native value.
     */
    private int pixelFormat = 0;
    private int depthFormat = 2; // 24-bit depth, 8-bit stencil
    private int uiInterfaceOrientation = 0;
    /**
     * Orientation recorded at the end of onResume; stopMovie restores it if a movie changed it.
     */
    private int curOrientation = 0;
    

    @Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ebActivity.instance = this;
		// The decor view is the parent that playMovie adds the video view to and stopMovie removes
		// it from.
		group = (ViewGroup)getWindow().getDecorView();
		mLocation = new ebLocation(this);
		imagePicker = new ebUIImagePicker(this);
		pixelFormat = ebActivity.getPixelFormat();
		depthFormat = ebActivity.getDepthFormat();
		uiInterfaceOrientation = ebActivity.getUiInterfaceOrientation();
    }
    
    @Override
	protected void onResume()
	{
		super.onResume();
		// Example: a value of 1 gives 1 & 9 = 1, so portrait; a value of 2 gives 0, so sensor
		// landscape. Each request is made only when it differs from the current one.
		if ((uiInterfaceOrientation & 9) != 0) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		else
		{
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
		}
	curOrientation = getRequestedOrientation();
	};
	
    
    
    
    
    
	// video Player
	private void stopMovie() {
		// With no movie showing this does nothing, so a second stop, such as stopVideo after
		// onVideoFinish, has no effect.
		if (videoView != null) {
			group.removeView(videoView);
			videoView = null;
			if (curOrientation != getRequestedOrientation()) {
				setRequestedOrientation(curOrientation);
			}
		}
	}

	private boolean isMoviePlaying() {
		return (videoView != null) ? videoView.isPlaying() : false;
	}

	private void setNoSkip(boolean flag) {
		if (videoView != null) {
			videoView.setNoSkip(flag);
		}
	}

	/**
	 * Unlike onResume, the non-portrait case asks for fixed landscape, not sensor landscape. With
	 * no movie showing the call is ignored; both this and playVideo post to the UI thread in call
	 * order, so calling it after playVideo finds the view.
	 */
	private void setMovieRequestedOrientation(int orientation) {
		if (videoView != null) {
			if ((orientation & 9) != 0) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			else
			{
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
			
		}
	}

	/**
	 * If the asset can't be opened, the trace is printed and the view is still added and stays
	 * until stopMovie.
	 */
	private void playMovie(String fileName) {
		Log.i("", "name="+fileName);
		videoView = new ebVideoView(this);
		videoView.setOnFinishListener(this);
		try {
			AssetFileDescriptor afd = this.getAssets().openFd(fileName);
			videoView.setVideo(afd);			
		} catch (IOException e) {
			e.printStackTrace();
		}
		group.addView(videoView);
		// Asks for the video surface to be layered above the game's GL surface.
		videoView.setZOrderMediaOverlay(true);
	}

	/**
	 * Entry point for native code; fileName is a path inside the app's assets, opened with openFd.
	 */
	public static void playVideo(final String fileName) {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.playMovie(fileName);
				}
			});
		}
	}

	public static void stopVideo() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.stopMovie();
				}
			});
		}
	}

	public static void setVideoRequestedOrientation(final int orientation) {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.setMovieRequestedOrientation(orientation);
				}
			});
		}
	}

	public static void setVideoNoSkip(final boolean flag) {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.setNoSkip(flag);
				}
			});
		}
	}

	/**
	 * Off the UI thread the posted task runs later, so the return value reflects an earlier check,
	 * false on the first call; on the UI thread runOnUiThread runs the task at once and the value
	 * is current.
	 */
	public static boolean isVideoPlaying() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					isPlaying = instance.isMoviePlaying();
				}
			});
		}
		return isPlaying;
	}
	
	/**
	 * Listener callback from ebVideoView: the view is removed on the UI thread, while the native
	 * delegate is called straight away on the calling thread, possibly before the removal.
	 */
	public void onVideoFinish() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.stopMovie();
				}
			});
		}
		onVideoFinishDelegate();
	}
	
	public void onVideoStartPlaying() {
		onVideoStartsPlayingDelegate();
	}
	
	
	
	// location
	private void startLocate() {
		mLocation.startLocation();
	}

	private void stopLocate() {
		mLocation.stopLocation();
	}

	private void setLocateConfig(int desiredAccuracy,double distanceFilter)
	{
		mLocation.setLocateConfig(desiredAccuracy,distanceFilter);
	}

	private String getPlacemarkFromlocation(double latitude,double longitud)
	{
		return mLocation.getPlacemarkFromlocation(latitude, longitud);
	}	

	public static void startLocation() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.startLocate();
				}
			});
		}
	}

	public static void stopLocation() {
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.stopLocate();
				}
			});
		}
	}
	
	/**
	 * Runs on the caller's thread, unlike the other location calls; the new distance filter
	 * applies from the next startLocation.
	 */
	public static void setLocationConfig(int desiredAccuracy,double distanceFilter)
	{
		if (instance != null) {
			instance.setLocateConfig(desiredAccuracy,distanceFilter);
		}
		
	}
	/**
	 * Returns the bare header "[address]\n" without an activity; otherwise the geocoder lookup
	 * runs synchronously on the calling thread.
	 */
	public static String getPlacemark(double latitude,double longitud)
	{
		String placemark="[address]\n";
		if (instance != null) {
			placemark=instance.getPlacemarkFromlocation(latitude, longitud);
		}
		return placemark;
	}
	
	
	
	// 拍照
	public static void openCamera()
	{
		// Posted to the UI thread because the picker shows a dialog.
		if (instance != null) {
			instance.runOnUiThread(new Runnable() {
				public void run() {
					instance.imagePicker.openCamera();
				}
			});
		}
	}
	
	/**
	 * Every result passes through the picker first; a request code it doesn't know still reaches
	 * its cleanup, which deletes any pending camera or crop image.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		
		imagePicker.onActivityResult(requestCode, resultCode, data);
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
