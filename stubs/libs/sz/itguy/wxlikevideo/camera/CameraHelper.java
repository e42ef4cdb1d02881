// Plain stand-in for WXLikeVideo's CameraHelper (sz.itguy.wxlikevideo.camera); the video recorder is
// not rebuilt. Picks the back camera (else the first one) and opens it, or gives null.
package sz.itguy.wxlikevideo.camera;

import android.hardware.Camera;

public class CameraHelper {

    public static int getDefaultCameraID() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return 0;
    }

    public static Camera getCameraInstance(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
