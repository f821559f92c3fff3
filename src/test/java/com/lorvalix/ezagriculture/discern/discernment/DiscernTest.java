/*
 * Drives the pest and disease identification screen with a Robolectric camera and native graphics.
 * The @Before step registers a back camera and grants camera and storage permissions; discern
 * opens DiscernActivity from home and waits until the SimpleCamera view is opaque and above the
 * swipe view. shoot takes the Camera object from SimpleCamera's private field, feeds it a preview
 * frame of one grey level, taps the shutter and waits for the thumbnail count; identify taps start
 * and returns the result names read by resultNames. One test swaps the static
 * Services.flowerService for a client with an extra interceptor and restores it in finally, since
 * the field is shared with all later tests.
 */
package com.lorvalix.ezagriculture.discern.discernment;

import static com.lorvalix.ezagriculture.Steps.next;
import static com.lorvalix.ezagriculture.Steps.root;
import static com.lorvalix.ezagriculture.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lorvalix.ezagriculture.HostedTest;
import com.lorvalix.ezagriculture.R;
import com.lorvalix.ezagriculture.Steps;
import com.lorvalix.ezagriculture.discern.activity.ChooseImageActivity;
import com.lorvalix.ezagriculture.discern.iflowercamera.SimpleCamera;
import com.lorvalix.ezagriculture.discern.network.HblFlowerService;
import com.lorvalix.ezagriculture.net.Services;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import okhttp3.OkHttpClient;
import okio.Buffer;
import retrofit2.Retrofit;

