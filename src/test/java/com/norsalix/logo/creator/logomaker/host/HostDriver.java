/*
 * Plays the device around the app under test. A test calls start to open a first screen, acts on
 * it, and calls settle after each action. settle loops over the main looper, the activities the
 * app started, permission requests and finished activities until nothing is left to do, and writes
 * a PNG of the screens as they come and go. A private stack of Screen records mirrors the back
 * stack and drives each activity's lifecycle through its ActivityController. The Volley queue's
 * listener counts requests in flight so that settle waits for them. close must be called at the
 * end to stop the queue and the content server.
 */
package com.norsalix.logo.creator.logomaker.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.norsalix.logo.creator.logomaker.main.activity.BaseActivity;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.database.PosterDatabaseHelper;
import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does under Robolectric what the device does around the app: starts an activity, builds each
 * activity of the app (and Dexter's) that it starts next, answers permission requests as a user
 * tapping Allow (or Deny), runs the main looper and the clock until the app is idle, and writes
 * each screen as a PNG under target/screens/NAME/. It starts the content server and hands MyApp a
 * Volley queue whose URLs under /api/ go to that server. Tests using it run with
 * {@code @GraphicsMode(NATIVE)}. Intents it does not build (other apps, UCrop) are kept in
 * otherIntents; a test hands back their result with shadowOf(caller).receiveResult(...).
 */
public class HostDriver implements AutoCloseable {
    /**
     * The smallest move settle makes on the simulated clock when it waits for a scheduled task.
     */
    private static final long CLOCK_STEP = 100;

    /**
     * Serves files from stubs/data, relative to the working directory; stopped in close.
     */
    public final ContentServer server;
    public final RequestQueue queue;
    /** Where the app's /api/ URLs go: the content server's "http://127.0.0.1:port". */
    public String apiBase;
    /** True: permission requests are answered Allow (for those the manifest asks for); false: Deny. */
    public boolean allowPermissions = true;
    /** Permissions answered Deny whatever allowPermissions says, as a device that never grants them. */
    public final List<String> refused = new ArrayList<>();
    /** Simulated time one settle() may move the clock by. */
    public long clockLimitMillis = 10_000;
    /** Real time one settle() may wait for background work. */
    public long timeoutMillis = 30_000;
    /** Every activity built, in order. */
    public final List<Activity> opened = new ArrayList<>();
    /** Started intents that were not built, in order. */
    public final List<Intent> otherIntents = new ArrayList<>();
    /** Every request the app queued, in order. */
    public final List<String> requestedUrls = Collections.synchronizedList(new ArrayList<>());
    /** The PNG written for each screen. */
    public final Map<Activity, File> screens = new LinkedHashMap<>();

    private final Application app;
    private final File screenDir;
    /**
     * Permissions declared in the app's manifest; a request for any other permission is always
     * denied.
     */
    private final List<String> manifestPermissions;
    /**
     * Ordered from bottom to top. Only open pushes onto it and only endFinished removes from it.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * The last request answered for each activity, compared by identity so the same request is
     * never answered twice.
     */
    private final Map<Activity, ShadowActivity.PermissionsRequest> answered = new HashMap<>();
    /**
     * Volley requests queued but not yet finished. It is changed from Volley's own threads, so it
     * is atomic.
     */
    private final AtomicInteger pendingRequests = new AtomicInteger();

    /** One activity on the back stack and where its lifecycle stands. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        /**
         * The activity that was on top when this one was built. It receives the result when
         * forResult is set.
         */
        Activity caller;
        /**
         * forResult is set when a request code of 0 or more came with the intent. paused and
         * stopped keep pause and stop from reaching the controller twice.
         */
        boolean forResult, paused, stopped;
    }

    public HostDriver(String name) throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new process on a device with its shared storage mounted: the statics that the JVM keeps
        // from an earlier test start afresh (FileProvider keeps its roots in one).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseActivity.serverDataList = null;
        PosterDatabaseHelper.instance = null;
        // FileProvider keeps its authority roots in a private static map named sCache. Clearing it
        // through reflection drops roots built for an earlier test's application.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The path is relative to the working directory. Files left from an earlier run are
        // deleted, so numbering starts again at 01.
        screenDir = new File("target/screens/" + name);
        screenDir.mkdirs();
        for (File old : screenDir.listFiles()) {
            old.delete();
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null for a manifest that asks for none, and that is read as
            // an empty list.
            manifestPermissions = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        server = new ContentServer(new File("stubs/data"));
        apiBase = server.getBaseUrl();
        // Every request URL passes through rewrite before it is opened, so /api/ calls reach the
        // local server whatever host the app names.
        queue = Volley.newRequestQueue(app, new HurlStack(this::rewrite));
        // Every queued request is logged and counted until its finished event, so backgroundBusy
        // sees work in flight.
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                requestedUrls.add(request.getUrl());
                pendingRequests.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pendingRequests.decrementAndGet();
            }
        });
        ((MyApp) app).requestQueue = queue;
    }

    /** Swaps the scheme and host of an /api/ URL for apiBase; other URLs stay. */
    public String rewrite(String url) {
        // URI.create throws on a string that is not a valid URI. The raw path and query keep their
        // percent-encoding. For example, a path of /api/list with the query page=2 becomes apiBase
        // followed by /api/list?page=2, and the original port, user info and fragment are dropped.
        URI uri = URI.create(url);
        if (uri.getRawPath() == null || !uri.getRawPath().startsWith("/api/")) {
            return url;
        }
        return apiBase + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    public Activity start(Class<? extends Activity> activityClass) {
        return start(new Intent(app, activityClass));
    }

    /** Starts the activity as the launcher would, then settles; returns the activity on top. */
    public Activity start(Intent intent) {
        // There is no caller, so a result set by this first screen is never delivered.
        open(intent, null);
        settle();
        return current();
    }

    /** The activity on top of the back stack, or null. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /**
     * Runs the main looper, builds started activities, answers permission requests, ends finished
     * activities and moves the clock to each next scheduled task (up to clockLimitMillis), until
     * nothing is left to run and no background thread is working; then writes the top screen.
     */
    public void settle() {
        // clockLeft bounds simulated time and deadline bounds real time; the two limits are
        // independent.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long clockLeft = clockLimitMillis;
        long deadline = System.currentTimeMillis() + timeoutMillis;
        int rounds = 0;
        while (true) {
            looper.idle();
            // The non-short-circuit | runs all three every round, so a permission answer is not
            // held back just because a screen opened. rounds counts only rounds where one of them
            // acted, so passing 200 means screens keep opening, asking or ending.
            if (openStarted() | answerPermissions() | endFinished()) {
                if (++rounds > 200) {
                    throw new IllegalStateException("the app keeps opening and ending screens");
                }
                continue;
            }
            // Real time passes while Volley or app threads work. The main looper is idled again
            // after each 5 ms pause, so whatever they posted runs.
            if (backgroundBusy()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("the app is still busy after " + timeoutMillis + " ms");
                }
                sleep(5);
                continue;
            }
            // Work handed to a thread pool a moment ago may not have woken its thread yet
            sleep(10);
            // Anything posted during that gap starts the loop over.
            if (!looper.isIdle() || backgroundBusy()) {
                continue;
            }
            // A time of 0 means nothing is scheduled. A task further off than clockLeft is left
            // unrun, so a repeating timer cannot keep settle going beyond clockLimitMillis.
            long next = looper.getNextScheduledTaskTime().toMillis();
            long wait = next - SystemClock.uptimeMillis();
            if (next == 0 || wait > clockLeft) {
                break;
            }
            // Steps of at least CLOCK_STEP, so running animations cost few rounds
            long step = Math.min(Math.max(wait, CLOCK_STEP), clockLeft);
            looper.idleFor(Duration.ofMillis(step));
            clockLeft -= step;
        }
        if (current() != null) {
            writeScreen(current());
        }
    }

    /** Draws the activity's window into target/screens/NAME/NN-Activity.png; null if not laid out. */
    public File writeScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Before layout the decor view is 0 by 0, and createBitmap would throw on that size.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // An activity keeps the file it was first given, so later writes overwrite it. The number
        // follows the order of first writing, so the third activity drawn gets 03-ClassName.png.
        File file = screens.get(activity);
        if (file == null) {
            file = new File(screenDir, String.format("%02d-%s.png", screens.size() + 1, activity.getClass().getSimpleName()));
            screens.put(activity, file);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    @Override
    public void close() {
        // Activities still open are left as they are; only the server and the network queue are
        // shut down.
        queue.stop();
        server.stop();
    }

    /** Builds the app's (and Dexter's) started activities in the order they were started. */
    private boolean openStarted() {
        ShadowApplication shadowApp = shadowOf(app);
        List<Intent> started = new ArrayList<>();
        // The shadow hands intents back newest first, so inserting each at the front restores the
        // order in which they were started.
        for (Intent i = shadowApp.getNextStartedActivity(); i != null; i = shadowApp.getNextStartedActivity()) {
            started.add(0, i);
        }
        // The for-result records hold the same Intent objects, so an identity map pairs them. An
        // intent missing here gets -1 and counts as a plain start, as does one with a negative
        // request code.
        Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
        for (ShadowActivity.IntentForResult r = shadowApp.getNextStartedActivityForResult(); r != null; r = shadowApp.getNextStartedActivityForResult()) {
            requestCodes.put(r.intent, r.requestCode);
        }
        for (Intent intent : started) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            // An intent without a component gets an empty name and goes to otherIntents, as do
            // activities of other packages.
            if (name.startsWith(app.getPackageName() + ".") || name.equals("com.karumi.dexter.DexterActivity")) {
                // current() is read for each intent, so when several start in one round, each
                // later one's caller is the screen built just before it.
                Screen screen = open(intent, current());
                screen.forResult = requestCodes.getOrDefault(intent, -1) >= 0;
            } else {
                otherIntents.add(intent);
            }
        }
        // True even when every intent went to otherIntents, which gives settle one more round.
        return !started.isEmpty();
    }

    private Screen open(Intent intent, Activity caller) {
        Class<? extends Activity> activityClass;
        try {
            // A component that names a class missing from the test classpath fails here.
            activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The screen below is drawn before it is paused, so its PNG shows it as the user last
            // saw it.
            writeScreen(below.activity);
            pause(below);
        }
        Screen screen = new Screen();
        screen.intent = intent;
        screen.caller = caller;
        // setup runs create, start, post-create and resume and makes the window visible, so the
        // new activity can be drawn and touched when this returns.
        screen.controller = Robolectric.buildActivity(activityClass, intent).setup();
        screen.activity = screen.controller.get();
        stack.add(screen);
        opened.add(screen.activity);
        // A translucent screen on top leaves the one below started and only paused.
        if (below != null && !translucent(screen.activity)) {
            stop(below);
        }
        return screen;
    }

    /** Answers each new permission request of a live activity as the user would. */
    private boolean answerPermissions() {
        boolean answeredAny = false;
        for (Screen screen : new ArrayList<>(stack)) {
            // Only the most recent request of each activity is seen; an earlier request replaced
            // before this runs is never answered.
            ShadowActivity.PermissionsRequest request = shadowOf(screen.activity).getLastRequestedPermission();
            if (request == null || answered.get(screen.activity) == request) {
                continue;
            }
            answered.put(screen.activity, request);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                String permission = request.requestedPermissions[i];
                // Even with allowPermissions true, a permission missing from the manifest or
                // listed in refused is denied. The application shadow is updated too, so the app's
                // later permission checks agree with this answer.
                if (allowPermissions && manifestPermissions.contains(permission) && !refused.contains(permission)) {
                    shadowOf(app).grantPermissions(permission);
                    results[i] = PackageManager.PERMISSION_GRANTED;
                } else {
                    shadowOf(app).denyPermissions(permission);
                    results[i] = PackageManager.PERMISSION_DENIED;
                }
            }
            // Delivered straight to the activity, not through the looper.
            screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            answeredAny = true;
        }
        return answeredAny;
    }

    /** Ends finished activities; a result goes back to its caller and the one below resumes. */
    private boolean endFinished() {
        boolean ended = false;
        // Iterates over a copy because stack is changed inside the loop.
        for (Screen screen : new ArrayList<>(stack)) {
            if (!screen.activity.isFinishing()) {
                continue;
            }
            boolean wasTop = screen == stack.get(stack.size() - 1);
            // Drawn before it is torn down, so its last look is kept.
            writeScreen(screen.activity);
            pause(screen);
            stop(screen);
            screen.controller.destroy();
            stack.remove(screen);
            // The result goes back only when the activity was started for a result and its caller
            // is still alive. It is delivered before the screen below resumes, so the caller gets
            // onActivityResult ahead of onResume.
            if (screen.forResult && screen.caller != null && !screen.caller.isFinishing()) {
                ShadowActivity shadow = shadowOf(screen.activity);
                shadowOf(screen.caller).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            // Only ending the top screen uncovers another one; a finished screen lower down leaves
            // the top untouched.
            if (wasTop && !stack.isEmpty()) {
                Screen top = stack.get(stack.size() - 1);
                // A stopped screen is restarted first, so its lifecycle goes through restart and
                // start before resume.
                if (top.stopped) {
                    top.controller.restart();
                }
                top.controller.resume();
                top.paused = false;
                top.stopped = false;
            }
            ended = true;
        }
        return ended;
    }

    private static void pause(Screen screen) {
        // Both open and endFinished may pause or stop the same screen, and the flag keeps the
        // second call from reaching the controller.
        if (!screen.paused) {
            screen.controller.pause();
            screen.paused = true;
        }
    }

    private static void stop(Screen screen) {
        if (!screen.stopped) {
            screen.controller.stop();
            screen.stopped = true;
        }
    }

    private static boolean translucent(Activity activity) {
        // Reads windowIsTranslucent from the activity's theme; false when the theme does not set
        // it.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        return translucent;
    }

    /**
     * True while a Volley request is unfinished or a thread runs (or sleeps in) code other than
     * the JDK's, Robolectric's, Kotlin's and the test runner's.
     */
    private boolean backgroundBusy() {
        // Any unfinished Volley request counts as busy on its own.
        if (pendingRequests.get() > 0) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = e.getKey().getState();
            StackTraceElement[] stackTrace = e.getValue();
            // Skipped: this thread, threads with no stack, threads that are WAITING or finished,
            // and threads whose top frame is park, as idle pool workers are. A thread sleeping in
            // TIMED_WAITING is not skipped, so app code that sleeps keeps settle waiting.
            if (e.getKey() == Thread.currentThread() || stackTrace.length == 0
                    || state == Thread.State.WAITING || state == Thread.State.TERMINATED
                    || stackTrace[0].getMethodName().equals("park")) {
                continue;
            }
            // A single frame from any other package, the app's or a library's, anywhere in the
            // stack makes the thread count as busy.
            for (StackTraceElement frame : stackTrace) {
                if (!frame.getClassName().matches("(java|javax|jdk|sun|com\\.sun|kotlin|kotlinx|org\\.robolectric|org\\.junit|junit|org\\.apache\\.maven)\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of an exception being thrown, so settle
            // carries on and later code can still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
