/*
 * Plays one audio track in a bound service and offers play and exit controls through a foreground
 * notification. Binding passes an intent whose extra holds the media location; onBind builds and
 * asynchronously prepares a MediaPlayer from it, and the binder gives the client this service
 * instance so it can read or replace the player. Start commands with no action post the
 * notification, whose buttons send start commands back here to toggle playback or exit, while
 * other actions seek by five seconds. Binding must happen before any control action arrives, since
 * those branches call the player directly. When the track ends, the notification is removed and
 * the service stops.
 */
package obmelio.com.bama_news.Services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import obmelio.com.bama_news.MusicPlayerActivity;
import obmelio.com.bama_news.R;
import obmelio.com.bama_news.Repositories.ConstantsAndFunctions;

import java.io.File;
import java.io.IOException;

public class MusicPlayerService extends Service {
    /**
     * Handed to every bound client; getService exposes this instance directly.
     */
    private MusicPlayerBinder musicPlayerBinder = new MusicPlayerBinder();
    private static final String TAG = "MusicPlayerService";
    /**
     * Latest binding intent; setupMusicPlayer reads the media location extra from it.
     */
    private Intent intent;
    private MediaPlayer mediaPlayer;
    private Notification notification;
    private String files_dir;
    /**
     * Stays false unless a track's location lay inside the app's files directory.
     */
    private boolean is_file;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Stored before setupMusicPlayer runs, because that method reads the extra from this
        // field.
        this.intent = intent;
        setupMusicPlayer();
        return musicPlayerBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is still null if the service is destroyed without ever being bound.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A service recreated after being killed gets no intent and has no track to play.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        Log.i(TAG, "onbStartCommand: " + intent.getStringExtra(ConstantsAndFunctions.MEDIA_URI_INTENT_KEY));
        // Switching on a null string throws NullPointerException, so a missing action becomes an
        // empty string and falls through to the default branch.
        if (intent.getAction() == null) {
            intent.setAction("");
        }

        switch (intent.getAction()) {
            case ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_PLAY: {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                break;

            }
            case ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_FORWARD: {
                // Seeks are relative to the current position in milliseconds; at 12000 ms, forward
                // goes to 17000 and backward to 7000.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                break;
            }
            case ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_BACKWARD: {

                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                break;

            }
            case ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_EXIT: {


                // stopSelf only requests the stop, so the player is still stopped in this same
                // call.
                stopForeground(true);
                stopSelf();

                if (mediaPlayer != null) {
                    mediaPlayer.stop();

                }

                break;
            }

            default:
                // Any unrecognised action, including an empty one, builds the notification;
                // tapping it reopens the single-top activity.
                final Intent showMusicPlayerActivityIntent = new Intent(MusicPlayerService.this, MusicPlayerActivity.class);
                showMusicPlayerActivityIntent.setAction(ConstantsAndFunctions.NOTIFICATION_ON_CLICK_INTENT_ACTION);
                showMusicPlayerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


                final Intent playIntent = new Intent(MusicPlayerService.this, MusicPlayerService.class);
                playIntent.setAction(ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_PLAY);
                // Both pending intents use request code 0, but their different actions keep them
                // distinct.
                PendingIntent playPendingIntent = PendingIntent.getService(MusicPlayerService.this, 0, playIntent, 0);


                final Intent exitIntent = new Intent(MusicPlayerService.this, MusicPlayerService.class);
                exitIntent.setAction(ConstantsAndFunctions.MUSIC_PLAYER_SERVICE_ACTION_EXIT);
                PendingIntent exitPendingIntent = PendingIntent.getService(MusicPlayerService.this, 0, exitIntent, 0);


                notification = new NotificationCompat.Builder(MusicPlayerService.this)
                        .setSmallIcon(R.drawable.hearing)
                        .setContentTitle(getString(R.string.app_name))
                        .setOngoing(true)
                        .setContentIntent(PendingIntent.getActivity(this, 0,
                                showMusicPlayerActivityIntent, 1))
                        .addAction(R.drawable.play_notification, getString(R.string.play_service), playPendingIntent)
                        .addAction(R.drawable.exit_notification, getString(R.string.exit_word), exitPendingIntent)
                        .build();


                // Notification id 101 ties this notification to the foreground state that
                // stopForeground(true) later removes.
                startForeground(101, notification);


        }

        // With START_STICKY the system may recreate the service with a null intent, which the
        // check at the top handles.
        return START_STICKY;

    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    private void setupMusicPlayer() {
        // Media locations containing this path are played as local files.
        files_dir= getFilesDir().getPath();
        String media_uri = intent.getStringExtra(ConstantsAndFunctions.MEDIA_URI_INTENT_KEY);
        Log.i(TAG, "setupMusicPlayer: " + media_uri);
        // A later binding replaces any earlier player, freeing its resources first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            // paths inside the app's files directory are played as local files
            if (media_uri.contains(files_dir)) {
                is_file=true;
                File music_file = new File(media_uri);
                mediaPlayer.setDataSource(this, Uri.fromFile(music_file));
            } else {
                // Any other location, such as a stream address, is parsed as a URI string.
                mediaPlayer.setDataSource(this, Uri.parse(media_uri));
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; the track becomes playable only once preparation
            // finishes.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "setupMusicPlayerERRO: ");
        }

        // Reaching the end of the track removes the notification and stops the service.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopForeground(true);
                stopSelf();
            }
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean is_file(){
        return is_file;
    }



    /**
     * Control actions and onDestroy then operate on the player given here.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public class MusicPlayerBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }
}