/** 病虫害识别: the home tab's scan icon, photos from the camera or the gallery, the combined result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscernTest extends HostedTest {
    /**
     * Every pest name a result may show; containsAll passes when each shown name is in this list.
     */
    private static final List<String> PESTS = Arrays.asList("蚜虫", "稻飞虱", "玉米螟", "棉铃虫", "小菜蛾", "红蜘蛛");

    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // Camera 0 is registered as back-facing with orientation 90, so the screen finds a back
        // camera to open.
        ShadowCamera.addCameraInfo(0, info);
        // Camera and storage write are granted up front because Robolectric denies runtime
        // permissions until granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Activity discern() {
        Activity home = Steps.home(0);
        tap(home.findViewById(R.id.title_left_btn));
        Activity discern = next(home, DiscernActivity.class);
        // Waits up to 20 seconds for a camera view whose alpha has reached about 1; 0.99 leaves
        // room for float rounding at the end of a fade.
        assertTrue("camera shows", idleUntil(() -> camera(discern) != null && camera(discern).getAlpha() >= 0.99f, 20000));
        ViewGroup screen = (ViewGroup) camera(discern).getParent();
        // A higher child index is drawn later, so the camera must sit above the swipe view in the
        // same parent.
        assertTrue("camera over the ball", screen.indexOfChild(camera(discern)) > screen.indexOfChild(discern.findViewById(R.id.fdSwipeView)));
        return discern;
    }

    private static SimpleCamera camera(Activity discern) {
        // The first SimpleCamera in the window, or null while none exists yet, so callers can keep
        // polling.
        List<SimpleCamera> cameras = Steps.views(root(discern), SimpleCamera.class);
        return cameras.isEmpty() ? null : cameras.get(0);
    }

    @Test
    public void photosFromTheCameraAreIdentifiedTogether() throws Exception {
        Activity discern = discern();
        // Two photos of different grey levels; the second call expects two thumbnails.
        shoot(discern, 40, 1);
        shoot(discern, 100, 2);
        List<String> names = identify(discern);
        assertTrue(names.toString(), PESTS.containsAll(names));

        // The first back press only hides the result panel; the second one finishes the activity.
        discern.onBackPressed();
        assertTrue(idleUntil(() -> !discern.findViewById(R.id.discern_result_layout).isShown(), 5000));
        assertFalse(discern.isFinishing());
        discern.onBackPressed();
        assertTrue(discern.isFinishing());
    }

    @Test
    public void diseaseOfTheChosenPlantIsIdentified() throws Exception {
        Activity discern = discern();
        // The disease button shows the plant category panel, and back hides it without leaving the
        // screen.
        tap(discern.findViewById(R.id.tv_sick));
        View plants = discern.findViewById(R.id.discern_category_layout);
        assertTrue(plants.isShown());
        discern.onBackPressed();
        assertTrue(idleUntil(() -> !plants.isShown(), 5000));
        assertFalse(discern.isFinishing());
        tap(discern.findViewById(R.id.discern_selected_plant));
        tap(plants, "小麦");
        // Choosing 小麦 in the panel sets the selected plant label, and the identification below
        // must then give wheat disease names only.
        assertEquals("小麦", ((TextView) discern.findViewById(R.id.discern_selected_plant)).getText().toString());
        shoot(discern, 90, 1);
        List<String> names = identify(discern);
        assertTrue(names.toString(), Arrays.asList("小麦条锈病", "白粉病").containsAll(names));
    }

    @Test
    public void photosSentAgainForAPlantAreIdentifiedOnceAllHaveAnswered() throws Exception {
        Activity discern = discern();
        shoot(discern, 40, 1);
        shoot(discern, 100, 2);
        // The first photo sent again answers last; the request for the result counts the logs.
        AtomicBoolean slow = new AtomicBoolean(true);
        // An array so the interceptor lambda can write the count it reads.
        int[] logs = {0};
        // Services.retrofit is a private static field, so it is read by reflection with a null
        // target.
        Field field = Services.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        HblFlowerService served = Services.flowerService;
        // The new service shares the existing Retrofit setup and OkHttp client settings, adding
        // only an interceptor in front of the calls.
        Services.flowerService = retrofit.newBuilder().client(((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            // getAndSet(false) returns true only on the first call, so only the first classify
            // request is held back.
            if (path.endsWith("/sickclassify") && slow.getAndSet(false)) {
                // Parks the OkHttp thread for 1,500,000,000 ns, that is 1.5 seconds, before
                // letting the request go on.
                LockSupport.parkNanos(1_500_000_000L);
            } else if (path.endsWith("/sickclassify/result")) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                // Counts the entries of classifyLogs in the result request's JSON body; 2 means
                // both photos were included.
                logs[0] = JsonParser.parseString(body.readUtf8()).getAsJsonObject().getAsJsonArray("classifyLogs").size();
            }
            return chain.proceed(chain.request());
        }).build()).build().create(HblFlowerService.class);
        try {
            tap(discern.findViewById(R.id.tv_sick));
            // Choosing 小麦 sends the photos taken so far again for that plant.
            tap(discern.findViewById(R.id.discern_category_layout), "小麦");
            assertTrue(idleUntil(() -> !resultNames(discern).isEmpty(), 20000));
            assertEquals("both photos identified", 2, logs[0]);
        } finally {
            // Restored in finally so later tests use the original service even when an assertion
            // fails.
            Services.flowerService = served;
        }
    }

    @Test
    public void deletedPhotoStaysOutWhenThePhotosAreIdentifiedAgain() throws Exception {
        Activity discern = discern();
        shoot(discern, 40, 1);
        // The result for a single photo of grey 40 is kept for comparison below.
        List<String> kept = identify(discern);
        discern.onBackPressed();

        // After the result was closed the thumbnails start again from none, so this photo expects
        // a count of 1.
        shoot(discern, 40, 1);
        shoot(discern, 200, 2);
        // findViewById returns the first matching delete button in the thumbnail list, and that
        // photo is removed.
        tap(discern.findViewById(R.id.discern_tokenPictures).findViewById(R.id.cancel_upload_photo_iv));
        assertEquals(1, thumbnails(discern));
        tap(discern.findViewById(R.id.tv_sick));
        // Switching to disease and back to insects identifies the remaining photo again.
        tap(discern.findViewById(R.id.tv_insect_sick));
        View start = discern.findViewById(R.id.discern_start);
        // The start button being enabled again marks the end of that identification.
        assertTrue("identified again", idleUntil(start::isEnabled, 20000));
        // The result must equal the single-photo one from before, so the deleted photo took no
        // part.
        assertEquals(kept, identify(discern));
    }

    /** Supplies a preview frame of one grey level and takes a photo of it, until it is classified. */
    private static void shoot(Activity discern, int grey, int count) throws ReflectiveOperationException {
        // The camera object is the one SimpleCamera opened, read from its private field.
        Camera camera = opened(camera(discern));
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 preview frame takes width × height × 3 / 2 bytes; for a 640 by 480 preview
        // that is 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte gets the same value, so the frame is one flat level.
        Arrays.fill(frame, (byte) grey);
        // The shadow camera hands the frame to the preview callback that the camera view
        // registered.
        shadowOf(camera).invokePreviewCallback(frame);
        View takePic = discern.findViewById(R.id.take_pic);
        // The shutter is enabled only once a frame has been received, so the tap waits for that.
        assertTrue(idleUntil(takePic::isEnabled, 20000));
        tap(takePic);
        // Done when the thumbnail count reaches the expected number and the shutter is enabled
        // again for the next photo.
        assertTrue("photo " + count + " classified", idleUntil(() -> thumbnails(discern) == count && takePic.isEnabled(), 20000));
    }

    /** Taps 开始识别 and returns the names of the combined result. */
    private static List<String> identify(Activity discern) {
        View start = discern.findViewById(R.id.discern_start);
        // The start button must be visible and enabled before it is tapped.
        assertTrue(start.isShown() && start.isEnabled());
        tap(start);
        // The assertion message includes the result panel's texts, so a failure shows what was on
        // screen.
        assertTrue("result shows: " + visibleTexts(discern.findViewById(R.id.discern_result_layout)), idleUntil(() -> !resultNames(discern).isEmpty(), 20000));
        return resultNames(discern);
    }

    @Test
    public void galleryPictureIsCroppedAndIdentified() throws Exception {
        ComponentName cropper = new ComponentName("com.android.camera", "com.android.camera.CropImage");
        // An activity for the crop action is registered in the shadow package manager so the crop
        // intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cropper);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cropper, crop);

        Activity discern = discern();
        tap(discern.findViewById(R.id.gallery));
        // The gallery button starts ChooseImageActivity for a result, which is answered by hand
        // below.
        ShadowActivity.IntentForResult choose = shadowOf(discern).getNextStartedActivityForResult();
        assertEquals(ChooseImageActivity.class.getName(), choose.intent.getComponent().getClassName());
        File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "leaf.jpg"), 0xFF2E7D32);
        // The chosen picture's path is returned through the SELECTED_IMAGE extra.
        shadowOf(discern).receiveResult(choose.intent, Activity.RESULT_OK,
                new Intent().putExtra(ChooseImageActivity.SELECTED_IMAGE, picked.getAbsolutePath()));

        // The picked picture is then sent to the crop action for a result.
        ShadowActivity.IntentForResult cropping = shadowOf(discern).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        // The crop intent's output extra names the file the screen will read, so the test writes a
        // picture there before answering.
        Uri output = cropping.intent.getParcelableExtra("output");
        picture(new File(output.getPath()), 0xFF8BC34A);
        // An empty result intent is enough, since the cropped picture is read from the output
        // file.
        shadowOf(discern).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent());

        View start = discern.findViewById(R.id.discern_start);
        // The cropped picture counts as classified once it has a thumbnail and the start button is
        // visible and enabled.
        assertTrue("picture classified", idleUntil(() -> thumbnails(discern) == 1 && start.isShown() && start.isEnabled(), 20000));
        List<String> names = identify(discern);
        assertTrue(names.toString(), PESTS.containsAll(names));
    }

    private static File picture(File file, int color) throws IOException {
        // Parent directories are created first, since the output path may not exist yet.
        file.getParentFile().mkdirs();
        // A 299 by 299 bitmap filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(299, 299, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream even if compressing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int thumbnails(Activity discern) {
        // The thumbnail count is the item count of the photo list's adapter.
        androidx.recyclerview.widget.RecyclerView list = discern.findViewById(R.id.discern_tokenPictures);
        return list.getAdapter().getItemCount();
    }

    private static List<String> resultNames(Activity discern) {
        List<String> names = new java.util.ArrayList<>();
        for (TextView name : Steps.views(discern.findViewById(R.id.discern_result_layout), TextView.class)) {
            // Only shown name views inside the result panel count, so hidden rows are left out.
            if (name.getId() == R.id.identify_item_name && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        // Empty while no result is shown, which the idleUntil checks above wait on.
        return names;
    }

    private static Camera opened(SimpleCamera view) throws ReflectiveOperationException {
        // mCamera is private, so it is read by reflection.
        Field field = SimpleCamera.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        return (Camera) field.get(view);
    }
}
