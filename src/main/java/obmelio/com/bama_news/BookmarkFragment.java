/*
 * Builds a screen listing the posts stored as bookmarks. onCreateView inflates the shared
 * post-list layout, binds its views with ButterKnife, then fills the list from a new
 * SqliteDatabase helper. When the query gives null or no rows, the list is hidden and the no-data
 * text is shown instead.
 */
package obmelio.com.bama_news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obmelio.com.bama_news.Adapters.ContentRecyclerAdapter;
import obmelio.com.bama_news.Repositories.SqliteDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * This Fragment shows the bookmarked posts.
 */
public class BookmarkFragment extends Fragment {

    @BindView(R.id.contentRecycler) RecyclerView bookmarkRecycler;
    @BindView(R.id.no_data_text) TextView textView;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_trending_posts,container,false);

        // Binding must come before setupBookmarkRecycler, which reads the bound views.
        ButterKnife.bind(this,view);
        setupBookmarkRecycler();

        return view;
    }

    private void setupBookmarkRecycler() {

        SqliteDatabase sqliteDatabase = new SqliteDatabase(getContext());

        // The null check must come before size() or it would throw. get_interest_Post is called
        // once for each use here: the check, the size and the adapter.
        if(sqliteDatabase.get_interest_Post()!=null && sqliteDatabase.get_interest_Post().size()!=0){

            bookmarkRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            bookmarkRecycler.setAdapter(new ContentRecyclerAdapter(getActivity(),sqliteDatabase.get_interest_Post()));

        }else {
            // Only this branch changes visibility. The recycler gets no layout manager here
            // because it is hidden.
            textView.setVisibility(View.VISIBLE);
            bookmarkRecycler.setVisibility(View.GONE);
        }

    }


    /**
     * Factory that attaches an empty Bundle. Nothing in this class reads arguments, so every new
     * instance behaves the same.
     */
    public static BookmarkFragment newInstance() {

        Bundle args = new Bundle();
        BookmarkFragment bookmarkFragment = new BookmarkFragment();
        bookmarkFragment.setArguments(args);
        return bookmarkFragment;
    }

}
