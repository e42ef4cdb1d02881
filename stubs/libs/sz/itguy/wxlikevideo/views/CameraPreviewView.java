// Plain stand-in for WXLikeVideo's CameraPreviewView (sz.itguy.wxlikevideo.views); the recorder is
// not rebuilt: a plain surface that shows no preview.
package sz.itguy.wxlikevideo.views;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraPreviewView extends SurfaceView {

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamera(Camera camera, int cameraId) {
    }
}
