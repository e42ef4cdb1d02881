// Plain stand-in for WXLikeVideo's WXLikeVideoRecorder (sz.itguy.wxlikevideo.recorder); the FFmpeg
// recorder is not rebuilt, so startRecording reports failure, nothing is recorded and there is no
// file path.
package sz.itguy.wxlikevideo.recorder;

import android.content.Context;

import sz.itguy.wxlikevideo.views.CameraPreviewView;

public class WXLikeVideoRecorder {

    public WXLikeVideoRecorder(Context context, String folder) {
    }

    public void setOutputSize(int width, int height) {
    }

    public void setCameraPreviewView(CameraPreviewView view) {
    }

    public boolean isRecording() {
        return false;
    }

    public boolean startRecording() {
        return false;
    }

    public void stopRecording() {
    }

    public String getFilePath() {
        return null;
    }
}
