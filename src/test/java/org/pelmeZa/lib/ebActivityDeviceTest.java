/*
 * Launches the game as an ebActivity with external storage mounted and drives its device statics
 * the way the native side would: location updates, reverse geocoding, the camera or gallery photo
 * picker with its crop step, the keep-screen-on flag and the start orientation. Results reach the
 * game through NativeCalls, and Android services are observed through Robolectric shadows. The
 * picker tests replay the result of each started intent in order, the pick first and then the
 * crop. They check that the picker's temporary files and stored URIs are cleared both on success
 * and on cancel.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;

import com.evvovia.tetris.Host;

import org.cocos2dx.natives.NativeCalls;
import org.cocos2dx.natives.ShadowEbActivity;
import org.cocos2dx.natives.ShadowEbUIImagePicker;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Location, the photo picker and the screen, as the native side and the host call them. */
@RunWith(RobolectricTestRunner.class)
public class ebActivityDeviceTest {
	private ebActivity game;

	/** The device's geocoder, answering with the matches a test gives it. */
	@Implements(Geocoder.class)
	public static class GeocoderWithMatches {
		static List<Address> matches = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return matches;
		}
	}

	@Before
	public void launch() throws Exception {
		// Set before launching so the activity starts with external storage mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game = Host.launchGame();
	}

	@Test
	public void locationReportsFixesFromBothProvidersUntilStopped() throws Exception {
		// Both location permissions are granted before startLocation registers with the providers.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
		// The second argument becomes the minimum update distance in metres of both the GPS and
		// the network requests, here 25.0.
		ebActivity.setLocationConfig(0, 25.0);
		ebActivity.startLocation();
		assertEquals(25.0f, shadowOf(manager).getLegacyLocationRequests(LocationManager.GPS_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0);
		assertEquals(25.0f, shadowOf(manager).getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		// A GPS fix at 31.23, 121.47 reaches the native side as latitude, then longitude.
		shadowOf(manager).simulateLocation(fix);
		Host.await(() -> NativeCalls.last("onGetLocationCoordinate2D") != null);
		assertEquals(List.of(31.23, 121.47), NativeCalls.last("onGetLocationCoordinate2D"));
		ebActivity.stopLocation();
		// stopLocation leaves no location listener registered.
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	@Config(shadows = GeocoderWithMatches.class)
	public void placemarkGivesTheFirstMatchOrOnlyTheHeader() throws Exception {
		// Address lines are joined with a space after each, giving "人民广场 1号 ", and fields left
		// unset print as null, as postalCode does.
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "人民广场");
		address.setAddressLine(1, "1号");
		address.setCountryName("中国");
		address.setLocality("上海");
		// The first address in the list supplies every field checked below.
		GeocoderWithMatches.matches = List.of(address, new Address(Locale.US));
		String placemark = ebActivity.getPlacemark(31.23, 121.47);
		assertTrue(placemark.startsWith("[address]\nname=人民广场 1号 \ncountry=中国\npostalCode=null\n"));
		assertTrue(placemark.contains("\nlocality=上海\n"));
		// With no matches, or with no running instance, only the header line remains.
		GeocoderWithMatches.matches = new ArrayList<Address>();
		assertEquals("[address]\n", ebActivity.getPlacemark(31.23, 121.47));
		ebActivity.instance = null;
		assertEquals("[address]\n", ebActivity.getPlacemark(31.23, 121.47));
	}

	/**
	 * openCamera shows a two-item chooser, camera first and gallery second, with a negative button
	 * to go back.
	 */
	private AlertDialog openPicker() {
		ebActivity.openCamera();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"拍照", "从相册选择"}, shadowOf(dialog).getItems());
		assertEquals("返回", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		return dialog;
	}

	@Test
	public void cameraPhotoIsCroppedScaledAndHandedToTheGame() throws Exception {
		shadowOf(openPicker()).clickOnItem(0);
		// The camera intent carries an output Uri for the photo, and the crop that follows works
		// on that same Uri.
		IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertNotNull(photo);
		shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(photo, crop.intent.getData());
		Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		// The test writes both files itself: a one-byte photo and a 320 x 240 PNG in place of the
		// crop result.
		File photoFile = new File(game.imagePicker.getPathFromUri(photo));
		File cropFile = new File(game.imagePicker.getPathFromUri(cropped));
		photoFile.getParentFile().mkdirs();
		Files.write(photoFile.toPath(), new byte[] {1});
		try (FileOutputStream out = new FileOutputStream(cropFile)) {
			Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// On the crop result the image is scaled to the picker's width and height and sent to the
		// native side as JPEG bytes plus their length, and both temporary files are deleted.
		shadowOf(game).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		Host.await(() -> NativeCalls.last("imagePickerController") != null);
		byte[] jpeg = (byte[]) NativeCalls.last("imagePickerController").get(0);
		assertEquals(jpeg.length, NativeCalls.last("imagePickerController").get(1));
		Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(ShadowEbUIImagePicker.width, sent.getWidth());
		assertEquals(ShadowEbUIImagePicker.height, sent.getHeight());
		assertFalse(photoFile.exists());
		assertFalse(cropFile.exists());
	}

	@Test
	public void galleryImageGoesToTheCropAndCancelledStepsCleanUp() throws Exception {
		// The gallery item starts a GET_CONTENT request for images, and the picked content Uri
		// goes to the crop unchanged.
		shadowOf(openPicker()).clickOnItem(1);
		IntentForResult gallery = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(game).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(picked, crop.intent.getData());
		Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File cropFile = new File(game.imagePicker.getPathFromUri(cropped));
		cropFile.getParentFile().mkdirs();
		Files.write(cropFile.toPath(), new byte[] {1});
		// A cancelled crop deletes its prepared output file, clears cropImageUri and reports
		// nothing to the native side.
		shadowOf(game).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		assertFalse(cropFile.exists());
		assertNull(ebUIImagePicker.ImageUtils.cropImageUri);
		assertNull(NativeCalls.last("imagePickerController"));

		// A camera cancelled after its photo's entry left the media store.
		shadowOf(openPicker()).clickOnItem(0);
		IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
		// The camera output's media-store entry is deleted before cancelling, and
		// imageUriFromCamera must still be cleared.
		game.getContentResolver().delete((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null);
		shadowOf(game).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertNull(ebUIImagePicker.ImageUtils.imageUriFromCamera);
	}

	@Test
	public void autoLockTogglesKeepScreenOn() throws Exception {
		// setAutoLock(false) sets FLAG_KEEP_SCREEN_ON on the window, and setAutoLock(true) clears
		// it.
		ebDevice.setAutoLock(false);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ebDevice.setAutoLock(true);
		assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void resumePicksTheEnginesOrientation() throws Exception {
		// The default engine orientation gives sensor landscape; engine value 8 on a fresh launch
		// gives portrait, and the finally block puts back 2 for the other tests.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
		ShadowEbActivity.uiInterfaceOrientation = 8;
		try {
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Host.launchGame().getRequestedOrientation());
		} finally {
			ShadowEbActivity.uiInterfaceOrientation = 2;
		}
	}
}
