/*
 * Lists the home screen categories, each row showing the category title and image, and opens
 * ContentActivity for the tapped category. The tap passes only the category title, under
 * CATEGORY_NAME_INTENT_KEY with the home-to-content action, so the next screen receives the
 * category only as its title.
 */
package obmelio.com.bama_news.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import obmelio.com.bama_news.ContentActivity;
import obmelio.com.bama_news.DataModels.HomeCategoriesDataModel;
import obmelio.com.bama_news.R;
import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {

    private final Activity activity;
    private final List<HomeCategoriesDataModel> models;
    private View view;

    public HomeRecyclerAdapter(Activity activity, List<HomeCategoriesDataModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the row to its parent itself.
       view =  LayoutInflater.from(activity).inflate(R.layout.recycler_home_template,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeCategoriesDataModel model = models.get(position);
        // The title is shown with a leading space, e.g. "Sport" is displayed as " Sport".
        holder.text_cat_title.setText(" "+model.getCategoryTitle());


        // Picasso loads asynchronously, so the row appears first and the image fills in later.
        Picasso.get().load(model.getCategoryImageURL()).into(holder.cat_image);

        // model is final so the anonymous listener can capture it; each bind installs a new
        // listener for the row's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ContentActivity.class);
                intent.setAction(ConstantsAndFunctions.HOME_TO_CONTENT_ACTIVITY_INTENT_ACTION);
                intent.putExtra(ConstantsAndFunctions.CATEGORY_NAME_INTENT_KEY,model.getCategoryTitle());
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_image)
        ImageView cat_image;
        @BindView(R.id.cat_text_title)
        TextView text_cat_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills cat_image and text_cat_title through
            // HomeRecyclerAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);

        }
    }
}
