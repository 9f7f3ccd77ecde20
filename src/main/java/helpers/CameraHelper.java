package helpers;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import java.io.File;

import photo.smile.hair.eyes.AndroidLauncher;

/**
 * Starts the activity's picker and camera launchers. Each launch first clears the pending flag; the
 * launcher's result sets the pending action that the activity loads on its next resume. The camera
 * writes to getTempFile, handed to it through the FileProvider.
 */
public class CameraHelper {
    private final AndroidLauncher activity;
    private final File tempFile;

    public CameraHelper(AndroidLauncher activity) {
        this.activity = activity;
        tempFile = new File(activity.getCacheDir(), "camera.jpg");
    }

    /** Overridden by the activity: true while a chosen photo waits to be loaded. */
    public void setPendingFlag(boolean pending) {
    }

    /** The gallery for photo 1 (state 1) or photo 2 (state 2). */
    public void openGallery(int state) {
        launch(state);
    }

    /**
     * Starts the launcher of this state: 1 gallery for photo 1, 2 gallery for photo 2, 3 camera for
     * photo 1, 4 camera for photo 2 (photo 1 is eyes, photo 2 is hair).
     */
    public void launch(int state) {
        setPendingFlag(false);
        if (state <= 2) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            if (state == 1)
                activity.photoPickerLauncher.launch(request);
            else
                activity.secondPhotoPickerLauncher.launch(request);
            return;
        }
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (state == 3)
            activity.cameraLauncher.launch(intent);
        else
            activity.secondCameraLauncher.launch(intent);
    }

    public File getTempFile() {
        return tempFile;
    }
}
