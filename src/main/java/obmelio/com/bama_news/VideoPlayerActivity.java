/*
 * Plays a video whose address, post id, title, category and liked/downloaded flags arrive as
 * intent extras, and lets the user pause, skip, seek, share, like or download it. onCreate binds
 * the views and calls setupVideoPlayer, which reads the extras and starts preparing the VideoView.
 * Only once the player is prepared does setupItems wire the playback controls and start a
 * one-second timer that copies the playback position into the seek bar and elapsed-time text.
 * Downloading goes through a confirmation snackbar, a storage permission check and then
 * FileLoader, with progress shown in a notification keyed by the post id and the saved path
 * recorded in SqliteDatabase.
 */
package obmelio.com.bama_news;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;
import obmelio.com.bama_news.Repositories.SqliteDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerActivity extends AppCompatActivity {
    private static final String TAG = "VideoPlayerActivity";
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.text_video_duration)
    TextView textVideoDuration;
    @BindView(R.id.image_download)
    ImageView imageDownload;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.text_video_length)
    TextView textVideoLength;
    @BindView(R.id.image_backward)
    ImageView imageBackward;
    @BindView(R.id.image_forward)
    ImageView imageForward;
    @BindView(R.id.image_pause_play)
    ImageView imageViewPausePlay;
    @BindView(R.id.seekbar_video)
    SeekBar seekBar;
    @BindView(R.id.progress_play)
    ProgressBar progressPlay;
    @BindView(R.id.image_share)
    ImageView image_share;
    @BindView(R.id.image_like)
    ImageView imageLike;

    /**
     * Media address from the intent; it is used for playback, as the shared text and as the
     * download source, and its last path segment becomes the download file name.
     */
    private String video_uri;
    private String post_id;
    /**
     * Current like state; set from the intent in setupVideoPlayer and flipped by image_likeClick
     * after the database has been updated.
     */
    private boolean is_liked;
    private String category;
    private String post_title;
    /**
     * Created only in setupItems, so it stays null if the video never finishes preparing;
     * onDestroy checks for that.
     */
    private Timer timer;
    boolean liked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind because setupVideoPlayer touches the bound views.
        setupVideoPlayer();
    }

    /**
     * Called from onPrepared because getDuration only returns the real length after preparation,
     * and both the length text and the seek bar range depend on it.
     */
    private void setupItems() {
        imageViewPausePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is swapped to show the next action: a play icon while paused, a pause
                // icon while playing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    Drawable shape = VectorDrawableCompat.create(getResources(),
                            R.drawable.ic_play_button, getTheme());
                    imageViewPausePlay.setImageDrawable(shape);
                } else {
                    videoView.start();
                    Drawable shape = VectorDrawableCompat.create(getResources(),
                            R.drawable.ic_pause, getTheme());
                    imageViewPausePlay.setImageDrawable(shape);
                }
            }
        });
        imageForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips 5000 ms forward; the position is passed to seekTo without being limited
                // here, and the backward button does the same with minus 5000 ms.
                videoView.seekTo(videoView.getCurrentPosition() + 5000);
            }
        });
        imageBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.seekTo(videoView.getCurrentPosition() - 5000);
            }
        });
        // The duration in ms is turned into text by mediaPlayerDurationFormat and then passed
        // through EnglishToPersianNumber; the elapsed-time text starts at the same format for 0.
        textVideoLength.setText(ConstantsAndFunctions.EnglishToPersianNumber(ConstantsAndFunctions.mediaPlayerDurationFormat(videoView.getDuration())));
        textVideoDuration.setText(ConstantsAndFunctions.EnglishToPersianNumber(ConstantsAndFunctions.mediaPlayerDurationFormat(0)));
        timer = new Timer();
        // The seek bar range is the duration in ms, so a progress value is a playback position and
        // can go straight to seekTo.
        seekBar.setMax(videoView.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; the timer's setProgress calls arrive with fromUser
                // false, so they don't trigger a seek back to the same spot.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Runs at once and then every 1000 ms on the Timer's own thread, so the view updates are
        // posted to the UI thread with runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textVideoDuration.setText(ConstantsAndFunctions.EnglishToPersianNumber(ConstantsAndFunctions.mediaPlayerDurationFormat(videoView.getCurrentPosition())));
                        seekBar.setProgress(videoView.getCurrentPosition());
                        // Converts the buffered percentage to ms: 40 percent of a 120000 ms video
                        // gives 48000 as the secondary progress.
                        seekBar.setSecondaryProgress((videoView.getBufferPercentage()
                                * videoView.getDuration()) / 100);
                    }
                });
            }
        }, 0, 1000);
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a plain-text message made of a fixed prefix and the video address through
                // the system chooser for ACTION_SEND.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "با ما نیوز " + video_uri);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });
    }

    private void setupVideoPlayer() {
        video_uri = getIntent().getStringExtra(ConstantsAndFunctions.MEDIA_URI_INTENT_KEY);
        post_id = getIntent().getStringExtra(ConstantsAndFunctions.POST_ID_INTENT_KEY);
        is_liked = getIntent().getBooleanExtra(ConstantsAndFunctions.MEDIA_IS_LIKED_INTENT_KEY, false);
        category = getIntent().getStringExtra(ConstantsAndFunctions.POST_CATEGORY_INTENT_KEY);
        post_title = getIntent().getStringExtra(ConstantsAndFunctions.MEDIA_TITLE_INTENT_KEY);

        // A video that is already downloaded has its download and like buttons hidden.
        if (getIntent().getBooleanExtra(ConstantsAndFunctions.MEDIA_DOWNLOADED_INTENT_KEY, false)) {
            imageDownload.setVisibility(View.GONE);
            imageLike.setVisibility(View.GONE);
        }
        is_liked = getIntent().getBooleanExtra(ConstantsAndFunctions.MEDIA_IS_LIKED_INTENT_KEY, false);
        // Only the liked state changes the icon here; otherwise the layout's default icon stays.
        if (is_liked) {
            Drawable shape = VectorDrawableCompat.create(getResources(), R.drawable.ic_like_red, getTheme());
            imageLike.setImageDrawable(shape);
        }

        Log.i(TAG, "setupVideoPlayer: " + video_uri);
        videoView.setVideoURI(Uri.parse(video_uri));
        // The loading spinner stays visible until preparation finishes; then the play button is
        // shown and the controls are wired.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressPlay.setVisibility(View.GONE);
                imageViewPausePlay.setVisibility(View.VISIBLE);
                setupItems();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code used by requestRequiredPermissions; only the first result, which
        // is for READ_EXTERNAL_STORAGE, is checked before downloading.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile();
            } else {
                Snackbar.make(container, R.string.please_grant_permission_for_downloading_file, Snackbar.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Asks for confirmation first; only the snackbar's action starts the permission check and the
     * download.
     */
    @OnClick(R.id.image_download)
    public void image_downloadClick() {
        Snackbar.make(container, R.string.donwloadFile_Q, Snackbar.LENGTH_SHORT).setAction("بله", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRequiredPermissions();
            }
        }).show();

    }

    private void downloadFile() {
        // Takes the text after the last '/', so ".../clips/a.mp4" gives "a.mp4"; a value with no
        // '/' is used whole because lastIndexOf returns -1.
        final String file_name = video_uri.substring(video_uri.lastIndexOf("/") + 1, video_uri.length());
        // Posts the in-progress notification at 50 percent before the load starts; the success
        // path later replaces it under the same id.
        showDownloadingNotification(false);
        FileLoader.with(this).load(video_uri).
                fromDirectory(file_name, 1).asFile(new FileRequestListener<File>() {
            @Override
            public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
                File file = fileResponse.getBody();
                Log.i(TAG, "onLoad: "+file.toString());
                Log.i(TAG, "onLoad:postid "+post_id);
                Toast.makeText(VideoPlayerActivity.this, getString(R.string.post_downloaded_successfully), Toast.LENGTH_SHORT).show();
                showDownloadingNotification(true);
                SqliteDatabase database = new SqliteDatabase(VideoPlayerActivity.this);
                // post_id must hold an integer; Integer.parseInt throws NumberFormatException on
                // null or non-numeric text.
                database.saveDownloadedPost(Integer.parseInt(post_id), file.toString());

            }

            @Override
            public void onError(FileLoadRequest fileLoadRequest, Throwable throwable) {
                // Cancels the in-progress notification and then posts the failure notice under the
                // same id.
                removeDownloadingNotification(Integer.parseInt(post_id));
                showDownloadFailedNotification();

            }
        });

    }

    private void requestRequiredPermissions() {
        // From API 23 storage access is granted at run time: if either permission is missing both
        // are requested under code 101 and the download continues in onRequestPermissionsResult.
        // Otherwise the VOICES_FILE_PATH directory is created if absent before downloading. Below
        // API 23 the download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            } else {
                File file = new File(ConstantsAndFunctions.VOICES_FILE_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadFile();
            }
        } else {
            downloadFile();
        }
    }

    private void showDownloadFailedNotification() {
        NotificationManager mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.post_download_failed))
                .setSmallIcon(R.drawable.cloud_fail);
        // Uses the post id as notification id, so it takes the place of that post's download
        // notification.
        mNotifyManager.notify(Integer.parseInt(post_id), mBuilder.build());

    }

    /**
     * With is_downloaded false it shows a 50 percent bar, a cloud icon and a "downloading" text
     * (falling back to a string resource when there is no title); with true it shows 100 percent,
     * a check icon and a success text.
     */
    private void showDownloadingNotification(boolean is_downloaded) {
        String text;
        int progress;
        int image;
        if (post_title != null) {
            text = "درحال دانلود " + post_title;
        } else {
            text = getString(R.string.downloading_post);
        }
        if (is_downloaded) {
            progress = 100;
            image = R.drawable.checked;
            text = "دانلود " + post_title + " با موفقیت انجام شد ";
        } else {
            progress = 50;
            image = R.drawable.cloud;
        }


        NotificationManager mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(image);
        mBuilder.setProgress(100, progress, false);
        // One notification slot per post id, so each call replaces the previous notification for
        // this post.
        mNotifyManager.notify(Integer.parseInt(post_id), mBuilder.build());
    }

    private void removeDownloadingNotification(int id) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Toggles the like: a liked post has its interest row deleted and its liked flag cleared in
     * the category, otherwise it is saved as interesting and flagged liked; the icon follows the
     * new state.
     */
    @OnClick(R.id.image_like)
    public void image_likeClick() {
        SqliteDatabase sqliteDatabase = new SqliteDatabase(this);
        if (is_liked) {
            sqliteDatabase.delete_interest_post(Integer.parseInt(post_id));
            sqliteDatabase.updateIsLiked(false, category, Integer.parseInt(post_id));
            Drawable shape = VectorDrawableCompat.create(getResources(), R.drawable.ic_like_black, getTheme());
            imageLike.setImageDrawable(shape);
        } else {
            sqliteDatabase.saveInterestedPost(Integer.parseInt(post_id));
            Drawable shape = VectorDrawableCompat.create(getResources(), R.drawable.ic_like_red, getTheme());
            imageLike.setImageDrawable(shape);
            sqliteDatabase.updateIsLiked(true, category, Integer.parseInt(post_id));
        }
        // Flipped only after the database calls, so the next tap takes the opposite branch.
        is_liked = !is_liked;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the one-second updates, which would otherwise keep reading the
        // VideoView after the activity is gone.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }
}
