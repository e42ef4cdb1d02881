// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2): request(...) emits one Boolean,
// true only when every permission is granted. Granted permissions answer at once; otherwise a
// headless support fragment (the activity is a FragmentActivity) asks the system and answers from
// onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    holder().ask(permissions, emitter);
                    return;
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    private Holder holder() {
        // When a permission still has to be asked, this stub casts the activity to
        // FragmentActivity, so a plain Activity fails with ClassCastException. RxPermissions 0.9,
        // by contrast, takes any Activity and adds its fragment through the platform
        // FragmentManager.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Holder holder = (Holder) fm.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new Holder();
            fm.beginTransaction().add(holder, TAG).commitNowAllowingStateLoss();
        }
        return holder;
    }

    public static class Holder extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode++;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) return;
            pending.remove(requestCode);
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
