/*
 * Lists recently viewed posts read from SqliteDatabase through get_last_seen_Post. onCreateView
 * inflates the shared post-list layout, binds views, and runs setupLastSeenRecycler. That method
 * either sets up a vertical list with ContentRecyclerAdapter or, for a null or empty result, hides
 * the list and shows the no-data text.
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
 * This Fragment shows the last seen posts.
 */
public class LastSeenPostsFragment extends Fragment {

    @BindView(R.id.contentRecycler) RecyclerView lastSeenRecycler;
    @BindView(R.id.no_data_text) TextView textView;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_trending_posts,container,false);

        ButterKnife.bind(this,view);
        setupLastSeenRecycler();

        return view;
    }

    private void setupLastSeenRecycler() {
        SqliteDatabase sqliteDatabase = new SqliteDatabase(getContext());

        // The null check must run before size(). The query method is called again to build the
        // adapter.
        if(sqliteDatabase.get_last_seen_Post()!=null &&sqliteDatabase.get_last_seen_Post().size()!=0) {
            lastSeenRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            lastSeenRecycler.setAdapter(new ContentRecyclerAdapter(getActivity(), sqliteDatabase.get_last_seen_Post()));
        }else {
            textView.setVisibility(View.VISIBLE);
            lastSeenRecycler.setVisibility(View.GONE);
        }

    }

    /**
     * Factory that attaches an empty Bundle. The fragment reads no arguments.
     */
    public static LastSeenPostsFragment newInstance() {

        Bundle args = new Bundle();
        LastSeenPostsFragment lastSeenPostsFragment = new LastSeenPostsFragment();
        lastSeenPostsFragment.setArguments(args);
        return lastSeenPostsFragment;
    }


}
