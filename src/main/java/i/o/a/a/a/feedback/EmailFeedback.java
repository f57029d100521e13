/*
 * Builds and launches a feedback e-mail with diagnostic attachments. The confirmation dialog leads
 * to sendFeedback, which hands off to sendEmail. sendEmail writes device info and a filtered
 * system log into two files in the app cache directory and exposes each through a FileProvider
 * content URI. It attaches both to an ACTION_SEND_MULTIPLE intent with read access granted.
 * createChooser then narrows the chooser to apps that also handle mailto links, and falls back to
 * an ordinary chooser when none do. buildSubject supplies both the dialog title (without version)
 * and the mail subject (with version).
 */
package i.o.a.a.a.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.karumi.dexter.R;
import com.norsalix.logo.creator.logomaker.feedback.DeviceInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class EmailFeedback {

    /**
     * Shows a dialog asking the user for feedback. Confirming opens an e-mail chooser
     * with the given message.
     */
    public static void showFeedbackDialog(final Context context, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title uses the subject without the version suffix, e.g. "Feedback of <app name>".
        builder.setTitle(buildSubject(context, false));
        builder.setMessage("Please take some time and give us your valuable feedback so we can provide you better service.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is closed before the chooser activity is started from the same
                // context.
                sendFeedback(context, message);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void sendFeedback(Context context, String messageBody) {
        sendEmail(context, messageBody);
    }

    // Offers only apps that handle mailto links, falling back to a plain chooser
    public static Intent createChooser(Context context, Intent intent, CharSequence intentTitle) {
        // The Stack serves as a plain list: remove(0) later takes the first resolved app, not the
        // top of the stack.
        Stack<Intent> targetedShareIntents = new Stack<Intent>();
        // This query only identifies which packages are mail clients; nothing from this mailto
        // intent is copied into the intent that is sent.
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@domain.com", null));
        List<ResolveInfo> mailActivities = context.getPackageManager().queryIntentActivities(mailIntent, 0);

        for (ResolveInfo resolvedIntentInfo : mailActivities) {
            // Each copy keeps the original action, type, extras and flags, and is pinned to one
            // mail package.
            Intent targetedShareIntent = new Intent(intent);
            targetedShareIntent.setPackage(resolvedIntentInfo.activityInfo.packageName);
            targetedShareIntents.add(targetedShareIntent);
        }

        if (!targetedShareIntents.isEmpty()) {
            // The first mail app becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS; with three mail apps, that is one main intent plus two
            // extras.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), intentTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            return chooserIntent;
        }
        // When no app handles mailto, the chooser lists every handler of the original intent.
        return Intent.createChooser(intent, intentTitle);
    }

    /**
     * Overwrites fileName in the cache directory with the given text (append is false) and returns
     * a content URI for it. Write failures are only printed, and the URI is still returned.
     */
    public static Uri writeCacheFileUri(Context cacheContext, String contextOfFile, String fileName) {
        File file = new File(cacheContext.getCacheDir(), fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
            out.write(contextOfFile);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The authority "<package>.provider" must match a declared FileProvider whose paths cover
        // the cache directory; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
                cacheContext,
                cacheContext.getPackageName() + ".provider",
                file);
    }

    /**
     * With versionNameIncluded true the subject becomes "Feedback of <app name> 1.3"; with false
     * it stops after the app name.
     */
    public static String buildSubject(Context context, boolean versionNameIncluded) {
        String subject = "Feedback of " + context.getResources().getString(R.string.app_name);
        if (versionNameIncluded) {
            String versionName = "1.3";
            subject += " " + versionName;
        }
        return subject;
    }

    public static void sendEmail(Context context, String messageBody) {
        // SEND_MULTIPLE is used because two attachments travel as a list in EXTRA_STREAM.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app-support.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, buildSubject(context, true));

        ArrayList<Uri> uris = new ArrayList<Uri>();

        // Both files are rewritten on every call, so the attachments hold the state at send time.
        Uri uriDeviceInfo = writeCacheFileUri(context, DeviceInfo.getDeviceInfo(context), "deviceInf.txt");
        uris.add(uriDeviceInfo);
        Uri uriDeviceLog = writeCacheFileUri(context, SystemLogReader.readSystemLog(), "deviceLog.txt");
        uris.add(uriDeviceLog);

        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the receiving app read the content URIs without holding its own permission.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_TEXT, messageBody);

        String title = "Send Feedback";
        context.startActivity(createChooser(context, emailIntent, title));
    }
}
