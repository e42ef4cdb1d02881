// Stand-in for Luban 1.1 (top.zibin.luban): compresses a picture off the main thread. Files of at
// most ignoreBy KB come back unchanged; larger ones are decoded with a power-of-two inSampleSize that
// keeps the long side near 1280 px and written as JPEG (quality 60) into the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Luban {

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static final class Builder {
        private final Context context;
        private File file;
        private int ignoreKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // In this stub a null listener throws NullPointerException here, because the method
            // reference is taken at once. Luban 1.1, by contrast, skips its callbacks when no
            // listener is set.
            main.post(listener::onStart);
            new Thread(() -> {
                try {
                    final File out = compress();
                    main.post(() -> listener.onSuccess(out));
                } catch (final Exception e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }

        private File compress() throws IOException {
            if (file.length() <= ignoreKb * 1024L) return file;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            if (longSide <= 0) throw new IOException("not a picture: " + file);
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= 1280) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("cannot decode " + file);
            File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
