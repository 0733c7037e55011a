/*
 * Provides the search tab as a fragment, using the same live search as the activity version but
 * bound to its own inflated layout and the fragment's context. Each edit of the search box queries
 * the local SQLite store. A match replaces the recycler's adapter, and no match hides the recycler
 * behind the no-data label. newInstance builds it with an empty argument bundle.
 */
package obmelio.com.bama_news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import obmelio.com.bama_news.Adapters.ContentRecyclerAdapter;
import obmelio.com.bama_news.Repositories.SqliteDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SearchFragment extends Fragment {
    /**
     * Root view from onCreateView, kept for the fragment's lifetime.
     */
    private View view;
    @BindView(R.id.contentRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.text_search)
    EditText textSearch;
    @BindView(R.id.no_data_text)
    TextView text_no_data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binds against the inflated view, because a fragment has no content view of its own. It
        // must run before setupSearchRecycler touches the fields.
        ButterKnife.bind(this, view);
        setupSearchRecycler();
        return view;
    }

    private void setupSearchRecycler()
    {
        // getContext is read during view creation, while the fragment is attached, so the helper
        // receives a live context.
        final SqliteDatabase sqliteDatabase=new SqliteDatabase(getContext());
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once per edit; a null or empty result takes the else branch and shows the
                // no-data label.
                if(sqliteDatabase.search(String.valueOf(s))!=null&&sqliteDatabase.search(String.valueOf(s)).size()!=0) {
                    // getContext and getActivity are read when the watcher fires, so this path
                    // depends on the fragment still being attached at that moment.
                    searchRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    if(searchRecycler.getVisibility()==View.GONE) {
                        searchRecycler.setVisibility(View.VISIBLE);
                        text_no_data.setVisibility(View.GONE);
                    }
                    // Each match builds a new adapter from a fresh query, replacing the previous
                    // list whole.
                    searchRecycler.setAdapter(new ContentRecyclerAdapter(getActivity(), sqliteDatabase.search(String.valueOf(s))));
                }
                else
                {
                    searchRecycler.setVisibility(View.GONE);
                    text_no_data.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * Builds the fragment with an empty argument bundle, which this class never reads.
     */
    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(args);
        return searchFragment;
    }
}
