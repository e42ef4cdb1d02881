/*
 * Drives the launch as a loop. Each intent is built into a real activity, and the main looper
 * advances in 50 ms steps until the app starts another activity or the steps run out. The last
 * activity built is then dumped as a depth-first walk of its visible views and a fixed 480 by 800
 * render, and the server stops only after both are written.
 */
package com.velmera.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.server.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the server replacement on loopback, starts the launcher activity that the
 * manifest names, lets the main looper run through the screens the app opens by itself, prints the
 * screen it reaches and writes target/launch.png. `mvn -q test-compile exec:exec@launch`; the
 * system property launch.phone starts with that seller's token and role saved, as a login leaves them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ShopServer server = ShopServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("launch.phone");
        if (phone != null && !phone.isEmpty()) {
            // Token and role are stored before any activity exists, so they are already there when
            // the first screen starts.
            SharedPreferencesUtils.setParam(app, "token", server.tokenFor(phone));
            SharedPreferencesUtils.setParam(app, "roleId", server.seller(phone).getInteger("roleId"));
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // setup drives the activity through create, start, resume and visible, as the system
            // would.
            screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            intent = null;
            // 100 turns of 50 ms make 5 seconds of looper time, and an activity that starts
            // nothing within that ends the chain.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The short real sleep lets background threads post their results so the next idle
                // can run them.
                Thread.sleep(10);
                // Returns and removes the oldest intent passed to startActivity, or null if none
                // is waiting.
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Measuring and laying out at exactly 480 by 800 makes the drawing fill the bitmap
        // whatever the emulated display size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/launch.png");
        server.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id report NO_ID, which is -1, so only positive ids are looked up as
        // resource names.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
