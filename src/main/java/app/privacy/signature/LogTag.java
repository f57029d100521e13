/*
 * Holds the log tag, set once at class load to SignatureChecker's simple name.
 */
package app.privacy.signature;

public final class LogTag {
    public static String tag;

    public static final String getTag() {
        return tag;
    }

    static {
        String simpleName = SignatureChecker.class.getSimpleName();
        tag = simpleName;
    }
}
