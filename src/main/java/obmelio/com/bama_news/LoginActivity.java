/*
 * Runs a phone-number login that relies on an SMS one-time code checked by an HTTP subscription
 * service. The user types a mobile number, and loginClicked validates it, rewrites its leading 0
 * as 98 and runs SubAsync. While the code field is empty, SubAsync checks whether the number is
 * already subscribed and otherwise asks for a code to be sent. Once the field holds a code,
 * SubAsync confirms that code instead. A "CODE_RECEIVED" broadcast fills the code field and calls
 * loginClicked by itself. onPostExecute turns the task's integer result into screen changes, and
 * on success it stores the number and opens SplashScreenActivity.
 */
package obmelio.com.bama_news;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import obmelio.com.bama_news.APISeivice.repository.ApiService;
import obmelio.com.bama_news.DataModels.HomeCategoriesDataModel;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.util.JSONParser;
import obmelio.com.bama_news.util.RoundCornerFrameLayout;
import obmelio.com.bama_news.util.SecurePreferences;
import obmelio.com.bama_news.util.Util;

import java.net.URLEncoder;
import java.util.List;

public class LoginActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_ACCESS_RECIVE_SMS = 1;
    public static final String CHANNEL = "obmeLio1";
    public static final String CHANNEL_1 = "obmeLio1";
    /**
     * Base URL for every SubAsync request, read from the bama_news.sub_url system property with a
     * built-in default; endpoint names are appended directly, so it must end with a slash.
     */
    static final String SUB_URL = System.getProperty("bama_news.sub_url", "http://203.0.113.10:7300/");

    EditText phone;
    EditText code;
    FrameLayout login;
    RoundCornerFrameLayout passwordFrame;
    TextView passwordTitle;
    TextView loginTitle;
    TextView message;

    /**
     * Last code delivered by smsReceiver, so a repeated broadcast of the same code does not start
     * a second login.
     */
    String oldActivationCode =null;
    BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // String.valueOf turns a missing extra into the text "null" rather than null, so
            // oldActivationCode only becomes null through its initial value.
            String activationCode = String.valueOf(intent.getStringExtra("ACTIVATION_CODE"));
            Log.d("sms","Activity " + activationCode);
            code.setText(activationCode);
            // For example, a first "1234" triggers a login; a second "1234" only refills the
            // field, while "5678" triggers another login.
            if (oldActivationCode == null || !oldActivationCode.equals(activationCode))
                loginClicked();

            // Recorded after the comparison, so the check above always compares against the
            // previous broadcast.
            oldActivationCode = activationCode;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phone = findViewById(R.id.login_phone);
        code = findViewById(R.id.login_code);
        passwordFrame = findViewById(R.id.passwordFrame);
        // The code entry stays hidden until onPostExecute gets result 1, 2 or 3.
        passwordFrame.setVisibility(View.GONE);
        passwordTitle = findViewById(R.id.passwordTitle);
        passwordTitle.setVisibility(View.GONE);
        loginTitle = findViewById(R.id.loginTitle);
        message = findViewById(R.id.login_message);
        message.setText(getString(R.string.login_message_1));

        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginClicked();
            }
        });

        askAccessReceiveSmsPermission();
        // Registered for the activity's whole life and unregistered in onDestroy; an unmatched
        // register or unregister call throws or leaks the receiver.
        registerReceiver(smsReceiver, new IntentFilter("CODE_RECEIVED"));
    }

    /**
     * Fetches categories with their items, replaces the stored posts with each category's subs,
     * publishes the list through SplashScreenActivity's static field and then switches to
     * MainActivity; on failure it only shows a toast and stays here.
     */
    private void prepare_main_activity(){
        ApiService apiService = new ApiService();
        apiService.getCategoriesAndItems(new ApiService.onCategoriesAndItemsResult() {
            @Override
            public void onResult(List<HomeCategoriesDataModel> result) {
                SqliteDatabase sqliteDatabase = new SqliteDatabase(LoginActivity.this);
                // Old rows are cleared first, so the loop leaves only the fresh result in the
                // table.
                sqliteDatabase.delete_all_posts_table_content();
                for (int i = 0; i < result.size(); i++) {
                    sqliteDatabase.saveSubs(result.get(i).getCategories(), result.get(i).getCategoryTitle());
                }
                SplashScreenActivity.categoriesDataModels = result;
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                finish();
            }

            @Override
            public void onFailed(String error_message) {
                Toast.makeText(LoginActivity.this,getString(R.string.internet_connection_failed_message),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Accepts only an 11-character number starting with "09". For example, "09121234567" becomes
     * "989121234567", because replaceFirst swaps only the first zero. Any other input clears the
     * field and shows a toast.
     */
    private void loginClicked() {
        String number = phone.getText().toString();
        if (!number.equals("") && number.startsWith("09")) {
            // Rejects any length other than 11, such as "0912123456" with its 10 characters.
            if (number.length() < 11 || number.length() > 11) {
                Toast.makeText(LoginActivity.this, "شماره نامعتبر", Toast.LENGTH_LONG).show();
                phone.setText("");
            } else {
                // No task starts without a network; the code text passed here is read again in
                // onPreExecute.
                if (Util.isNetworkAvailable(this))
                    new SubAsync(number.replaceFirst("0", "98"), code.getText().toString()).execute();
                else
                    Toast.makeText(this, "عدم اتصال به شبکه", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(LoginActivity.this, "شماره خود را به صورت 09121234567 وارد نمایید", Toast.LENGTH_LONG).show();
            phone.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // The result is read but no action depends on it.
        switch (requestCode) {
            case MY_PERMISSIONS_ACCESS_RECIVE_SMS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

    /**
     * Returns true when RECEIVE_SMS is already held, or below API 23 where permissions are granted
     * at install. Otherwise it starts the runtime request and returns false, and the answer
     * arrives later in onRequestPermissionsResult.
     */
    public boolean askAccessReceiveSmsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            if (checkSelfPermission(android.Manifest.permission.RECEIVE_SMS)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{android.Manifest.permission.RECEIVE_SMS},
                        MY_PERMISSIONS_ACCESS_RECIVE_SMS);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }



    /**
     * Returns 0 when the number is already subscribed or its code was confirmed, 1 when a code was
     * sent, 2 when a code was sent before, 3 when the code was rejected, and 999 for any other
     * response or exception. The execute() parameters are ignored; the inputs come from the
     * fields.
     */
    class SubAsync extends AsyncTask<String, Void, Integer> {

        ProgressDialog dialog;
        String phone;
        String password;
        /**
         * Service identifier sent as the t parameter on every request.
         */
        public static final String SERVICE_CODE = "983072406";

        public SubAsync(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Rereads the code field on the UI thread, replacing the constructor value; an empty
            // field selects the request phase and a non-empty one the confirm phase.
            password = code.getText().toString();
            dialog = new ProgressDialog(LoginActivity.this);
            dialog.setMessage("لطفا صبر کنید");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                // If the check returns "1", the task gives 0 at once and no code is requested.
                if (Util.isEmpty(password)) {
                    JSONParser p = new JSONParser();
                    String response = p.parsGet(SUB_URL + "checkSub.jsp?p=" + phone + "&t=" + SERVICE_CODE);
                    if (response.equals("1")) {
                        //قبلاً در سرویس عضو شده
                        return 0;
                    }
                    // A code is requested over CHANNEL_1; "SUCCESS" maps to 1, "SENT BEFORE" maps
                    // to 2, and anything else falls through to 999.
                    response = new JSONParser().parsGet(SUB_URL + "generateOTPGeneral.jsp?p=" + phone + "&t=" + SERVICE_CODE + "&channel=" + CHANNEL_1);
                    if (response.equals("SUCCESS")) {
                        return 1;
                    } else if (response.equals("SENT BEFORE"))
                        return 2;
                    //خطا
                    return 999;
                } else {
                    JSONParser p = new JSONParser();
                    // The code is URL-encoded as UTF-8. Only a "FAILED" response counts as a
                    // rejection; any other text is taken as confirmed and returns 0.
                    String response = p.parsGet(SUB_URL + "confirmOTPGeneral.jsp?msisdn=" + phone + "&t=" + SERVICE_CODE + "&otp=" + URLEncoder.encode(password, "UTF-8"));
                    if (response.equals("FAILED"))
                        return 3;
                    return 0;
                }
            } catch (Exception ex) {
                //خطا
                return 999;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Dismissed before any branch runs, so the non-cancelable dialog closes for every
            // result.
            dialog.dismiss();
            if (result == 0) {
                // Stores the 98-prefixed number under the key "USER_KYE".
                SecurePreferences.put(LoginActivity.this, "USER_KYE", phone);
                Intent intent = new Intent(LoginActivity.this, SplashScreenActivity.class);
                startActivity(intent);
            } else if (result == 1) {
                // Results 1 to 3 show the code entry and clear the field, so the next loginClicked
                // sends the new code to be confirmed.
                passwordFrame.setVisibility(View.VISIBLE);
                passwordTitle.setVisibility(View.VISIBLE);
                code.setText("");
                loginTitle.setText("تایید");
                Toast.makeText(LoginActivity.this, "به زودی کد فعالسازی برای شما پیامک خواهد شد.", Toast.LENGTH_LONG).show();
                message.setText(getString(R.string.login_message_2));
            } else if (result == 2) {
                passwordFrame.setVisibility(View.VISIBLE);
                passwordTitle.setVisibility(View.VISIBLE);
                loginTitle.setText("تایید");
                code.setText("");
                Toast.makeText(LoginActivity.this, "کد فعالسازی قبلا برای شما ارسال شده است. در صورت عدم دریافت، پس از چند دقیقه، مجددا امتحان کنید", Toast.LENGTH_LONG).show();
                message.setText(getString(R.string.login_message_2));

            } else if (result == 3) {
                passwordFrame.setVisibility(View.VISIBLE);
                passwordTitle.setVisibility(View.VISIBLE);
                loginTitle.setText("تایید");
                code.setText("");
                Toast.makeText(LoginActivity.this, "کد وارد شده معتبر نمی باشد", Toast.LENGTH_LONG).show();
                message.setText(getString(R.string.login_message_2));
            } else {
                // Covers 999 and any other unexpected value.
                Toast.makeText(LoginActivity.this, "خطا در ارتباط با سرور. لطفا چند لحظه دیگر دوباره امتحان کنید", Toast.LENGTH_LONG).show();
            }
        }
    }
}
