// Stand-in for uCrop 2's crop screen (com.yalantis.ucrop.UCropActivity): without asking anything it
// decodes the source, cuts the largest centred frame of the asked aspect ratio, writes it to the
// destination in the asked format and quality (JPEG 90 by default) and returns RESULT_OK with the
// output Uri, or UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            crop(in, output);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Intent in, Uri output) throws IOException {
        Bitmap source;
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT);
        try (InputStream stream = "file".equals(input.getScheme()) ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(stream);
        }
        if (source == null) throw new IOException("cannot decode the picture");
        int w = source.getWidth(), h = source.getHeight();
        float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f), ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f);
        if (ax > 0 && ay > 0) {
            if (w * ay > h * ax) w = Math.round(h * ax / ay);
            else h = Math.round(w * ay / ax);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        String format = in.getStringExtra(UCrop.EXTRA_FORMAT);
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format),
                    in.getIntExtra(UCrop.EXTRA_QUALITY, 90), out);
        }
    }
}
