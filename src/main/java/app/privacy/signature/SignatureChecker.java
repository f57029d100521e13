/*
 * Computes a Base64 SHA digest of the app's signing certificates and compares it with a fixed
 * expected string. getSignatureHash reads the package signatures, hashes and encodes them, then
 * trims the surrounding whitespace. isValidSignature calls it three times, logs two of the results
 * and compares the third.
 */
package app.privacy.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

public final class SignatureChecker {

    /**
     * Shared instance; the class keeps no state between calls.
     */
    public static final SignatureChecker instance = new SignatureChecker();

    public final String getSignatureHash(Context context) {
        String signatures = "";
        Signature[] signatureArray;
        try {
            // fetch app signatures
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatureArray = info.signatures;
            // Each pass overwrites signatures, so with several certificates only the last one's
            // digest is returned.
            for (Object element : signatureArray) {
                Signature signature = (Signature) element;
                // "SHA" names SHA-1, a 20-byte digest. Base64.DEFAULT appends a line break to the
                // encoding, which the trim below removes.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                signatures = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
            }
        } catch (Exception ex) {
            // On failure the hash stays empty, so the trim loop is skipped and an empty string is
            // returned.
            Log.e(LogTag.getTag(), "getCurrentSign: " + ex);
        }
        // strip leading and trailing whitespace from the encoded hash
        CharSequence chars = signatures;
        int startIndex = 0;
        int endIndex = chars.length() - 1;
        boolean startFound = false;

        // Advances startIndex past characters at or below ' ', then moves endIndex back the same
        // way. Example: "abc\n" ends with startIndex 0 and endIndex 2, giving "abc". An
        // all-whitespace string yields "".
        while (startIndex <= endIndex) {
            boolean isWhitespace;
            if (!startFound) {
                // Check leading character
                isWhitespace = chars.charAt(startIndex) <= ' ';
                if (isWhitespace) {
                    startIndex++;
                } else {
                    startFound = true;
                }
            } else {
                // Check trailing character
                isWhitespace = chars.charAt(endIndex) <= ' ';
                if (isWhitespace) {
                    endIndex--;
                } else {
                    break;
                }
            }
        }
        return chars.subSequence(startIndex, endIndex + 1).toString();
    }

    public final boolean isValidSignature(Context context) {
        String message = "verifySignature: " + this.getSignatureHash(context);
        System.out.print(message);
        Log.e("verifySignature: ", getSignatureHash(context));
        // The match is exact and case-sensitive.
        return getSignatureHash(context).equals("1H7Y3hakEuqdl7Fje1mpu/M7ico=");
    }
}
