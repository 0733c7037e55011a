/*
 * Shows the items of one category as a list and turns a tap on an item into playback. Each row
 * shows the title, description and seen count, an eye or download icon, and a video or audio icon.
 * A tap starts VideoPlayerActivity or MusicPlayerActivity with the item's file URL, id, title,
 * liked and downloaded flags, and the current ContentActivity category. It then reports the view
 * to the server through ApiService and records the item as last visited in SqliteDatabase.
 */
package obmelio.com.bama_news.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import obmelio.com.bama_news.APISeivice.repository.ApiService;
import obmelio.com.bama_news.ContentActivity;
import obmelio.com.bama_news.DataModels.SubCategoryDataModel;
import obmelio.com.bama_news.MusicPlayerActivity;
import obmelio.com.bama_news.R;
import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.VideoPlayerActivity;
import obmelio.com.bama_news.calendar.CivilDate;
import obmelio.com.bama_news.calendar.DateConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContentRecyclerAdapter extends RecyclerView.Adapter<ContentRecyclerAdapter.ViewHolder> {

    private static final String TAG = "ContentRecyclerAdapter";
    /**
     * Used both as the inflater context and to start the player screens, so it must be the hosting
     * activity.
     */
    private final Activity activity;
    /**
     * Kept by reference and never copied, so the owner's changes to this list must be followed by
     * the usual notify calls.
     */
    private final List<SubCategoryDataModel> models;

    public ContentRecyclerAdapter(Activity activity, List<SubCategoryDataModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycler_content_template, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubCategoryDataModel subCategoryDataModel = models.get(position);
        // Row views are only filled when both description and date are present, and the date
        // itself is not displayed.
        if (subCategoryDataModel.getDescription() != null && subCategoryDataModel.getDate() != null) {
            // Each displayed text passes through ConstantsAndFunctions.EnglishToPersianNumber
            // before it is set.
            holder.textDescription.setText(ConstantsAndFunctions.EnglishToPersianNumber(subCategoryDataModel.getDescription()));


            Log.i(TAG, "onBindViewHolder_title: " + subCategoryDataModel.getTitle());
            Log.i(TAG, "onBindViewHolder_title: " + subCategoryDataModel.getDescription());

            holder.text_title.setText(ConstantsAndFunctions.EnglishToPersianNumber(subCategoryDataModel.getTitle()));
            // Downloaded items hide the seen count and replace the eye with a download icon. The
            // else branch restores both, which matters because a recycled row may still show the
            // previous item's state.
            if (subCategoryDataModel.isIs_downloaded()) {
                holder.textSeenCount.setVisibility(View.GONE);
                // VectorDrawableCompat inflates the vector resource with the activity's theme, so
                // the download icon also loads on older platform versions.
                Drawable background = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_cloud_download_black_24dp, activity.getTheme());
                holder.image_eye.setImageDrawable(background);
            } else {
                holder.textSeenCount.setVisibility(View.VISIBLE);
                holder.image_eye.setImageResource(R.drawable.ic_eye);
            }
            // The count is set even when hidden, e.g. a seen_count of 12 becomes "12" before
            // conversion.
            holder.textSeenCount.setText(ConstantsAndFunctions.EnglishToPersianNumber(String.valueOf(subCategoryDataModel.getSeen_count())));
            // Picasso loads the image asynchronously; a new request on the same view replaces any
            // earlier one from a recycled row.
            Picasso.get().load(subCategoryDataModel.getImage_url()).into(holder.itemImage);
            // The same is_video flag decides below which player a tap opens.
            if (subCategoryDataModel.isIs_video()) {
                Drawable background = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_video_camera, activity.getTheme());
                holder.image_mediaType.setImageDrawable(background);
            } else
                holder.image_mediaType.setImageResource(R.drawable.hearing);

        }
        // The listener captures this position's model, so it is set again on every bind to match
        // the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both intents carry the same action and common keys; only the audio intent also
                // carries the image URL.
                if (subCategoryDataModel.isIs_video()) {
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);

                    intent.setAction(ConstantsAndFunctions.CONTENT_TO_PLAYER_ACTIVITY_ACTION);
                    intent.putExtra(ConstantsAndFunctions.MEDIA_URI_INTENT_KEY, subCategoryDataModel.getFile_url());
                    intent.putExtra(ConstantsAndFunctions.MEDIA_TITLE_INTENT_KEY, ConstantsAndFunctions.EnglishToPersianNumber(subCategoryDataModel.getTitle()));
                    // The id is sent as a string, e.g. 42 becomes "42".
                    intent.putExtra(ConstantsAndFunctions.POST_ID_INTENT_KEY, String.valueOf(subCategoryDataModel.getID()));
                    intent.putExtra(ConstantsAndFunctions.MEDIA_IS_LIKED_INTENT_KEY, subCategoryDataModel.isIs_liked());
                    intent.putExtra(ConstantsAndFunctions.MEDIA_DOWNLOADED_INTENT_KEY, subCategoryDataModel.isIs_downloaded());
                    Log.i(TAG, "onClick: "+(subCategoryDataModel.isIs_liked()));
                    // category_name is read from a static field of ContentActivity when the tap
                    // happens, so it holds whatever that field was last set to.
                    intent.putExtra(ConstantsAndFunctions.POST_CATEGORY_INTENT_KEY, ContentActivity.category_name);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, MusicPlayerActivity.class);
                    intent.setAction(ConstantsAndFunctions.CONTENT_TO_PLAYER_ACTIVITY_ACTION);
                    intent.putExtra(ConstantsAndFunctions.MEDIA_URI_INTENT_KEY, subCategoryDataModel.getFile_url());
                    intent.putExtra(ConstantsAndFunctions.POST_ID_INTENT_KEY, String.valueOf(subCategoryDataModel.getID()));
                    Log.i(TAG, "onClick: "+String.valueOf(subCategoryDataModel.getID()));
                    intent.putExtra(ConstantsAndFunctions.MEDIA_TITLE_INTENT_KEY, ConstantsAndFunctions.EnglishToPersianNumber(subCategoryDataModel.getTitle()));
                    Log.i(TAG, "onClick: "+subCategoryDataModel.isIs_liked());
                    Log.i(TAG, "onClick: "+subCategoryDataModel.getImage_url());
                    intent.putExtra(ConstantsAndFunctions.MEDIA_IS_LIKED_INTENT_KEY, subCategoryDataModel.isIs_liked());
                    intent.putExtra(ConstantsAndFunctions.MEDIA_Image_INTENT_KEY, subCategoryDataModel.getImage_url());
                    intent.putExtra(ConstantsAndFunctions.MEDIA_DOWNLOADED_INTENT_KEY, subCategoryDataModel.isIs_downloaded());
                    intent.putExtra(ConstantsAndFunctions.POST_CATEGORY_INTENT_KEY, ContentActivity.category_name);
                    activity.startActivity(intent);
                }
                // startActivity only queues the new screen, so both bookkeeping calls still run on
                // this tap. The server update runs asynchronously and its outcome is not reported.
                update_last_seen_count(String.valueOf(subCategoryDataModel.getID()));
                update_last_seen_post(subCategoryDataModel.getID(),subCategoryDataModel);
            }
        });
    }

    private String fix_date(@NonNull String date) {
        String full_date = date.substring(0, 10);
        CivilDate c = new CivilDate();
        c.setYear(Integer.parseInt(full_date.substring(0, 4)));
        c.setMonth(Integer.parseInt(full_date.substring(5, 7)));
        c.setDayOfMonth(Integer.parseInt(full_date.substring(8, 10)));
        return ConstantsAndFunctions.EnglishToPersianNumber(DateConverter.civilToPersian(c).getYear() + "/" + DateConverter.civilToPersian(c).getMonth() + "/" + DateConverter.civilToPersian(c).getDayOfMonth());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Builds a new ApiService, and with it a new Retrofit client, on each tap.
     */
    private void update_last_seen_count(String id){
        ApiService apiService = new ApiService();
        apiService.updateLastSeenCount(id);
    }

    /**
     * Creates a new SqliteDatabase helper per tap with the activity as context, and passes both
     * the id and the whole model to saveLastVisitedPost.
     */
    private void update_last_seen_post(int postID,SubCategoryDataModel model){
        SqliteDatabase sqliteDatabase = new SqliteDatabase(activity);
        sqliteDatabase.saveLastVisitedPost(postID,model);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_description)
        TextView textDescription;
        @BindView(R.id.text_seen_count)
        TextView textSeenCount;
        @BindView(R.id.image_item)
        CircleImageView itemImage;
        @BindView(R.id.text_title)
        TextView text_title;
        @BindView(R.id.image_eye)
        ImageView image_eye;
        @BindView(R.id.image_media_type)
        ImageView image_mediaType;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);

        }
    }
}
