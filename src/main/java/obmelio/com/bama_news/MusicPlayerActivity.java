package obmelio.com.bama_news;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import obmelio.com.bama_news.DataModels.MusicPlayerDataModel;
import obmelio.com.bama_news.Repositories.AppSharedPreferences;
import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;
import obmelio.com.bama_news.Repositories.SqliteDatabase;
import obmelio.com.bama_news.Services.MusicPlayerService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayerActivity extends AppCompatActivity implements ServiceConnection {

    private final static String TAG = "MusicPlayerActivity";
    private String post_id;
    private boolean is_liked;

    private String category;
    private String music_uri;
    private String image_uri;
    private String post_title;

    private boolean is_file;
    private MediaPlayer mediaPlayer;
    private Timer timer;

    private Intent intent;

    @BindView(R.id.image_share)
    ImageView image_share;

    @BindView(R.id.image_music)
    ImageView imageMusic;

    @BindView(R.id.image_download)
    ImageView imageDownload;

    @BindView(R.id.image_forward)
    ImageView imageForward;

    @BindView(R.id.image_backward)
    ImageView imageBackward;

    @BindView(R.id.image_pause_play)
    ImageView imageViewPausePlay;

    @BindView(R.id.seekbar_video)
    SeekBar seekBar;

    @BindView(R.id.text_video_duration)
    TextView textMusicDuration;

    @BindView(R.id.text_video_length)
    TextView textMusicLength;

    @BindView(R.id.image_like)
    ImageView imageLike;

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.progress_play)
    ProgressBar progress_play;

    @BindView(R.id.progress_duration)
    ProgressBar progress_duration;

    @BindView(R.id.progress_length)
    ProgressBar progress_length;


    @Override
    protected void onStart() {
        super.onStart();
        // Binding through the application context with BIND_AUTO_CREATE creates the service and
        // makes onServiceConnected supply mediaPlayer on both start paths. This matters on the
        // notification path, where setupMusicPlayer and its own bind are skipped.
        getApplicationContext().bindService(new Intent(getApplicationContext(), MusicPlayerService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        ButterKnife.bind(this);


        // get the action of this intent
        String action = getIntent().getAction();

        // if the action of the intent is equal to
        // SERVICE_actionNotification_click then call another setup method
        if (ConstantsAndFunctions.NOTIFICATION_ON_CLICK_INTENT_ACTION.equals(action)) {

            // get music player state from shared preferences
            AppSharedPreferences preferences = new AppSharedPreferences(MusicPlayerActivity.this);
            // This restores the fields from the state saved in onStop/onDestroy. image_uri and
            // intent are not set on this path, so onDestroy will not re-save the state and the
            // play button will not start the service.
            setupPlayingMusicPlayer(preferences.get_music_player_state());

        } else {

            // else setup the whole music player
            setupMusicPlayer();
        }

        // This must run after either setup path, because it parses post_id. A null or non-numeric
        // id makes parseInt throw here.
        isLiked();

    }


    /*
    this method is called if the activity is
    started again from service notification
    */
    private void setupPlayingMusicPlayer(MusicPlayerDataModel model) {
        post_id = String.valueOf(model.getMusic_player_post_id());
        category = model.getCategory();
        music_uri = model.getMusic_uri();

        // Any URI containing the app's files directory path is treated as a local file rather than
        // a URL.
        String files_dir = getFilesDir().getPath();
        if (music_uri.contains(files_dir)) { // if Post is stored on the phone storage then mark it as a local file
            is_file = true;
        }

        post_title = model.getTitle();
        Picasso.get().load(model.getMusic_image_uri()).into(imageMusic);
        Log.i(TAG, "setupPlayingMusicPlayer: " + category);
        Log.i(TAG, "setupPlayingMusicPlayer: " + model.getMusic_uri());

        // The player is already prepared inside the service, so no onPrepared will arrive to
        // reveal the controls. They are shown here directly.
        progress_length.setVisibility(View.GONE);
        progress_duration.setVisibility(View.GONE);
        textMusicDuration.setVisibility(View.VISIBLE);
        textMusicLength.setVisibility(View.VISIBLE);
        progress_play.setVisibility(View.GONE);
        imageViewPausePlay.setVisibility(View.VISIBLE);
    }


    private void isLiked() {
        SqliteDatabase db = new SqliteDatabase(MusicPlayerActivity.this);
        is_liked = db.getISLiked(Integer.parseInt(post_id));
        if (is_liked) {
            Drawable drawable = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_like_red, getTheme());

            imageLike.setImageDrawable(drawable);
        }


    }

    /*
    get music attributes from intent and bind to the music player service
     */
    private void setupMusicPlayer() {

        // create intent of the MusicPlayerService
        intent = new Intent(MusicPlayerActivity.this, MusicPlayerService.class);

        // get the required data from the intent
        image_uri = getIntent().getStringExtra(ConstantsAndFunctions.MEDIA_Image_INTENT_KEY);
        music_uri = getIntent().getStringExtra(ConstantsAndFunctions.MEDIA_URI_INTENT_KEY);

        // check if it is downloaded or not
        if (getIntent().getBooleanExtra(ConstantsAndFunctions.MEDIA_DOWNLOADED_INTENT_KEY, false)) {
            imageDownload.setVisibility(View.GONE);
            imageLike.setVisibility(View.GONE);
        }

        String files_dir = getFilesDir().getPath();
        if (music_uri.contains(files_dir)) { // if Post is stored on the phone storage then mark it as a local file
            is_file = true;
        }

        post_id = getIntent().getStringExtra(ConstantsAndFunctions.POST_ID_INTENT_KEY);
        Log.i(TAG, "setupMusicPlayer: " + music_uri);
        post_title = getIntent().getStringExtra(ConstantsAndFunctions.MEDIA_TITLE_INTENT_KEY);

        // The service receives the track and image through these extras when it is started.
        intent.putExtra(ConstantsAndFunctions.MEDIA_URI_INTENT_KEY, music_uri);
        intent.putExtra(ConstantsAndFunctions.MEDIA_Image_INTENT_KEY, image_uri);

        // set category
        category = getIntent().getStringExtra(ConstantsAndFunctions.POST_CATEGORY_INTENT_KEY);


        // set music image
        try {
            Picasso.get().load(image_uri).into(imageMusic);
        } catch (Exception ignored) {
        }

        // bind this activity to the service
        bindService(intent, MusicPlayerActivity.this, BIND_ADJUST_WITH_ACTIVITY);
    }


    /*
    set Imagepause_play depends on the state of
    the mediaplayer, set maximum value of
    seekbar, setup its listener and start the timer
     */
    private void setupItems() {


        // The pause icon is set only when already playing. Otherwise the layout's default icon
        // stays.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Drawable drawable = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_pause, getTheme());
            imageViewPausePlay.setImageDrawable(drawable);
        }


        seekBar.setMax(mediaPlayer.getDuration());
        Log.i(TAG, "setupItems: " + mediaPlayer.getDuration());

        // setup onSeekBarChangeListener
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The timer's setProgress calls report fromUser
                // as false, so they do not feed back into seekTo.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // call setupMusicTimer method
        setupMusicTimer();
    }

    /*
    share the music url
    */
    @OnClick(R.id.image_share)
    public void Image_share_click() {

        shareMusic();
    }

    @OnClick(R.id.image_pause_play)
    public void Image_pause_play_click() {

        // intent is null when the activity is opened from the notification, so the service is
        // started only on the normal path. Starting an already running service does not create a
        // second instance.
        if (music_uri !=  null && !music_uri.equals("") && intent != null)
            startService(intent);

        // This assumes the service has connected and set mediaPlayer.
        if (mediaPlayer.isPlaying()) {
            Drawable drawable = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_play_button, getTheme());

            mediaPlayer.pause();
            imageViewPausePlay.setImageDrawable(drawable);

        } else {
            mediaPlayer.start();
            Drawable drawable = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_pause, getTheme());

            imageViewPausePlay.setImageDrawable(drawable);
        }
    }

    /*
    forward music to 5 sec
     */
    @OnClick(R.id.image_forward)
    public void Image_forward_click() {
        int music_position = mediaPlayer.getCurrentPosition();

        // Positions are in milliseconds. For example, 12,000 ms becomes 17,000 ms.
        mediaPlayer.seekTo(music_position + 5000);
    }

    /*
    rewind music to 5 sec
     */
    @OnClick(R.id.image_backward)
    public void Image_rewind_click() {
        int music_position = mediaPlayer.getCurrentPosition();

        // For example, 12,000 ms becomes 7,000 ms.
        mediaPlayer.seekTo(music_position - 5000);
    }

    /*
    in this method we schedule timer and run it for every
    one second, in it changes the mediaplayer duration and position
    of the its processbar and text views
    */
    private void setupMusicTimer() {

        // Cancel the previous timer before scheduling a new one, so two timers never update the
        // views at once.
        if (timer != null) timer.cancel();
        timer = new Timer();

        // schedule the timer, the timer will run every one second
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // update the views on the UI thread
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Position and seek bar advance only while playing. When paused
                                // they keep their last values.
                                if (mediaPlayer.isPlaying()) {
                                    textMusicDuration.setText(ConstantsAndFunctions.EnglishToPersianNumber(ConstantsAndFunctions.mediaPlayerDurationFormat(mediaPlayer.getCurrentPosition())));
                                    seekBar.setMax(mediaPlayer.getDuration());
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                }

                                // The total length is written once, when still empty. Durations
                                // are formatted and then converted to Persian digits.
                                if (textMusicLength.getText().equals("")) {
                                    textMusicLength.setText(ConstantsAndFunctions.EnglishToPersianNumber(ConstantsAndFunctions.mediaPlayerDurationFormat(mediaPlayer.getDuration())));
                                }
                            }
                        }
                );

            }
        }, 0, 1000);
    }

    /*
    share music to other apps
     */
    private void shareMusic() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is a fixed prefix followed by the track URI.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "با ما نیوز "
                + music_uri);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();


        // State is saved only while playing, and only when both URIs are known.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            // Create MusicPlayerDataModel instance
            MusicPlayerDataModel musicPlayerDataModel = new MusicPlayerDataModel();


            // save the state only if music_uri and image_uri are set
            if (music_uri != null && image_uri != null) {

                // set data on the MusicPlayerDataModel fields
                musicPlayerDataModel.setMusic_uri(music_uri);
                musicPlayerDataModel.setMusic_image_uri(image_uri);
                // parseInt throws on a null or non-numeric post_id.
                musicPlayerDataModel.setMusic_player_post_id(Integer.parseInt(post_id));
                musicPlayerDataModel.setCategory(category);
                musicPlayerDataModel.setTitle(post_title);

                // save data in sharedpreferences
                save_playing_music_state(musicPlayerDataModel);
            }
        }

        // stop the MusicPlayerService and unbind the activity from it
        try {
            // The service also stays bound through the application-context binding from onStart.
            // On the notification path intent is null and no activity-level binding exists, so
            // these calls can throw. Catching them lets destruction finish.
            stopService(intent);
            unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Saving on stop keeps the state even when the activity is stopped but not destroyed. This
        // is what the notification path later reads back.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            // Create MusicPlayerDataModel instance
            MusicPlayerDataModel musicPlayerDataModel = new MusicPlayerDataModel();


            // check if music_uri or image_uri is null then return
            if (music_uri == null || image_uri == null) {
                return;
            }

            // set data on the MusicPlayerDataModel fields
            musicPlayerDataModel.setMusic_uri(music_uri);
            musicPlayerDataModel.setMusic_image_uri(image_uri);
            musicPlayerDataModel.setMusic_player_post_id(Integer.parseInt(post_id));
            musicPlayerDataModel.setCategory(category);
            musicPlayerDataModel.setTitle(post_title);

            // save data in sharedpreferences
            save_playing_music_state(musicPlayerDataModel);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /*
    add post to interest post database for later use
     */
    @OnClick(R.id.image_like)
    public void image_likeClick() {
        SqliteDatabase database = new SqliteDatabase(MusicPlayerActivity.this);
        // If post_id is non-numeric, the database calls are skipped. The icon and is_liked still
        // toggle.
        if (is_liked) {
            Drawable drawable = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_like_black, getTheme());

            try {
                database.delete_interest_post(Integer.parseInt(post_id));
                database.updateIsLiked(false, category, Integer.parseInt(post_id));
            } catch (NumberFormatException ignored) {

            }

            imageLike.setImageDrawable(drawable);
        } else {
            Drawable drawable = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_like_red, getTheme());
            Log.i(TAG, "image_likeClick: " + post_id);
            Log.i(TAG, "image_likeClick: " + category);
            try {
                database.saveInterestedPost(Integer.parseInt(post_id));
                database.updateIsLiked(true, category, Integer.parseInt(post_id));
            } catch (NumberFormatException ignored) {

            }

            imageLike.setImageDrawable(drawable);
        }

        is_liked = !is_liked;
    }


    /*
    ask the user whether to download the file into local phone storage
     */
    @OnClick(R.id.image_download)
    public void image_downloadClick() {
        // The user must confirm through the snackbar action before any permission request or
        // download begins.
        Snackbar.make(container, R.string.donwloadFile_Q, Snackbar.LENGTH_LONG).setAction("بله", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestRequiredPermissions();
            }
        }).show();

    }

    /*
    in this method we download the music to phone storage and if downloading file
    is success then save it in the download table of the database.
     */
    private void downloadFile() {

        // retrieve the file name from its url
        String file_name = music_uri.substring(music_uri.lastIndexOf("/") + 1, music_uri.length());

        // show notification based on the state of the download
        showDownloadingNotification(false);

        //download file form the url
        FileLoader.with(this)
                .load(music_uri)
                .fromDirectory(file_name, 1)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        File loadedFile = response.getBody();
                        Log.i(TAG, "onLoad: " + loadedFile.toString());
                        Log.i(TAG, "onLoad:postid " + post_id);
                        Toast.makeText(MusicPlayerActivity.this, getString(R.string.post_downloaded_successfully), Toast.LENGTH_SHORT).show();
                        showDownloadingNotification(true);

                        // save post in download table
                        SqliteDatabase database = new SqliteDatabase(MusicPlayerActivity.this);
                        // The stored path is the one the loader actually wrote, not music_uri.
                        database.saveDownloadedPost(Integer.parseInt(post_id), loadedFile.toString());
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        // error occured when download file
                        removeDownloadingNotification(Integer.parseInt(post_id));
                        showDownloadFailedNotification();
                    }
                });


    }

    /*
    in this method we handle the response of permissions
    we have request. if it is accepted then proceed to
    downloading File else ask granting permission
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // check if the request is approved and proceed to downloading file else
        // ask for granting permission.
        if (requestCode == 101) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the requested
            // order.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                downloadFile();

            } else {
                Snackbar.make(container, R.string.please_grant_permission_for_downloading_file
                        , Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /*
    in this method we check if the app have permission or not
    if not then request it else proceed to downloading file
    */
    private void requestRequiredPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made when either permission is denied. Only with both granted does the
            // code go straight to creating the folder and downloading.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 101);
            } else {
                // The voices directory is created before downloading.
                File mediaPlayerFile = new File(ConstantsAndFunctions.VOICES_FILE_PATH);
                if (!mediaPlayerFile.exists()) {
                    mediaPlayerFile.mkdirs();
                }
                // permissions already granted proceed to downloading file
                downloadFile();
            }
        } else {

            // permissions already granted proceed to downloading file
            downloadFile();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MusicPlayerService.MusicPlayerBinder binder = (MusicPlayerService.MusicPlayerBinder) iBinder;
        MusicPlayerService service = binder.getService();
        mediaPlayer = service.getMediaPlayer();


        AppSharedPreferences preferences = new AppSharedPreferences(this);
        // The player is rebuilt only when the requested track differs from the one saved as
        // playing. Reopening the same track, or arriving from the notification where music_uri
        // comes from that saved state, leaves the service's running player untouched.
        if (mediaPlayer != null && music_uri != null && !music_uri.equals(preferences.get_music_player_state().getMusic_uri()))
        {
            mediaPlayer.stop();
            // play_new_music resets the player and starts async preparation. The same instance is
            // then handed back to the service so both sides share it.
            play_new_music(mediaPlayer);
            service.setMediaPlayer(mediaPlayer);

            Drawable drawable = VectorDrawableCompat.create(getResources(),
                    R.drawable.ic_play_button, getTheme());
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            imageViewPausePlay.setImageDrawable(drawable);
        }
        // This replaces any earlier listener. Once preparation finishes, the loading bars are
        // swapped for the time texts and play button.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                progress_length.setVisibility(View.GONE);
                progress_duration.setVisibility(View.GONE);
                textMusicDuration.setVisibility(View.VISIBLE);
                textMusicLength.setVisibility(View.VISIBLE);
                progress_play.setVisibility(View.GONE);
                imageViewPausePlay.setVisibility(View.VISIBLE);

                textMusicDuration.setText(ConstantsAndFunctions.EnglishToPersianNumber(ConstantsAndFunctions.mediaPlayerDurationFormat(0)));
                textMusicLength.setText(ConstantsAndFunctions.EnglishToPersianNumber(ConstantsAndFunctions.mediaPlayerDurationFormat(mp.getDuration())));

                mediaPlayer = mp;
            }
        });

         // This runs on every connection, and it is the only place the seek bar and timer are set
         // up. It relies on mediaPlayer having just been assigned.
         setupItems();

    }

    /*
    in this method we first check if the media uri is file
    or it is a url and then initialize the media player to
    play the retrieved file or the url.
     */
    private void play_new_music(MediaPlayer mediaPlayer) {
        String files_dir = getFilesDir().getPath();
        // reset returns the player to the idle state, which setDataSource requires before a new
        // source can be set.
        seekBar.setProgress(0);
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.reset();

        Log.i(TAG, "play_new_music: " + music_uri);
        try {
            // if media is file set media player datasource equal to its uri
            if (music_uri.contains(files_dir)) {
                is_file = true;
                File musicFile = new File(music_uri);
                mediaPlayer.setDataSource(MusicPlayerActivity.this, Uri.fromFile(musicFile));
            } else {
                // else set media url to media player datasource
                mediaPlayer.setDataSource(this, Uri.parse(music_uri));
            }

            // set mediaplayer and prepare it
            this.mediaPlayer = mediaPlayer;
            // prepareAsync returns at once. Playback readiness is reported later through the
            // OnPreparedListener.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // setup OnCompletionListener
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }


    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }



    /*
    save state of the playing music in shared preferences
     */
    private void save_playing_music_state(MusicPlayerDataModel musicPlayerDataModel) {
        AppSharedPreferences preferences = new AppSharedPreferences(MusicPlayerActivity.this);
        preferences.save_music_player_state(musicPlayerDataModel);
    }


    /*
    create and show notification based on the state of the download
    when download is in progress show an notification state and
    when downloading is finished show that notification.
     */
    private void showDownloadingNotification(boolean isDownloaded) {

        // initialize content_text and set it to downloading state first
        String content_text;
        if (post_title != null) {
            content_text = "درحال دانلود " + post_title;
        } else {
            content_text = getString(R.string.downloading_post);
        }

        int icon_src = R.drawable.cloud;
        int progress_value = 50;

        // if file is downloaded then set its notification state
        if (isDownloaded) {
            content_text = "دانلود " + post_title + " با موفقیت انجام شد ";
            icon_src = R.drawable.checked;
            progress_value = 100;
        }

        // create notificationManager
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MusicPlayerActivity.this);
        builder.setContentTitle(getString(R.string.app_name))
                .setContentText(content_text)
                .setSmallIcon(icon_src);


        // set max progress and progress value for notification
        builder.setProgress(100, progress_value, false);

        // notify the notification
        notificationManager.notify(Integer.parseInt(post_id), builder.build());

    }

    /*
    show notification when downloading failed
     */
    private void showDownloadFailedNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(MusicPlayerActivity.this);
        builder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.post_download_failed))
                .setSmallIcon(R.drawable.cloud_fail);

        notificationManager.notify(Integer.parseInt(post_id), builder.build());
    }

    /*
    in this method we cancel the downloading notification
     */
    private void removeDownloadingNotification(int post_Id) {
        // create notification Manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // cancel notification with post Id
        notificationManager.cancel(post_Id);
    }
}
