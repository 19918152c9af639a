/*
 * Tests the QR scanner screen under Robolectric with a shadow back camera. showFrame draws a QR
 * code of the given text into an NV21 buffer the size of the preview, advances the main looper,
 * and hands the buffer to the camera's preview callback. The tests cover returning a scan to a
 * calling fragment across recreation, toggling the flashlight, and releasing the camera and wake
 * lock on stop. They also cover the granted, denied and permanently denied permission paths,
 * results shown when there is no caller, and a camera that fails to open. Helpers read the view's
 * private camera by reflection and answer the permission request the scanner made.
 */
package com.zaltalio.expinquiry.module.qrscan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.PowerManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.module.browser.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static com.zaltalio.expinquiry.Screens.idle;
import static com.zaltalio.expinquiry.Screens.snackbarText;
import static com.zaltalio.expinquiry.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QRScannerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test and registers camera 0 as back-facing, so the scanner finds a back
     * camera to open.
     */
    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void scannedNumberReturnsToTheCaller() {
        // Granting before setup means the scanner needs no permission request and opens the camera
        // on resume.
        shadowOf(app).grantPermissions(QRScannerFragment.requiredPermissions);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Caller caller = new Caller();
        // commitNow attaches the caller synchronously so it can start the scanner at once.
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();

        // 12345 is the request code the Caller checks in onActivityResult.
        QRScannerActivity.start(caller, 12345);
        // The host only records the request; the test builds the scanner from this intent so it
        // carries whatever the caller put in it.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // Turned (recreated) before the scan, the scanner still answers the caller.
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, request).setup().recreate().get();
        showFrame(scanner, "1234567890");
        waitFor(scanner::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The host routes the scanner's result intent to the caller fragment, which reads the text
        // from the intent's action.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("1234567890", caller.scanned);
    }

    @Test
    public void fabTurnsTheFlashlightOnAndOff() {
        shadowOf(app).grantPermissions(QRScannerFragment.requiredPermissions);
        // Declares a camera flash so the fab can switch the torch.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityController<QRScannerActivity> controller = Robolectric.buildActivity(QRScannerActivity.class).setup();
        Camera camera = camera(controller.get());
        // The camera must list "off" and "torch" for the modes asserted below to be set.
        shadowOf(camera.getParameters()).setSupportedFlashModes("off", "torch");
        // Robolectric creates no real surface, so the preview's surfaceCreated callbacks are
        // called by hand, as a real surface would trigger them.
        SurfaceView preview = ReflectionHelpers.getField(controller.get().findViewById(R.id.zxing_view), "mPreview");
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(preview.getHolder());
        FloatingActionButton fab = controller.get().findViewById(R.id.fab);

        // Each click flips the flash mode and the icon: with the torch on, the fab shows the
        // flash-off icon.
        fab.performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_off_white_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_on_white_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());

        // Leaving the screen with the flash off lets the camera and the wake lock go.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // The wake lock is held while the screen is showing.
        assertTrue(wakeLock.isHeld());
        controller.pause().stop();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void grantedPermissionsStartCameraAndScanning() {
        // No permissions are granted, so resuming makes the scanner ask for them.
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        answerPermissionRequest(scanner, true);

        // The camera is open (showFrame asserts it) and its frames are scanned.
        showFrame(scanner, "SF1234567890");
        // The snackbar ends with the decoded text.
        waitFor(() -> snackbarText(scanner.findViewById(R.id.coordinator_layout)).endsWith("SF1234567890"));
    }

    @Test
    public void deniedPermissionsGetARationaleSnackbarThatAsksAgain() {
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        // Rationale flags make the denial count as temporary, which leads to the rationale path
        // rather than the settings path of the next test.
        for (String permission : QRScannerFragment.requiredPermissions)
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        ShadowActivity.PermissionsRequest first = answerPermissionRequest(scanner, false);

        // With the camera denied, the fab shows the torch rationale snackbar instead of toggling
        // the flash.
        scanner.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(scanner.getString(R.string.rationale_grant_torch), snackbarText(scanner.findViewById(R.id.coordinator_layout)));
        // Its action opens the camera-and-storage rationale dialog, and confirming asks for the
        // permissions again.
        snackbarAction(scanner).performClick();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.rationale_camera_and_storage),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The check compares references: a different request object means the permissions were
        // asked for a second time.
        assertTrue(shadowOf(scanner).getLastRequestedPermission() != first);
    }

    @Test
    public void permanentlyDeniedPermissionsGetASnackbarOpeningAppSettings() {
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        // Without rationale flags the denial counts as permanent, so the snackbar offers app
        // settings.
        answerPermissionRequest(scanner, false);

        assertEquals(scanner.getString(R.string.open_app_settings_to_grant_permission), snackbarText(scanner.findViewById(R.id.coordinator_layout)));
        snackbarAction(scanner).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming opens the system application-details settings screen.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(scanner).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutCallerAUrlOffersTheBrowserAndOtherTextIsShown() {
        shadowOf(app).grantPermissions(QRScannerFragment.requiredPermissions);
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();

        // With no caller, a URL result gets a snackbar whose action opens BrowserActivity.
        showFrame(scanner, "https://example.com/parcel");
        waitFor(() -> snackbarText(scanner.findViewById(R.id.coordinator_layout)).contains("https://example.com/parcel"));
        snackbarAction(scanner).performClick();
        Intent browser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());

        // Scanning goes on after a result, and plain text is only shown.
        showFrame(scanner, "1234567890");
        waitFor(() -> snackbarText(scanner.findViewById(R.id.coordinator_layout)).equals("扫描结果：1234567890"));
        // Without a caller the scanner stays open instead of returning a result.
        assertFalse(scanner.isFinishing());
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void withoutCallerACameraErrorIsShown() {
        shadowOf(app).grantPermissions(QRScannerFragment.requiredPermissions);
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class).setup().get();
        // Drains the looper so the error snackbar from the failed open is showing.
        idle();
        assertEquals("调用摄像头失败", snackbarText(scanner.findViewById(R.id.coordinator_layout)));
    }

    /** A camera held by another app: opening it fails as on a device. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            // Throws for every camera id.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /**
     * Acts as the scanner's caller: it keeps the action string of an OK result for request code
     * 12345 and ignores every other result.
     */
    public static class Caller extends Fragment {
        /**
         * Null until a matching result arrives.
         */
        String scanned;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 12345 && resultCode == Activity.RESULT_OK)
                scanned = data.getAction();
        }
    }

    /** Answers the system permission dialog the scanner asked for on resume. */
    private ShadowActivity.PermissionsRequest answerPermissionRequest(QRScannerActivity scanner, boolean grant) {
        // Fails the test if the scanner has not asked for permissions yet.
        ShadowActivity.PermissionsRequest request = shadowOf(scanner).getLastRequestedPermission();
        assertNotNull(request);
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant)
            shadowOf(app).grantPermissions(request.requestedPermissions);
        // Clears activities recorded so far, so callers see only what the answer starts.
        shadowOf(scanner).clearNextStartedActivities();
        // Delivers the answer directly, as the system dialog would, with the scanner's own request
        // code.
        scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        return request;
    }

    private static Camera camera(QRScannerActivity scanner) {
        // Reads the ZXingView's private mCamera; null means the camera was never opened, and the
        // assert turns that into a failure.
        Camera camera = ReflectionHelpers.getField(scanner.findViewById(R.id.zxing_view), "mCamera");
        assertNotNull(camera);
        return camera;
    }

    /** Hands the camera's one-shot preview callback an NV21 frame holding a QR code of text. */
    private static void showFrame(QRScannerActivity scanner, String text) {
        Camera camera = camera(scanner);
        // Encodes the QR at the preview size so each module pixel maps to one luma byte.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr;
        try {
            qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // NV21 is a full-size luma plane followed by interleaved chroma of half that size, so
        // w*h*3/2 bytes: 640x480 gives 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128); // neutral chroma
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                nv21[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
        // The view asks the camera for a frame 1.5 s after the spot starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private static View snackbarAction(Activity activity) {
        CoordinatorLayout layout = activity.findViewById(R.id.coordinator_layout);
        // Takes the newest snackbar to be the coordinator layout's last child and finds its action
        // button inside it.
        return layout.getChildAt(layout.getChildCount() - 1).findViewById(android.support.design.R.id.snackbar_action);
    }
}
