// Plain stand-in for WXLikeVideo's FileUtil (sz.itguy.utils); the video recorder is not rebuilt.
// File deletion and the external-storage check.
package sz.itguy.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
