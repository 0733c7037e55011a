/*
 * Robolectric tests of LoginActivity, with TestHost started before each test. They cover the phone
 * checks, each subscription answer and its toast, the switch to the code step, and the login that
 * stores the MSISDN and opens SplashScreenActivity. The SMS tests send a real SMS_RECEIVED
 * broadcast, so the code reaches the activity's code field through SmsReceiver.
 */
package obmelio.com.bama_news;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import obmelio.com.bama_news.util.SecurePreferences;
import servers.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Login through the operator's subscription, and the code arriving by SMS. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The same number in two forms: MSISDN is PHONE with its leading 0 replaced by 98, and it is
     * the form a successful login stores.
     */
    private static final String PHONE = "09121234567", MSISDN = "989121234567";
    /**
     * The toast for a first, accepted code request.
     */
    private static final String CODE_SENT = "به زودی کد فعالسازی برای شما پیامک خواهد شد.";

    private Application app;
    private LoginActivity login;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHost.start();
        // setup() drives the activity through create, start and resume, so its start-up permission
        // request has already been made.
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        // The screen asks for RECEIVE_SMS on start; the request is not the next screen.
        shadowOf(login).clearNextStartedActivities();
    }

    /** Clicks login and waits for the toast it leads to. */
    private void click(String toast) throws Exception {
        // Counting toasts, rather than reading the latest one, lets the test wait for a click
        // whose toast repeats the previous text.
        int shown = ShadowToast.shownToastCount();
        login.login.performClick();
        TestHost.waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void assertLoggedIn() throws Exception {
        TestHost.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MSISDN, SecurePreferences.get(app, "USER_KYE"));
    }

    /** Delivers an SMS as the phone does: an SMS-DELIVER PDU (UCS-2 text) in SMS_RECEIVED. */
    private void receiveSms(String body) throws Exception {
        // UCS-2 text in a PDU is big-endian, hence UTF-16BE.
        byte[] text = body.getBytes("UTF-16BE");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMSC, SMS-DELIVER, sender 983072406 (international), PID 0, DCS UCS-2, time stamp, length
        pdu.write(new byte[]{0, 4, 9, (byte) 0x91, (byte) 0x89, 0x03, 0x27, 0x04, (byte) 0xF6, 0, 8,
                0x52, 0x10, 0x10, 0, 0, 0, 0, (byte) text.length});
        // The text follows the header, whose last byte holds its length in octets. One SMS carries
        // at most 140 octets, so body must stay within 70 characters.
        pdu.write(text);
        // pdus and format are the extras getMessagesFromIntent reads to rebuild the messages.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        // Runs what the broadcast queued on the main looper, so receivers have handled it before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeFromSubscriptionServerLogsInAndOpensSplash() throws Exception {
        login.phone.setText(PHONE);
        click(CODE_SENT);
        assertEquals(View.VISIBLE, login.passwordFrame.getVisibility());
        assertEquals(View.VISIBLE, login.passwordTitle.getVisibility());
        assertEquals("تایید", login.loginTitle.getText().toString());
        assertEquals(app.getString(R.string.login_message_2), login.message.getText().toString());
        StandInServers.markSubscribed(MSISDN);
        login.code.setText(StandInServers.codeFor(MSISDN));
        login.login.performClick();
        assertLoggedIn();
    }

    @Test
    public void phoneAndNetworkChecksStopBeforeTheServer() throws Exception {
        String format = "شماره خود را به صورت 09121234567 وارد نمایید";
        // Empty and non-09 numbers get the format hint, and ten digits gets the invalid-number
        // toast. In each case the field is emptied.
        String[][] cases = {{"", format}, {"08121234567", format}, {"0912123456", "شماره نامعتبر"}};
        for (String[] c : cases) {
            login.phone.setText(c[0]);
            click(c[1]);
            assertEquals("", login.phone.getText().toString());
        }
        // With no active network the check fails before any request is made, so codeFor(MSISDN)
        // stays null afterwards.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.phone.setText(PHONE);
        click("عدم اتصال به شبکه");
        assertNull(StandInServers.codeFor(MSISDN));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eachSubscriptionAnswerShowsItsState() throws Exception {
        login.phone.setText(PHONE);
        click(CODE_SENT);
        // A second request for the same number gives the already-sent toast instead of a new code.
        click("کد فعالسازی قبلا برای شما ارسال شده است. در صورت عدم دریافت، پس از چند دقیقه، مجددا امتحان کنید");
        // The right code for a number that has not paid: the operator answers FAILED.
        login.code.setText(StandInServers.codeFor(MSISDN));
        click("کد وارد شده معتبر نمی باشد");
        assertEquals("", login.code.getText().toString());
        assertNull(SecurePreferences.get(app, "USER_KYE"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A subscribed number with no code entered logs straight in.
        StandInServers.markSubscribed(MSISDN);
        login.login.performClick();
        assertLoggedIn();
        // With the servers stopped, the same click now gives the connection-error toast and opens
        // nothing.
        StandInServers.stop();
        click("خطا در ارتباط با سرور. لطفا چند لحظه دیگر دوباره امتحان کنید");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsWithCodeFillsCodeAndLogsIn() throws Exception {
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        login.phone.setText(PHONE);
        click(CODE_SENT);
        StandInServers.markSubscribed(MSISDN);
        String code = StandInServers.codeFor(MSISDN);
        // The text before the code has no digits, so firstDigits returns the code itself and the
        // activity goes on to log in.
        receiveSms("کد فعالسازی بامانیوز: " + code);
        assertLoggedIn();
        assertEquals(code, login.code.getText().toString());
    }

    @Test
    public void smsReceiverTakesFirstDigitsAsAsciiAndSkipsTextWithout() throws Exception {
        login.phone.setText(PHONE);
        click(CODE_SENT);
        StandInServers.markSubscribed(MSISDN);
        // This message has no digits, so SmsReceiver sends nothing and the code field stays empty.
        receiveSms("خوش آمدید");
        assertEquals("", login.code.getText().toString());
        String code = StandInServers.codeFor(MSISDN);
        StringBuilder persian = new StringBuilder();
        // Shifts each ASCII digit to the Persian digit at the same offset from '۰', so '3' becomes
        // '۳'.
        for (char c : code.toCharArray()) persian.append((char) ('۰' + c - '0'));
        // The message holds a second number, ۱۰, but firstDigits stops at the end of the first
        // run. Only the code is taken, and it is converted back to ASCII.
        receiveSms("کد " + persian + " تا ۱۰ دقیقه");
        assertLoggedIn();
        assertEquals(code, login.code.getText().toString());
    }
}
