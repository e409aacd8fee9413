/*
 * Lets the player take or pick a photo, crops it square and passes it to native code as JPEG bytes
 * at a size native code sets. openCamera shows a two-item dialog that starts the camera, writing
 * into a new media-store row, or the gallery; ebActivity forwards each activity result here. A
 * camera or gallery result starts a crop into another new row, and the crop result is decoded,
 * scaled to imageWidth by imageHeight and passed to imagePickerController on the UI thread. The
 * pending URIs live in static fields of ImageUtils that link each request to its result.
 */
package org.pelmeZa.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.evvovia.kkcq.uc.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ebUIImagePicker {
	native public static void imagePickerController(byte[] input,int length);
	native public static int imageWidth();
	native public static int imageHeight();
	
	private Activity mActivity;
	
	public ebUIImagePicker(Activity context) {
		mActivity = context;
	}
	
	/**
	 * Item 0 of R.array.camera starts the camera and item 1 the gallery, so the array's order must
	 * match the switch; the back button only closes the dialog.
	 */
	public void openCamera()
	{
		// 弹出对话选择框
		new AlertDialog.Builder(mActivity).setItems(R.array.camera,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					switch(which)
					{
						case 0:
							ImageUtils.openCameraImage(mActivity);
							break;
						case 1:
							ImageUtils.openLocalImage(mActivity);
							break;
						default:
							break;
					}
		        
				}
			}).setNegativeButton(R.string.back, null).show();
	}
	
	/**
	 * The returns on gallery and camera success skip the cleanup below, because the temporary
	 * images are still needed until the crop result arrives.
	 */
	public void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		switch(requestCode)
		{
			case ImageUtils.GET_IMAGE_FROM_PHONE:
				// 调取出相册 并返回的结果
				if (data != null && data.getData() != null && resultCode == Activity.RESULT_OK) {
					ImageUtils.cropImage(mActivity, data.getData());
					return;
				}
				break;
			case ImageUtils.GET_IMAGE_BY_CAMERA:
				// 调起相机 并返回结果
				if(ImageUtils.imageUriFromCamera != null && resultCode == Activity.RESULT_OK) {
					ImageUtils.cropImage(mActivity, ImageUtils.imageUriFromCamera);
					return;
				}
				break;
			case ImageUtils.CROP_IMAGE:
				// 剪切图片 并返回结果
				if(ImageUtils.cropImageUri != null && resultCode == Activity.RESULT_OK) {
					// getPicData runs before the cleanup below, so it reads the crop file before
					// that file is deleted.
					getPicData();
				}
				break;
			default:
				break;
		}
		
		// Reached after a crop or a failed step; deletes the camera photo and the crop output with
		// their media store rows, then clears both URIs so the next pick starts clean.
		if(null != ImageUtils.imageUriFromCamera) {
			// 删除原始照片
			String tmpPath = getPathFromUri(ImageUtils.imageUriFromCamera);
			// A null path, when no row is found, skips deleting the file and the row, but the URI
			// is still cleared.
			if (tmpPath != null) {
				File tmpFile = new File(tmpPath);
				if (tmpFile.exists())  tmpFile.delete();
				mActivity.getContentResolver().delete(ImageUtils.imageUriFromCamera, null, null);
			}
			ImageUtils.imageUriFromCamera = null;
		}
			
		if(null != ImageUtils.cropImageUri) {
			// 删除裁切后的照片
			String tmpPath = getPathFromUri(ImageUtils.cropImageUri);
			if (tmpPath != null) {
				File tmpFile = new File(tmpPath);
				if (tmpFile.exists())  tmpFile.delete();
				mActivity.getContentResolver().delete(ImageUtils.cropImageUri, null, null);
			}
			ImageUtils.cropImageUri = null;
		}
	}
	
	// 获取剪切后的图片数据
	private void getPicData()
	{
		try {
			ContentResolver cr = mActivity.getContentResolver();
			InputStream inputStream = cr.openInputStream(ImageUtils.cropImageUri);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the size, so no pixel memory is allocated.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, opts);
			inputStream.close(); 
		        
			int width = imageWidth();
			int height = imageHeight();
			float wsale = (float)opts.outWidth / width;
			float hsale = (float)opts.outHeight / height;
			// Example: a 1000x800 crop with a 200x200 target gives ratios 5.0 and 4.0, so
			// inSampleSize 4 decodes about 250x200, which the scale below then fits. A crop
			// smaller than the target truncates to 0, which the decoder treats as 1.
			opts.inSampleSize = (int)Math.min(wsale, hsale);
		        
			opts.inJustDecodeBounds = false;
			// Reopened because the first decode used up the stream.
			inputStream = cr.openInputStream(ImageUtils.cropImageUri);
			Bitmap photo = BitmapFactory.decodeStream(inputStream, null, opts);
			inputStream.close(); 
		        
			// Stretches to exactly width by height; the aspect ratio stays only when the target is
			// square like the crop.
			photo = Bitmap.createScaledBitmap(photo, width, height, true);
		    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		    // Quality 90; native code receives compressed JPEG bytes, not raw pixels.
		    photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		        
		    mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// length always equals the array size.
					imagePickerController(stream.toByteArray(),stream.size());
				}
			});
		    
		} catch (Exception e) {
			// Any failure, including a null bitmap from an unreadable file, is only printed, and
			// native code receives nothing.
			e.printStackTrace();
		}
	}
	
	public static class ImageUtils {
		/**
		 * onActivityResult tells the three steps apart by these request codes.
		 */
		public final static int GET_IMAGE_FROM_PHONE = 5002;// 打开相册的请求ID
		public final static int GET_IMAGE_BY_CAMERA = 5001;// 开照相机的请求ID
		public final static int CROP_IMAGE = 5003;// 作剪切的请求ID
		// 照片路径
		public static Uri imageUriFromCamera = null;
		/**
		 * Each URI is set when its step starts and read when its result comes back; being static,
		 * they allow one pick in progress at a time.
		 */
		public static Uri cropImageUri = null;
		
		
		/**
		 * 打开系统相机
		 */
		public static void openCameraImage(final Activity activity) {
			// The row is created before launching, so the camera writes straight into it and the
			// result needs no data intent.
			imageUriFromCamera = createImagePathUri(activity);
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera); // 指定输出的地址
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5); // 录制的视频质量 0-1
				activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * 打开图库
		 */
		public static void openLocalImage(final Activity activity) {
			// No temporary row is made for the gallery; the returned URI goes straight to
			// cropImage.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
		}
		/**
		 * 裁切图片
		 * @param activity
		 * @param srcUri
		 */
		public static void cropImage(final Activity activity, final Uri srcUri) {
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// A fresh row is made for each crop, and with return-data false the crop
					// writes its file there instead of returning a bitmap; aspectX and aspectY of
					// 1 ask for a square.
					cropImageUri = createImagePathUri(activity);
			    	Intent intent = new Intent("com.android.camera.action.CROP");
			    	intent.setDataAndType(srcUri, "image/*");
			    	intent.putExtra("crop", "true");
			    	intent.putExtra("aspectX", 1);
			    	intent.putExtra("aspectY", 1);
			    	intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
			    	intent.putExtra("return-data", false);
			    	activity.startActivityForResult(intent, CROP_IMAGE);
				}
			});
			
		}
		
	    /**
	     * 创建一条图片地址uri，用于保存拍照后的照片
	     * @param context
	     * @return 图片的uri
	     */
	    private static Uri createImagePathUri(Context context){
	        Uri imageFilePath = null;
	        String status = Environment.getExternalStorageState();
	        // Names use the pattern yyyyMMdd_HHmmss, so two images in the same second share a
	        // display name, though each insert makes its own row and URI.
	        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
	        long time = System.currentTimeMillis();
	        String imageName = timeFormatter.format(new Date(time));
	        // ContentValues是我们希望这条记录被创建时包含的数据信息
	        ContentValues values = new ContentValues(3);
	        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
	        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
	        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
	        // The external media store is used when storage is mounted, otherwise the internal
	        // one; the URI from insert is returned as is.
	        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
	            imageFilePath = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	        }else{
	            imageFilePath = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
	        }
	        Log.i("", "生成的照片输出路径："+imageFilePath);
	        return imageFilePath;
	    }
	}

	/**
	 * Reads the DATA column of the row behind the URI; the Video and Images DATA constants name
	 * the same column. Returns null when the cursor has no row.
	 */
	public String getPathFromUri(Uri uri) {
		String[] proj = {MediaStore.Video.Media.DATA};
		Cursor actualimagecursor = mActivity.getContentResolver().query(uri, proj, null, null, null);
		String img_path = null;
		
		if (actualimagecursor.moveToFirst()) {
			int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			img_path = actualimagecursor.getString(actual_image_column_index);
		}
		actualimagecursor.close();
		
		return img_path;
	}

	
}
