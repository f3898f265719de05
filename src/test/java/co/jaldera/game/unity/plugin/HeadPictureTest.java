/*
 * Drives the head-picture flow under Robolectric: startEditHead opens a source dialog, its button
 * starts the ActTransparent picker, the picker opens the gallery or camera and then ActHeadEdit,
 * and the confirmed crop is uploaded before the game is sent its URL. The tests take each started
 * activity off a shadow's queue and build it themselves, so every step must be consumed in the
 * order it was started. galleryFile is static because the registered content provider reads it
 * when the picker queries the picked URI.
 */
package co.jaldera.game.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.game.unity.plugin.receiver.UploadHeadEventReceiver;
import co.jaldera.game.unity.plugin.ui.ActHeadEdit;
import co.jaldera.game.unity.plugin.ui.ActTransparent;
import co.jaldera.game.unity.plugin.util.cropview.CropImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import testsupport.Await;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The head picture: from startEditHead to the picture the server holds and the URL the game receives. */
@RunWith(RobolectricTestRunner.class)
public class HeadPictureTest {

	private static StandInServer server;
	private static String galleryFile;
	private Activity game;

	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void launchGame() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the test.gallery authority so the URI in the gallery's answer resolves: every
		// query returns one row whose MediaStore DATA column holds galleryFile, whatever the
		// projection or selection; the other methods do nothing.
		ShadowContentResolver.registerProviderInternal("test.gallery", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
				cursor.addRow(new Object[] { galleryFile });
				return cursor;
			}

			public String getType(Uri uri) {
				return "image/jpeg";
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		// the receiver an earlier test's game registered went with that game's activity
		ReflectionHelpers.setStaticField(CallbackCenter.class, "uploadHeadReceiver", null);
		game = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		shadowOf(game).clearNextStartedActivities(); // a launch reminder, when started at lunch or in the evening
		// The assertions read the first message sent to the game, so messages from earlier tests
		// are dropped.
		UnityPlayer.sentMessages.clear();
	}

