/*
 * Runs each DownloadTask on a new thread of its own, fetching its URLs one after another and
 * saving each into the task's folder under an index-prefixed name. The first IOException ends the
 * task: files already written stay on disk and only onFailure is called. Both callbacks are posted
 * to a Handler on the main looper, so listeners run on the main thread.
 */
package com.norsalix.logo.creator.logomaker.readymade.download;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Downloads a task's image URLs into its folder on a background thread and reports on the main
 * thread: every saved path in the order of the URLs, or the first URL that failed.
 */
public class ImageDownloadManager {

    public enum Task {
        DOWNLOAD
    }

    public interface DownloadListener {
        void onSuccess(DownloadTask task, ArrayList<String> downloadResult);

        void onFailure(ImageSaveFailureReason failureReason);
    }

    /**
     * Fields are final; onSuccess hands the same instance back, so a listener can tell its tasks
     * apart.
     */
    public static class DownloadTask {
        public final Activity owner;
        public final Task task;
        public final ArrayList<String> urls;
        public final String folder;
        public final DownloadListener listener;

        public DownloadTask(Activity owner, Task task, ArrayList<String> urls, String folder, DownloadListener listener) {
            this.owner = owner;
            this.task = task;
            this.urls = urls;
            this.folder = folder;
            this.listener = listener;
        }
    }

    /**
     * The URL that could not be saved and why.
     */
    public static class ImageSaveFailureReason {
        public final String url;
        public final IOException cause;

        public ImageSaveFailureReason(String url, IOException cause) {
            this.url = url;
            this.cause = cause;
        }

        @Override
        public String toString() {
            return url + ": " + cause;
        }
    }

    private static ImageDownloadManager instance;
    private final Handler mainHandler;

    private ImageDownloadManager(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static synchronized ImageDownloadManager getInstance(Context context) {
        if (instance == null) {
            // All contexts share one main looper, so the first caller's context type does not
            // change where callbacks run.
            instance = new ImageDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addTask(final DownloadTask downloadTask) {
        // One thread per call: separate tasks download in parallel, while a task's own URLs go
        // strictly in order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < downloadTask.urls.size(); i++) {
                    String url = downloadTask.urls.get(i);
                    try {
                        // i is both the loop position and the name prefix, so paths lines up with
                        // urls one to one.
                        paths.add(download(url, downloadTask.folder, i));
                    } catch (IOException e) {
                        e.printStackTrace();
                        final ImageSaveFailureReason reason = new ImageSaveFailureReason(url, e);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                downloadTask.listener.onFailure(reason);
                            }
                        });
                        // Ends at the first failure: later URLs are not tried and onSuccess is
                        // never posted for this task.
                        return;
                    }
                }
                // Reached only when every URL saved; an empty URL list posts onSuccess with an
                // empty path list.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadTask.listener.onSuccess(downloadTask, paths);
                    }
                });
            }
        }).start();
    }

    /**
     * Saves the URL as "index_name" in the folder, so equal file names of different URLs don't
     * overwrite each other, and returns the file's path.
     */
    private static String download(String url, String folder, int index) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // For index 2 and a URL path /img/a.png the file is 2_a.png; getPath leaves out any
            // query string, so it never enters the name.
            File file = new File(folder, index + "_" + new File(connection.getURL().getPath()).getName());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1; try-with-resources closes both
                // streams on success and on failure.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getPath();
        }
    }
}
