package com.velmera.seller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.server.ShopServer;
import com.velmera.seller.ui.activity.SplashAT;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Runs the app under Robolectric against the server replacement on loopback, the way a user
 * would: screens are reached through the activities the app starts, and answers are waited for
 * on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String OWNER = "13800000001";
    public static final String PASSWORD = "abc12345";

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.startForApp();
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests are never destroyed and stay subscribed: a fresh default EventBus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher with the seller's token and role saved, as an earlier login left them; returns the screen reached. */
    protected Activity startLoggedIn(String phone) throws Exception {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", server.tokenFor(phone));
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "roleId", server.seller(phone).getInteger("roleId"));
        return next(launch(new Intent(RuntimeEnvironment.getApplication(), SplashAT.class)));
    }

    /** Starts the launcher, logs in on LoginAT with the password and returns the screen that follows. */
    protected Activity loginThroughApp(String phone) throws Exception {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), SplashAT.class));
        login = next(login);
        typeIn(login, R.id.rb_pwd_login, null);
        typeIn(login, R.id.phone_num, phone);
        typeIn(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btnLogin);
        return next(login);
    }

    /** Builds and shows the activity of the intent. */
    protected static Activity launch(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return activity;
    }

    /** Waits for the next activity the app starts and shows it. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return launch(intent);
    }

    /** Lets the main looper run for a moment, so the answers of the server replacement arrive. */
    protected static void idle() {
        try {
            // Until no request of the app has been in flight for three turns of the looper.
            for (int i = 0, quiet = 0; i < 500 && quiet < 3; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                quiet = runningCalls() == 0 ? quiet + 1 : 0;
                Thread.sleep(15);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int runningCalls() throws Exception {
        java.lang.reflect.Field field = RetrofitHelper.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        return retrofit == null ? 0 : ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /** Runs the main looper until the value is there (not null, not false). */
    protected static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 300; i++) {
            T t = value.call();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            idle();
            Thread.sleep(10);
        }
        fail("waited in vain");
        return null;
    }

    protected static void click(Activity activity, int id) throws Exception {
        click(view(activity, id));
    }

    protected static void click(View view) throws Exception {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Clicks a CompoundButton or view, or types text into an EditText. */
    protected static void typeIn(Activity activity, int id, String text) {
        if (activity == null) {
            return;
        }
        View view = view(activity, id);
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            view.performClick();
        }
        idle();
    }

    protected static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The newest toast's text, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    protected static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The first RecyclerView at or under v. */
    protected static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView rv = recycler(((ViewGroup) v).getChildAt(i));
            if (rv != null) return rv;
        }
        return null;
    }

    /** A code other than the last one the server sent to the phone. */
    protected String wrongCode(String phone) {
        return "000000".equals(server.lastCode(phone)) ? "111111" : "000000";
    }

    /** Finds the first visible TextView under root whose text is the given one. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
