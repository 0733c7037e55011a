/*
 * Shows a search screen whose result list refreshes on every edit of the search box. After the
 * layout is inflated and bound, a text watcher queries the local SQLite store with the current
 * text. It then either shows the matches in the recycler or hides the recycler and shows the
 * no-data label. The only state is the three bound views and the database helper the watcher
 * captures.
 */
package obmelio.com.bama_news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import obmelio.com.bama_news.Adapters.ContentRecyclerAdapter;
import obmelio.com.bama_news.Repositories.SqliteDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.contentRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.text_search)
    EditText textSearch;
    @BindView(R.id.no_data_text)
    TextView text_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so that the ids resolve, and it must precede
        // setupSearchRecycler, which uses the fields.
        ButterKnife.bind(this);
        setupSearchRecycler();
    }

    private void setupSearchRecycler()
    {
        // One helper is created per setup and captured by the watcher, so every keystroke reuses
        // it.
        final SqliteDatabase sqliteDatabase=new SqliteDatabase(SearchActivity.this);
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once per edit, deletions included; a null or empty result takes the else
                // branch, so text with no match shows the no-data label.
                if(sqliteDatabase.search(String.valueOf(s))!=null&&sqliteDatabase.search(String.valueOf(s)).size()!=0) {
                    searchRecycler.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.VERTICAL, false));
                    // The pair is toggled only when an earlier empty result had hidden the
                    // recycler.
                    if(searchRecycler.getVisibility()==View.GONE) {
                        searchRecycler.setVisibility(View.VISIBLE);
                        text_no_data.setVisibility(View.GONE);
                    }
                    // Each matching edit builds a new adapter from a fresh query, replacing the
                    // previous list whole.
                    searchRecycler.setAdapter(new ContentRecyclerAdapter(SearchActivity.this, sqliteDatabase.search(String.valueOf(s))));
                }
                else
                {
                    searchRecycler.setVisibility(View.GONE);
                    text_no_data.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
