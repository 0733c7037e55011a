/*
 * Shows the sub-items of the category named in the launching Intent. onCreate sets the layout and
 * binds views, then setupItems reads the category name only when the Intent action matches the
 * home-to-content constant. It loads that category's subs through SqliteDatabase and passes them
 * to ContentRecyclerAdapter. A null result shows a Snackbar on the container instead.
 */
package obmelio.com.bama_news;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import obmelio.com.bama_news.Adapters.ContentRecyclerAdapter;
import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;
import obmelio.com.bama_news.Repositories.SqliteDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * This class shows the sub-items of the category picked on the home screen.
 */
public class ContentActivity extends AppCompatActivity {

    /**
     * Because it is static, the last opened category name is shared by all instances and outlives
     * this activity. It is set only in setupItems.
     */
    public static String category_name;

    @BindView(R.id.contentRecycler) RecyclerView contentRecycler;
    @BindView(R.id.container) LinearLayout container;


    private final static String TAG = "ContentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        setupItems();
    }

    private void setupItems() {

        contentRecycler.setLayoutManager(new LinearLayoutManager(ContentActivity.this, LinearLayoutManager.VERTICAL, false));

        Intent intent = getIntent();
        // Calling equals on the constant avoids a NullPointerException when the Intent has no
        // action. Any other action leaves the list empty and shows no message.
        if (ConstantsAndFunctions.HOME_TO_CONTENT_ACTIVITY_INTENT_ACTION.equals(intent.getAction())) {

            category_name = intent.getStringExtra(ConstantsAndFunctions.CATEGORY_NAME_INTENT_KEY);

            //Fetch subs of category from database and pass them to ContentRecyclerAdapter.
            SqliteDatabase sqliteDatabase = new SqliteDatabase(this);

            if(sqliteDatabase.getSubs(category_name)!=null) {
                Log.i(TAG, "setupItems: " + sqliteDatabase.getSubs(category_name).get(0).getImage_url());

                // Only a null result reaches the Snackbar, which is anchored to the bound
                // container layout.
                contentRecycler.setAdapter(new ContentRecyclerAdapter(ContentActivity.this, sqliteDatabase.getSubs(category_name)));
            }else Snackbar.make(container,"خطا در بار گذاری اطلاعات.دوباره سعی کنید",Snackbar.LENGTH_LONG).show();

        }
    }
}
