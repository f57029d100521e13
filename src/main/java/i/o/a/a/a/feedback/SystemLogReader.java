/*
 * Collects the current process's logcat lines into one string under a header. It dumps the log
 * buffer, keeps each line containing the process id as text, destroys the logcat process, and then
 * runs a clear command. If the dump fails to start, only the header is returned.
 */
package i.o.a.a.a.feedback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemLogReader {

    public static String readSystemLog() {

        StringBuilder log = new StringBuilder();
        log.append("\n\n ==== SYSTEM-LOG ===\n\n");

        // dump the current log buffer
        String filename = String.format("logcat -d -v threadtime *:*");

        // get PID from app
        int pid = android.os.Process.myPid();

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(filename);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {

                // Matching is by substring: with pid 123, any line containing "123" anywhere is
                // kept.
                if (line != null && line.contains(String.valueOf(pid))) {
                    log.append(line);
                    log.append("\n");
                }
            }
        } catch (IOException ignored) {
        } finally {
            // Closes the process's streams, the reader's among them
            if (process != null) {
                // Runs on both success and IOException, so the logcat process never outlives this
                // call.
                process.destroy();
            }
        }

        // clear log
        String clearCommand = String.format("logcat -c");
        try {
            // Runs only after the dump has finished being read.
            Runtime.getRuntime().exec(clearCommand);
        } catch (IOException ignored) {
        }

        return log.toString();
    }
}
