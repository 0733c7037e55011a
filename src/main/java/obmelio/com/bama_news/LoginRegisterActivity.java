/*
 * Registers a user by texting a five-digit code generated on the device and comparing what the
 * user types with the codes it generated. On creation it fetches a sending line from ApiService
 * and enables bt_done once a line arrives. doneBt_click sends a code to the entered 11-character
 * number and shows the verify controls. bt_verify_click checks the typed code, and on a match
 * register saves the returned token in SQLite and opens SplashScreenActivity.
 */
package obmelio.com.bama_news;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import obmelio.com.bama_news.APISeivice.OTPLineDataModel;
import obmelio.com.bama_news.APISeivice.registerDataModel;
import obmelio.com.bama_news.APISeivice.repository.ApiService;
import obmelio.com.bama_news.APISeivice.repository.MessagingAPI;
import obmelio.com.bama_news.Repositories.SqliteDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoginRegisterActivity extends AppCompatActivity {
    private static final String TAG = "LoginRegisterActivity";
    @BindView(R.id.text_inputNumber)
    EditText inputText;
    @BindView(R.id.text_verify_code)
    TextView input_verify;
    @BindView(R.id.bt_done)
    Button bt_done;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.bt_verify)
    Button bt_verify;
    @BindView(R.id.text_didnt_get_code)
    TextView text_send_code_again;
    private String phone;
    /**
     * Sending line from getOTPLines, passed to every sendOTP call; null until that lookup
     * succeeds.
     */
    String line;
    /**
     * Every code sent for the current number; any of them is accepted, so resending does not
     * invalidate earlier codes.
     */
    List<String> generated_codes = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        authenticate();
    }


    private void authenticate() {
        get_OTP_line();
    }

    private void get_OTP_line() {
        ApiService apiService = new ApiService();
        apiService.getOTPLines(new ApiService.OnOTPLinesResult() {
            @Override
            public void OnResult(OTPLineDataModel result) {
                // A null result is handled like a connection failure, and bt_done is not enabled.
                if (result != null) {
                    Log.i(TAG, "OnResult: " + result.getLine());
                    bt_done.setEnabled(true);
                    line = result.getLine();
                } else
                    Snackbar.make(container, getString(R.string.internet_connection_failed_message), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void failure(boolean failed) {
                Snackbar.make(container, getString(R.string.internet_connection_failed_message), Snackbar.LENGTH_LONG).show();
            }
        });
    }


    @OnClick(R.id.bt_done)
    public void doneBt_click(){
        // Requires exactly 11 characters; the number is saved in phone, which register uses later.
        if(!inputText.getText().equals("") && inputText != null && inputText.getText().length()==11) {
            MessagingAPI messagingAPI = new MessagingAPI();
            phone = inputText.getText().toString();
            // The code is generated and recorded before sending, so it can be verified even if
            // delivery is slow.
            messagingAPI.sendOTP(phone, String.valueOf(generate_otp_code()), line);
            input_verify.setVisibility(View.VISIBLE);
            bt_done.setVisibility(View.GONE);
            bt_verify.setVisibility(View.VISIBLE);
            bt_verify.setEnabled(true);
        }else{
            Snackbar.make(container,"لطفا ورودیهای خود را کنترل کنید",Snackbar.LENGTH_LONG).show();
        }
    }
    @OnClick(R.id.bt_verify)
    public void bt_verify_click(){
        if(!input_verify.getText().toString().equals("")) {
            // Matches against any stored code and registers the saved phone, not the text
            // currently in the field.
            for (String s:generated_codes) {
                if(input_verify.getText().toString().equals(s)){
                    register(phone);
                    return;
                }
            }
        }
        // Reached when the field is empty or no stored code matches.
        Snackbar.make(container,"لطفا ورودیهای خود را کنترل کنید",Snackbar.LENGTH_LONG).show();
    }


    /**
     * Only the success callback is handled here: it stores the token, opens the splash screen and
     * finishes this activity.
     */
    private void register(final String phone) {
        ApiService apiService = new ApiService();
        apiService.register(phone, new ApiService.onRegisterResult() {
            @Override
            public void onResult(registerDataModel result) {
                SqliteDatabase sqliteDatabase = new SqliteDatabase(LoginRegisterActivity.this);
                sqliteDatabase.save_user_token(result.getToken());
                startActivity(new Intent(LoginRegisterActivity.this,SplashScreenActivity.class));
                finish();
            }
        });
    }

    // Five-digit code in [10000, 99999].
    private int generate_otp_code() {
        Random random = new SecureRandom();
        int max = 100000;
        int min = 10000;
        // nextInt(90000) yields 0 to 89999, and adding 10000 shifts that range; for example, 89999
        // + 10000 = 99999.
        int number = random.nextInt(max - min) + min;
        // Recorded so bt_verify_click can accept this code.
        generated_codes.add(String.valueOf(number));
        return number;
    }

    @OnClick(R.id.text_didnt_get_code)
    public void text_send_code_again_click(){
        MessagingAPI messagingAPI = new MessagingAPI();
        // Codes sent to an earlier number no longer count for a new one.
        if (!inputText.getText().toString().equals(phone)) generated_codes.clear();
        // The resend goes to whatever number is in the field now.
        phone = inputText.getText().toString();
        messagingAPI.sendOTP(phone, String.valueOf(generate_otp_code()), line);
        Snackbar.make(container,"کد مجددا ارسال شد",Snackbar.LENGTH_LONG).show();

    }
}
