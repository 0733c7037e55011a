/*
 * On launch, decides whether to go to login or to load the home data first. When a user key is
 * stored, it fetches categories and their items from the API. On success it replaces the locally
 * saved posts with the new data, keeps the list in a static field and opens MainActivity. Without
 * the key it closes itself and opens LoginActivity, and a failed fetch only shows a snackbar,
 * leaving this screen open.
 */
package obmelio.com.bama_news;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import obmelio.com.bama_news.APISeivice.repository.ApiService;
import obmelio.com.bama_news.DataModels.HomeCategoriesDataModel;
import obmelio.com.bama_news.Repositories.AppSharedPreferences;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.util.SecurePreferences;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Set only in the fetch result handler, so it stays null in this process until a fetch
     * succeeds.
     */
    public static List<HomeCategoriesDataModel> categoriesDataModels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        // Only a null result sends the user to login; any stored value, even an empty one, counts
        // as present.
        if (SecurePreferences.get(SplashScreenActivity.this,"USER_KYE")!=null) {
            prepare_main_activity();
        }
        else {
            // Calling finish before startActivity still launches login, because finish only
            // schedules this activity's removal.
            finish();
            startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
        }
    }
    private boolean check_user_token()
    {
        SqliteDatabase database=new SqliteDatabase(SplashScreenActivity.this);
        return database.get_user_token();
    }
    private boolean check_user_registered()
    {
        AppSharedPreferences appSharedPreferences=new AppSharedPreferences(SplashScreenActivity.this);
        Toast.makeText(SplashScreenActivity.this,appSharedPreferences.get_token(),Toast.LENGTH_LONG).show();
        return !appSharedPreferences.get_token().equals("");
    }
    private void prepare_main_activity(){
        ApiService apiService=new ApiService();
        apiService.getCategoriesAndItems(new ApiService.onCategoriesAndItemsResult() {
            @Override
            public void onResult(List<HomeCategoriesDataModel> result) {
                SqliteDatabase sqliteDatabase =new SqliteDatabase(SplashScreenActivity.this);
                // Clearing first leaves only the latest fetch in the store; the loop then saves
                // each category's items under its title, so two results mean two saveSubs calls.
                sqliteDatabase.delete_all_posts_table_content();
                for (int i = 0; i < result.size(); i++)
                    sqliteDatabase.saveSubs(result.get(i).getCategories(), result.get(i).getCategoryTitle());
                categoriesDataModels=result;
                // Both the store and the static list are filled before MainActivity starts.
                startActivity(new Intent(SplashScreenActivity.this,MainActivity.class));
                finish();
            }

            @Override
            public void onFailed(String error_message) {
                // The bound container anchors the snackbar; nothing here retries the fetch.
                Snackbar snackbar=Snackbar.make(container,getString(R.string.internet_connection_failed_message),Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        });
    }
}
