/*
 * Drives press-and-hold video capture on a camera preview. init opens the default camera, builds
 * the recorder at the stored output size and wires the record button. A long press starts
 * recording along with a timed line animation, and either the animation's end or lifting the
 * finger stops it. Every stop hands the recorder's file path to the OnRecordListener. init must
 * succeed before any record call, and onPause stops a running recording, deletes its file and
 * releases the camera.
 */
package com.velmera.seller.ui.viewholder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.velmera.seller.utils.AnimationUtil;

import sz.itguy.utils.FileUtil;
import sz.itguy.wxlikevideo.camera.CameraHelper;
import sz.itguy.wxlikevideo.recorder.WXLikeVideoRecorder;
import sz.itguy.wxlikevideo.views.CameraPreviewView;
import sz.itguy.wxlikevideo.views.CircleBackgroundTextView;

public class RecordFragmentHolder {
    private static final String TAG = RecordFragmentHolder.class.getSimpleName();

    private final Context        mContext;
    private final OnRecordListener mListener;

    private Camera mCamera;
    private WXLikeVideoRecorder mRecorder;
    private boolean isCancelRecord = false;
    /**
     * Default output size; setOutputWidthAndHeight only takes effect if called before init, which
     * copies these values into the recorder.
     */
    private int outputWidth = 370;
    private int outputHeight = 300;

    public RecordFragmentHolder(Context context,OnRecordListener listener) {
        this.mContext = context;
        this.mListener = listener;

    }

    private ValueAnimator animation;

    /**
     * Returns false and leaves mRecorder null when the camera cannot be opened, after showing a
     * toast; returns true once the recorder, preview and button listeners are in place.
     */
    public boolean init (final CameraPreviewView preview, final CircleBackgroundTextView btnRecord, final View animationLine, final long duration) {
        boolean result = false;

        final int cameraId = CameraHelper.getDefaultCameraID();
        // Open an instance of the camera
        mCamera = CameraHelper.getCameraInstance(cameraId);
        if (null == mCamera) {
            Toast.makeText(mContext, "打开相机失败！", Toast.LENGTH_SHORT).show();
        } else {
            mRecorder = new WXLikeVideoRecorder(mContext, "/cn.itguy.recordvideodemo/Media");
            mRecorder.setOutputSize(outputWidth, outputHeight);
            preview.setCamera(mCamera, cameraId);
            mRecorder.setCameraPreviewView(preview);


            btnRecord.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    Log.d(TAG, "onLongListener");
                    isCancelRecord=false;
                    startRecord();
                    // The animation doubles as a time limit: when it runs for its full duration,
                    // onAnimationEnd stops the recording even if the finger is still down.
                    animation =  AnimationUtil.startAnimation(animationLine, duration, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                           stopRecord();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    return true;
                }
            });

            btnRecord.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On release the animation is cancelled so its time limit cannot fire later,
                    // and the recorder is stopped only if a recording is running, which also
                    // covers a short tap that never became a long press.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (animation != null) {
                            animation.cancel();
                        }
                        if (mRecorder.isRecording()) {
                            stopRecord();
                        }
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling, including long-press detection, still runs.
                    return false;
                }
            });
            result = true;
        }
        return result;
    }
    public void setOutputWidthAndHeight(int w, int h){
        outputWidth = w;
        outputHeight = h;
    }
    public void onPause() {
        if (mRecorder != null) {
            // Captured before stopRecording so that only a recording that was actually interrupted
            // has its partial file deleted.
            boolean isRecorder = mRecorder.isRecording();
            mRecorder.stopRecording();
            if (isRecorder) {
                FileUtil.deleteFile(mRecorder.getFilePath());
            }
        }
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stopping and releasing so no frame reaches a
            // released camera; nulling the field makes repeated calls do nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release(); // release the camera for other applications
            mCamera = null;
        }
    }

    /**
     * 开始录制视频
     */
    public void startRecord() {

        // A second start while recording only shows a toast; otherwise the SD card check must pass
        // before the recorder is started.
        if (mRecorder.isRecording()) {
            Log.d(TAG, "startRecord");
            Toast.makeText(mContext, "正在录制中…", Toast.LENGTH_SHORT).show();
        } else {
            if (prepareVideoRecorder()) {
                boolean success = mRecorder.startRecording();
                if (!success) {
                    Toast.makeText(mContext, "录制失败…", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Checks that the SD card is mounted before recording.
     *
     * @return true if recording can start
     */
    private boolean prepareVideoRecorder() {
        boolean isPrepared = true;

        if (!FileUtil.isSDCardMounted()) {
            Toast.makeText(mContext, "SD卡不可用！", Toast.LENGTH_SHORT).show();
            isPrepared = false;
        }
        return isPrepared;
    }

    /**
     * Stops recording, passes the file path to the listener and deletes the
     * file if the recording was cancelled.
     */
    public void stopRecord() {
        mRecorder.stopRecording();
        final String path = mRecorder.getFilePath();
        // The listener gets the path before any deletion, so for a cancelled recording it receives
        // a path whose file is removed right afterwards.
        mListener.onEnd(path);
        if (path != null && isCancelRecord) {
            FileUtil.deleteFile(path);
        }
    }

    public interface OnRecordListener {
        void onEnd(String path);
    }
}
