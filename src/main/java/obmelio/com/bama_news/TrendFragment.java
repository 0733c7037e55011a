/*
 * Shows trending posts from the local SQLite store in a vertical list, filled once when the view
 * is created. If the query returns null or no rows, the list is hidden and the no-data label shown
 * instead. Nothing in this class refreshes the list afterwards.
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

public class TrendFragment extends Fragment {
    private View view;
    @BindView(R.id.contentRecycler)
    RecyclerView trendRecycler;
    @BindView(R.id.no_data_text)
    TextView no_data_text;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trending_posts, container, false);
        // Binding against the inflated view must happen before setupTrendRecycler reads the
        // fields.
        ButterKnife.bind(this, view);
        setupTrendRecycler();
        return view;
    }

    private void setupTrendRecycler()
    {
        SqliteDatabase sqliteDatabase=new SqliteDatabase(getContext());
        // Null is checked before size so that an absent result does not throw.
        if(sqliteDatabase.get_trended_Post()!=null&&sqliteDatabase.get_trended_Post().size()!=0) {
            trendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            trendRecycler.setAdapter(new ContentRecyclerAdapter(getActivity(), sqliteDatabase.get_trended_Post()));
        }
        else
        {
            // Only the empty path changes visibility, so when posts exist the layout's own
            // defaults decide what is shown.
            no_data_text.setVisibility(View.VISIBLE);
            trendRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the fragment with an empty argument bundle, which this class never reads.
     */
    public static TrendFragment newInstance() {
        Bundle args = new Bundle();
        TrendFragment trendFragment = new TrendFragment();
        trendFragment.setArguments(args);
        return trendFragment;
    }
}