	/**
	 * Writes a blank ARGB_8888 bitmap of the given size as a JPEG at quality 90 and closes the
	 * stream, so the test controls the picture's dimensions.
	 */
	private static void writeImage(OutputStream out, int width, int height) throws Exception {
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/**
	 * Runs the main looper after the click so that work posted by the click completes before the
	 * caller checks.
	 */
	private static void click(Activity activity, String id) {
		activity.findViewById(LDContextHelper.getId(id)).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** startEditHead, the source dialog's button, and the picker it starts. */
	private ActivityController<ActTransparent> openPicker(String button) {
		CallbackCenter.startEditHead("Player");
		// The dialog is shown from posted work, so the looper must run before getLatestDialog
		// returns it.
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(LDContextHelper.getId(button)).performClick();
		// The click starts the picker from the game; that intent is taken off the game's queue and
		// built with setup, so create, start and resume all run here.
		return Robolectric.buildActivity(ActTransparent.class, shadowOf(game).getNextStartedActivity()).setup();
	}

	/** The gallery or camera the picker opened. */
	private static ShadowActivity.IntentForResult sourceOpened(ActTransparent picker) {
		// Discards the picker's first plain start and returns the start-for-result that follows
		// it, which is the gallery or camera request.
		shadowOf(picker).getNextStartedActivity();
		return shadowOf(picker).getNextStartedActivityForResult();
	}

	/** The gallery answers with the test's own image of the given size. */
	private static void pickFromGallery(ActTransparent picker, int width, int height) throws Exception {
		// A fixed name in the cache directory, so each pick overwrites the previous picture.
		galleryFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg").getPath();
		writeImage(new FileOutputStream(galleryFile), width, height);
		ShadowActivity.IntentForResult gallery = sourceOpened(picker);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		// Answers with RESULT_OK and a URI under test.gallery, which the provider above resolves
		// to galleryFile.
		shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
	}

	/** The crop screen the picker opens, with its crop box placed. */
	private static ActivityController<ActHeadEdit> awaitCropScreen(final ActTransparent picker) throws Exception {
		// Polled, because the picker reads the picture on a worker thread before it starts the
		// crop screen.
		Await.until("the crop screen", () -> shadowOf(picker).peekNextStartedActivity() != null);
		ActivityController<ActHeadEdit> editor = Robolectric.buildActivity(ActHeadEdit.class, shadowOf(picker).getNextStartedActivity()).setup();
		awaitCropBox(editor.get());
		return editor;
	}

	private static CropImageView awaitCropBox(ActHeadEdit editor) throws Exception {
		final CropImageView crop = (CropImageView) editor.findViewById(LDContextHelper.getId("img_crop"));
		// Exactly one overlay means the crop box has been placed, and the tests then read its
		// rectangle.
		Await.until("the crop box", () -> crop.overlays.size() == 1);
		return crop;
	}

	/** Confirms the crop and returns the picture the server then holds, as the game was told. */
	private static Bitmap confirmAndAwaitUpload(ActHeadEdit editor) throws Exception {
		click(editor, "btn_confirm");
		Await.until("the game's message", () -> !UnityPlayer.sentMessages.isEmpty());
		String message = UnityPlayer.sentMessages.get(0);
		// The URL is the text between the first '(' and the final ')', and it is used to fetch the
		// stored PNG from the server.
		assertTrue(message, message.startsWith("Player.NewHeadUpload(http://game.api.example/game/head/"));
		byte[] png = server.plugin.picture(message.substring(message.indexOf('(') + 1, message.length() - 1));
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	@Test
	public void aGalleryPictureIsCroppedRotatedAndUploaded() throws Exception {
		ActivityController<ActTransparent> picker = openPicker("btn_album");
		List<String> permissions = new ArrayList<String>();
		// Collects the broadcast permission of each registered UploadHeadEventReceiver. Two are
		// expected, the game's and the picker's, each requiring the same permission.
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (receiver.broadcastReceiver instanceof UploadHeadEventReceiver) {
				permissions.add(receiver.broadcastPermission);
			}
		}
		assertEquals("the game's and the picker's receivers take this app's broadcasts only",
				Arrays.asList("com.yz.game.ths.permission.BROADCAST", "com.yz.game.ths.permission.BROADCAST"), permissions);
		pickFromGallery(picker.get(), 300, 200);
		ActHeadEdit editor = awaitCropScreen(picker.get()).get();

		// Rotating the 300x200 picture makes it 200 wide and 300 tall, so the square box takes the
		// new short side, 200.
		click(editor, "btn_rotato");
		assertEquals(200, awaitCropBox(editor).overlays.get(0).getCropRect().width());
		Bitmap uploaded = confirmAndAwaitUpload(editor);

		// The 200x200 crop is uploaded at its own size.
		assertEquals(200, uploaded.getWidth());
		assertEquals(200, uploaded.getHeight());
		assertTrue(editor.isFinishing());
		assertTrue("the picker closes", picker.get().isFinishing());
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			assertEquals("the URL and the exit go to this app only", "com.yz.game.ths", sent.getPackage());
		}
	}

	@Test
	public void aCameraPictureIsUploaded() throws Exception {
		ActivityController<ActTransparent> picker = openPicker("btn_camera");
		ShadowActivity.IntentForResult camera = sourceOpened(picker.get());
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is told to write to a FileProvider URI. The test writes the capture itself as
		// newImage.jpg in the game's files directory, where the flow is expected to read it, and
		// answers RESULT_OK with no data.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content://com.yz.game.ths.fileprovider/images/newImage.jpg", output.toString());
		writeImage(new FileOutputStream(new File(game.getFilesDir(), "newImage.jpg")), 400, 400);
		shadowOf(picker.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);

		Bitmap uploaded = confirmAndAwaitUpload(awaitCropScreen(picker.get()).get());
		// The 400x400 capture is uploaded at 256 square, while the 200 crop in the gallery test
		// kept its size.
		assertEquals(256, uploaded.getWidth());
		assertEquals(256, uploaded.getHeight());
	}

	@Test
	public void aSquarePictureOver800PixelsIsShrunk() throws Exception {
		ActivityController<ActTransparent> picker = openPicker("btn_album");
		pickFromGallery(picker.get(), 1000, 1000);
		CropImageView crop = awaitCropBox(awaitCropScreen(picker.get()).get());
		// 1000 is over 800, so the picture is read at half size, 500x500, and the square box
		// covers all of it.
		assertEquals("read at half size", 500, crop.overlays.get(0).getCropRect().width());
	}

	@Test
	public void aPictureUnder72PixelsIsRefused() throws Exception {
		ActivityController<ActTransparent> picker = openPicker("btn_album");
		// 100x60 has a short side of 60, below 72, so the picker refuses it with a toast instead
		// of opening the crop screen.
		pickFromGallery(picker.get(), 100, 60);

		// the picker finishes on its worker thread, then posts the toast
		Await.until("the refusal", () -> picker.get().isFinishing() && ShadowToast.getTextOfLatestToast() != null);
		assertEquals(game.getString(LDContextHelper.getString("event_state_pickedPicFail_HeadSize")), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theCropScreenWithoutAPictureOnlyCloses() {
		// Built without an intent, so there is no picture: rotate and confirm must not fail
		// without one, and reselect leaves the screen finishing.
		ActHeadEdit editor = Robolectric.buildActivity(ActHeadEdit.class).setup().get();
		click(editor, "btn_rotato");
		click(editor, "btn_confirm");
		click(editor, "btn_reselect");
		assertTrue(editor.isFinishing());
	}

	@Test
	public void reselectGoesBackToThePickerAndAFailedUploadIsRetried() throws Exception {
		ActivityController<ActTransparent> picker = openPicker("btn_album");
		pickFromGallery(picker.get(), 200, 200);
		ActivityController<ActHeadEdit> editor = awaitCropScreen(picker.get());
		// Stops the picker as it would be beneath the crop screen, so that bringing it back after
		// reselect replays restart, start and resume.
		picker.pause().stop();
		click(editor.get(), "btn_reselect");
		assertTrue(editor.get().isFinishing());
		picker.restart().start().resume();
		pickFromGallery(picker.get(), 200, 200);
		ActHeadEdit second = awaitCropScreen(picker.get()).get();

		String host = System.getProperty("ld.http.host");
		System.setProperty("ld.http.host", "http://127.0.0.1:1");
		click(second, "btn_confirm");
		Await.until("the network error", () -> second.findViewById(LDContextHelper.getId("group_error")).isShown());
		System.setProperty("ld.http.host", host);
		click(second, "group_error");
		Await.until("the game's message", () -> !UnityPlayer.sentMessages.isEmpty());
		assertTrue(second.isFinishing());
	}
}
