package com.velmera.seller.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

/**
 * Plain stand-in for the device's small-video recorder, which is not available here: the screen
 * says so and closes after a moment with RESULT_CANCELED, so the caller receives no "video_uri".
 */
public class MediaRecorderActivity extends Activity {
    /** Request code the caller's onActivityResult reads the recording under. */
    public static final int REQUEST_RECORD = 11011;

    /** The recording settings have no effect, as nothing is recorded. */
    public static void goSmallVideoRecorder(Activity activity, MediaRecorderConfig config) {
        activity.startActivityForResult(new Intent(activity, MediaRecorderActivity.class), REQUEST_RECORD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("此设备上无法录制视频");
        setContentView(text);
        setResult(RESULT_CANCELED);
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }
}
