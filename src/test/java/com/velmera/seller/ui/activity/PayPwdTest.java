/*
 * Drives the pay-password screens in Robolectric: the wallet, the settings screen, the SMS code
 * check and the two digit-entry steps, checking toasts, titles and the hash the test server keeps.
 * The first test walks the whole first-time setup, including its refusals. The second test uses
 * openSettings and toStep1 to set a password and then to start a reset. It abandons one reset at
 * the back question, keeps another, changes the password and checks that PayPwdDialog accepts only
 * the new one. toStep1 expects the settings screen to be showing, and waits each time for the
 * server to issue a code other than the last one.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.server.ShopServer;
import com.velmera.seller.ui.view.PayPwdDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Setting, resetting and checking the pay password. */
public class PayPwdTest extends AppTestBase {

    @Test
    public void setThePayPasswordFromTheWallet() throws Exception {
        Activity main = loginThroughApp(OWNER);
        click(waitFor(() -> view(main, R.id.ll_wallet_manage)));
        Activity wallet = next(main);
        // Waiting for the balance to read as money makes sure the wallet has loaded before its
        // settings button is tapped.
        waitFor(() -> text(wallet, R.id.tv_money).startsWith("¥"));
        click(wallet, R.id.ll_right);
        // peekNextStartedActivity reads the intent without removing it from the queue, so its
        // extras can be checked here: no password exists yet, and the owner's number is passed
        // along.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertFalse(intent.getBooleanExtra("hasPaymentPassword", true));
        assertEquals(OWNER, intent.getStringExtra("cellphoneNumber"));
        Activity settings = next(wallet);
        // The button reads 设置 (set) while no password exists; the end of the test expects 重置
        // (reset) once one is stored.
        waitFor(() -> "设置".equals(text(settings, R.id.tv_set)));

        click(settings, R.id.tv_set);
        Activity sms = next(settings);
        assertEquals("设置支付密码", text(sms, R.id.tv_title));
        // The phone number shows with its middle four digits masked.
        assertEquals("138****0001", text(sms, R.id.tv_phone));
        // The refusals come in order: an empty code gets a toast, then a wrong code after a real
        // send gets another, and only the last issued code moves on to step 1.
        click(sms, R.id.tv_next);
        assertEquals("验证码不能为空！", toast());
        click(sms, R.id.tv_send);
        waitForToast("发送成功");
        typeIn(sms, R.id.et_sms, wrongCode(OWNER));
        click(sms, R.id.tv_next);
        waitForToast("验证码错误");
        typeIn(sms, R.id.et_sms, server.lastCode(OWNER));
        click(sms, R.id.tv_next);
        Activity step1 = next(sms);
        // Typing six digits into the step-1 field is enough to open step 2; no button is tapped.
        typeIn(step1, R.id.ppiv, "135790");
        Activity step2 = next(step1);
        assertEquals("设置支付密码", text(step2, R.id.tv_title));
        // A second entry that differs from the first (135791 against 135790) is refused with a
        // toast, and step 2 stays open.
        typeIn(step2, R.id.ppiv, "135791");
        click(step2, R.id.tv_finished);
        assertEquals("请输入与第一次相同的支付密码！", toast());
        typeIn(step2, R.id.ppiv, "135790");
        click(step2, R.id.tv_finished);
        waitFor(step2::isFinishing);
        assertEquals("支付密码设置成功！", toast());
        waitFor(() -> "重置".equals(text(settings, R.id.tv_set)));
        // The server keeps only the SHA-256 hash of the digits, so the expected value is
        // ShopServer.sha256 of the same string.
        assertEquals(ShopServer.sha256("135790"), server.seller(OWNER).getString("payPasswordHash"));
    }

    @Test
    public void resetAsksBeforeLeavingAndTheNewPasswordConfirmsPayments() throws Exception {
        // Sets 135790 first by confirming the same digits on step 2, so everything after runs as a
        // reset.
        Activity settings = openSettings();
        Activity step2 = next(toStep1(settings, "135790"));
        typeIn(step2, R.id.ppiv, "135790");
        click(step2, R.id.tv_finished);
        waitFor(() -> "重置".equals(text(settings, R.id.tv_set)));

        // Reaching step 2 with 112233 and answering yes (是) to the back question drops the change
        // and finishes the step.
        step2 = next(toStep1(settings, "112233"));
        leave(step2, "是");
        assertTrue(step2.isFinishing());

        // With no digits typed, step 1 stays open. Its title now says reset, and answering no (否)
        // keeps the step on screen.
        Activity step1 = toStep1(settings, null);
        assertEquals("重置支付密码", text(step1, R.id.tv_title));
        leave(step1, "否");
        assertFalse(step1.isFinishing());
        typeIn(step1, R.id.ppiv, "246801");
        step2 = next(step1);
        typeIn(step2, R.id.ppiv, "246801");
        click(step2, R.id.tv_finished);
        // Changing an existing password has its own success toast, unlike the first setup.
        waitForToast("支付密码修改成功！");

        PayPwdDialog.Builder builder = new PayPwdDialog.Builder(settings);
        // One-element array, since the anonymous listener may only capture effectively final
        // locals.
        final boolean[] confirmed = {false};
        builder.setOncheckPopupListener(new PayPwdDialog.Builder.OnClickPopupListener() {
            @Override
            public void afterConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void cancel() {
            }
        });
        builder.create().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText ppiv = dialog.findViewById(R.id.ppiv);
        // Setting the text alone starts the check. The old password gets an error toast and the
        // dialog stays up; the new one calls afterConfirm and dismisses the dialog.
        ppiv.setText("135790");
        waitForToast("支付密码错误");
        assertTrue(dialog.isShowing());
        ppiv.setText("246801");
        waitFor(() -> confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * Same route as the first test, but starting already logged in; returns the settings screen
     * once its button reads set.
     */
    private Activity openSettings() throws Exception {
        Activity main = startLoggedIn(OWNER);
        click(waitFor(() -> view(main, R.id.ll_wallet_manage)));
        Activity wallet = next(main);
        waitFor(() -> text(wallet, R.id.tv_money).startsWith("¥"));
        click(wallet, R.id.ll_right);
        Activity settings = next(wallet);
        waitFor(() -> "设置".equals(text(settings, R.id.tv_set)));
        return settings;
    }

    /** From PayPwdSettingAT through the SMS step to step 1, where the digits (if any) are typed. */
    private Activity toStep1(Activity settings, String digits) throws Exception {
        click(settings, R.id.tv_set);
        Activity sms = next(settings);
        // String.valueOf keeps before non-null even if no code was issued yet, so equals cannot
        // throw. The supplier yields null until the server holds a code other than before, and
        // then that new code is typed.
        String before = String.valueOf(server.lastCode(OWNER));
        click(sms, R.id.tv_send);
        typeIn(sms, R.id.et_sms, waitFor(() -> before.equals(server.lastCode(OWNER)) ? null : server.lastCode(OWNER)));
        click(sms, R.id.tv_next);
        Activity step1 = next(sms);
        // Null digits leave step 1 untouched, for callers that type there or leave it themselves.
        if (digits != null) typeIn(step1, R.id.ppiv, digits);
        return step1;
    }

    /** Taps back on a step (its digits field has the focus, as on a device) and answers the question. */
    private static void leave(Activity step, String answer) throws Exception {
        // The question is read from the application shadow's latest popup window, and the answer
        // is tapped by its text, 是 or 否.
        shadowOf(step).setCurrentFocus(view(step, R.id.ppiv));
        click(step, R.id.ll_left);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否放弃修改支付密码", ((android.widget.TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        click(withText(popup, answer));
    }
}
