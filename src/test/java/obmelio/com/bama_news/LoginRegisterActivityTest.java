package obmelio.com.bama_news;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obmelio.com.bama_news.Repositories.SqliteDatabase;
import servers.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with a code sent through the SMS gateway, registered with the news server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    private static final String PHONE = "09121234567";
    private static final String CHECK_INPUT = "لطفا ورودیهای خود را کنترل کنید";

    private Application app;
    private LoginRegisterActivity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHost.start();
    }

    private void launch() {
        // setup() takes the activity through create, start and resume, so its first server request
        // has been sent by the time a test touches the views.
        screen = Robolectric.buildActivity(LoginRegisterActivity.class, new Intent(app, LoginRegisterActivity.class)).setup().get();
    }

    private void click(View view) {
        view.performClick();
        // performClick only queues what the click triggers on the main thread; idling the main
        // looper runs that work before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForSnackbar(String text) throws Exception {
        // Polls instead of asserting at once, because the snackbar follows a server reply that
        // does not arrive on the main thread.
        TestHost.waitUntil(() -> TestHost.showsSnackbar(screen, text));
    }

    /** Waits for the n-th SMS and returns it, {to, from, message}. */
    private String[] sms(int n) throws Exception {
        // n counts from one, and messages pile up through a test. sms(1) waits for any message and
        // returns index 0, while sms(2) waits for the resent one.
        TestHost.waitUntil(() -> StandInServers.sentMessages().size() >= n);
        return StandInServers.sentMessages().get(n - 1);
    }

    private String storedToken() {
        try (Cursor c = new SqliteDatabase(app).getReadableDatabase().rawQuery("select token from user", null)) {
            // Null when the user table has no row, which the wrong-code test relies on to show
            // nothing was stored.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void rightCodeRegistersStoresTokenAndOpensSplash() throws Exception {
        launch();
        // The button stays disabled until the screen's startup request to the code service
        // succeeds, as the offline test shows.
        TestHost.waitUntil(() -> screen.bt_done.isEnabled());
        screen.inputText.setText(PHONE);
        click(screen.bt_done);
        String[] sent = sms(1);
        assertEquals(PHONE, sent[0]);
        assertEquals("30007732", sent[1]);
        // Keeps only the digits of the message body, so "code: 48213" gives "48213"; the pattern
        // then demands five digits with no leading zero.
        String code = sent[2].replaceAll("\\D", "");
        assertTrue(code, code.matches("[1-9]\\d{4}"));
        assertEquals(View.VISIBLE, screen.input_verify.getVisibility());
        assertEquals(View.GONE, screen.bt_done.getVisibility());
        assertEquals(View.VISIBLE, screen.bt_verify.getVisibility());
        screen.input_verify.setText(code);
        click(screen.bt_verify);
        // Finishing is the sign that verification succeeded; only after it is the started activity
        // and the stored token checked.
        TestHost.waitUntil(() -> screen.isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StandInServers.tokenFor(PHONE), storedToken());
    }

    @Test
    public void badInputShowsSnackbarAndResendSendsAWorkingCode() throws Exception {
        launch();
        TestHost.waitUntil(() -> screen.bt_done.isEnabled());
        // Ten digits, one fewer than PHONE, so the number is rejected and bt_done is still shown.
        screen.inputText.setText("0912123456");
        click(screen.bt_done);
        waitForSnackbar(CHECK_INPUT);
        assertEquals(View.VISIBLE, screen.bt_done.getVisibility());
        screen.inputText.setText(PHONE);
        click(screen.bt_done);
        String first = sms(1)[2].replaceAll("\\D", "");
        // The code field is still empty here, which also draws CHECK_INPUT.
        click(screen.bt_verify);
        waitForSnackbar(CHECK_INPUT);
        // Sets a five-digit code certain to differ from the one sent: 10001 when the real code is
        // 10000, otherwise 10000.
        screen.input_verify.setText(first.equals("10000") ? "10001" : "10000");
        click(screen.bt_verify);
        click(screen.text_send_code_again);
        waitForSnackbar("کد مجددا ارسال شد");
        String[] again = sms(2);
        assertEquals(PHONE, again[0]);
        // The wrong code registered nothing.
        assertFalse(screen.isFinishing());
        // Neither the server nor the local database holds a token after the wrong code.
        assertNull(StandInServers.tokenFor(PHONE));
        assertNull(storedToken());
        // The resent code verifies, so resending issues a working code rather than only a message.
        screen.input_verify.setText(again[2].replaceAll("\\D", ""));
        click(screen.bt_verify);
        TestHost.waitUntil(() -> screen.isFinishing());
        assertEquals(StandInServers.tokenFor(PHONE), storedToken());
    }

    @Test
    public void codeSentToTheFirstNumberDoesNotRegisterAnEditedOne() throws Exception {
        launch();
        TestHost.waitUntil(() -> screen.bt_done.isEnabled());
        screen.inputText.setText(PHONE);
        click(screen.bt_done);
        String first = sms(1)[2].replaceAll("\\D", "");
        // The number is edited after the first code went out; resending then goes to the edited
        // number, as the next assertion checks.
        screen.inputText.setText("09351234567");
        click(screen.text_send_code_again);
        assertEquals("09351234567", sms(2)[0]);
        // The code sent to PHONE must not verify the edited number, so no token is created for it.
        screen.input_verify.setText(first);
        click(screen.bt_verify);
        waitForSnackbar(CHECK_INPUT);
        assertNull(StandInServers.tokenFor("09351234567"));
    }

    @Test
    public void withoutOtpLineDoneStaysOffAndSnackbarShows() throws Exception {
        // The servers are stopped before launch, so the screen's first server request fails and
        // bt_done is never enabled.
        StandInServers.stop();
        launch();
        waitForSnackbar(app.getString(R.string.internet_connection_failed_message));
        assertFalse(screen.bt_done.isEnabled());
    }
}
