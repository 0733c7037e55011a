// Stand-in for the file loader library (com.krishna.fileloader), which no reachable registry
// serves: only the members this app calls.
package com.krishna.fileloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url with OkHttp on a background thread into
 * {@code getFilesDir()/<directory name>/<last path segment of the url>} and answers on the
 * main thread. The app only passes the internal directory type (1); every type is stored
 * under the app's files directory.
 */
public class FileLoader {

    private static final String FALLBACK_NAME = "download";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private String url;
    private String directoryName;
    private int directoryType;

    private FileLoader(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String url) {
        this.url = url;
        return this;
    }

    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        this.directoryType = directoryType;
        return this;
    }

    public void asFile(final FileRequestListener<File> listener) {
        final String requestUrl = url;
        final File directory = new File(context.getFilesDir(), safeName(directoryName));
        final FileLoadRequest request = new FileLoadRequest(url, directoryName, directoryType);
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = download(requestUrl, directory);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoad(request, new FileResponse<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(request, e);
                        }
                    });
                }
            }
        }, "FileLoader").start();
    }

    private static File download(String url, File directory) throws IOException {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("Not an http(s) url: " + url);
        }
        List<String> segments = httpUrl.pathSegments();
        String fileName = safeName(segments.isEmpty() ? null : segments.get(segments.size() - 1));

        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        File target = new File(directory, fileName);
        File partial = new File(directory, fileName + ".part");

        Request request = new Request.Builder().url(httpUrl).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Empty response for " + url);
            }
            try (InputStream in = body.byteStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException | RuntimeException e) {
            partial.delete();
            throw e;
        }

        if (target.exists() && !target.delete()) {
            partial.delete();
            throw new IOException("Cannot replace " + target);
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Cannot move download to " + target);
        }
        return target;
    }

    // A single path element: no separators, never empty, "." or "..".
    private static String safeName(String name) {
        if (name == null) {
            return FALLBACK_NAME;
        }
        String cleaned = name.replace('/', '_').replace('\\', '_');
        if (cleaned.isEmpty() || cleaned.equals(".") || cleaned.equals("..")) {
            return FALLBACK_NAME;
        }
        return cleaned;
    }
}
