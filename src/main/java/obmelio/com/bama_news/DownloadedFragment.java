/*
 * Lists posts saved as downloads. onCreateView inflates the shared post-list layout, binds views
 * and runs setupDownloadedRecycler, which queries SqliteDatabase. A non-empty result has every
 * item flagged as downloaded before it goes to ContentRecyclerAdapter. A null or empty result
 * hides the list and shows the no-data text.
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
import obmelio.com.bama_news.DataModels.SubCategoryDataModel;
import obmelio.com.bama_news.Repositories.SqliteDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class DownloadedFragment extends Fragment {

    @BindView(R.id.contentRecycler) RecyclerView downloadedRecycler;
    @BindView(R.id.no_data_text) TextView no_data_text;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_trending_posts,container,false);

        ButterKnife.bind(this,view);
        setupDownloadedRecycler();

        return view;
    }

    private void setupDownloadedRecycler() {
        SqliteDatabase sqliteDatabase = new SqliteDatabase(getContext());

        if(sqliteDatabase.getDownloadedPosts()!=null && sqliteDatabase.getDownloadedPosts().size()!=0) {
            downloadedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            // The adapter receives this list, so the flag must be set on it rather than on the
            // results used in the check.
            List<SubCategoryDataModel> list = sqliteDatabase.getDownloadedPosts();
            for (int i = 0; i < list.size(); i++) {
                // Marks every row as downloaded whatever the stored value. For example, a list of
                // 3 posts gets the flag set at indexes 0, 1 and 2.
                list.get(i).setIs_downloaded(true);
            }
            downloadedRecycler.setAdapter(new ContentRecyclerAdapter(getActivity(), list));
        }else{
            no_data_text.setVisibility(View.VISIBLE);
            downloadedRecycler.setVisibility(View.GONE);
        }

    }

    /**
     * Factory that attaches an empty Bundle. No arguments are read back.
     */
    public static DownloadedFragment newInstance() {

        Bundle args = new Bundle();
        DownloadedFragment downloadedFragment = new DownloadedFragment();
        downloadedFragment.setArguments(args);
        return downloadedFragment;
    }



}
