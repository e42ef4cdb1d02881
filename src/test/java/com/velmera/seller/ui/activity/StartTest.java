/*
 * Checks where the splash screen leads depending on the saved login token: the login form when
 * there is none, the shop or the application screen when the token is valid, and nowhere when the
 * server refuses it.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velmera.seller.AppTestBase;
import com.velmera.seller.MainActivity;
import com.velmera.seller.R;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.fragment.StoreFM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void withoutTokenTheLoginFormShows() throws Exception {
        // With no saved token the splash screen goes straight to `LoginAT`.
        Activity login = next(launch(new Intent(RuntimeEnvironment.getApplication(), SplashAT.class)));
        assertEquals(LoginAT.class, login.getClass());
        for (int id : new int[]{R.id.phone_num, R.id.et_pwd, R.id.rb_code_login, R.id.rb_pwd_login, R.id.btnLogin}) {
            assertEquals(View.VISIBLE, view(login, id).getVisibility());
        }
        // Choosing code login reveals the SMS code field.
        click(login, R.id.rb_code_login);
        assertEquals(View.VISIBLE, view(login, R.id.sms_code).getVisibility());
    }

    @Test
    public void savedTokenOpensTheShopByItsStatus() throws Exception {
        Activity main = startLoggedIn(OWNER);
        assertEquals(MainActivity.class, main.getClass());
        // A valid login stores the shop status "01" in shared preferences, and the main screen
        // then shows the store fragment.
        assertEquals("01", SharedPreferencesUtils.getParam(main, "shopstatus", ""));
        assertNotNull(waitFor(() -> fragment(main, StoreFM.class)));
        // Seller 13800000003's shop is not open yet, so that login lands on `ApplyingAT`.
        assertEquals(ApplyingAT.class, startLoggedIn("13800000003").getClass());
    }

    @Test
    public void refusedTokenStartsNothing() throws Exception {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", "no-such-token");
        Activity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashAT.class));
        // 150 rounds of idling plus a 10 ms sleep give the splash screen about 1.5 s to get the
        // server's refusal. Only then is it safe to assert that nothing was started and that the
        // splash is still alive.
        for (int i = 0; i < 150; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(false, splash.isFinishing());
    }
}
