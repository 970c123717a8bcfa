/*
 * Logs each message twice: first to logcat through an AndroidLogger built with the same argument 3
 * passed to the superclass, then as one appended UTF-8 line in the given file. Every level method
 * calls logcat before writing the file, so a failed file write still leaves the logcat copy. write
 * is synchronized, so lines from concurrent threads don't interleave within the file.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger (MdApplication installs it): each line goes to the log file that LogUploader
 * sends, and on to logcat as the default AndroidLogger has it.
 */
public class FileLogger extends Logger2 {
    private final File file;
    private final Logger2 logcat = new AndroidLogger(3);

    public FileLogger(File file) {
        super(3);
        this.file = file;
    }

    @Override
    public void debug(String tag, String message, Throwable... throwables) {
        logcat.debug(tag, message, throwables);
        write("D", tag, message, throwables);
    }

    @Override
    public void error(String tag, String message, Throwable... throwables) {
        logcat.error(tag, message, throwables);
        write("E", tag, message, throwables);
    }

    @Override
    public void info(String tag, String message, Throwable... throwables) {
        logcat.info(tag, message, throwables);
        write("I", tag, message, throwables);
    }

    @Override
    public void verbose(String tag, String message, Throwable... throwables) {
        logcat.verbose(tag, message, throwables);
        write("V", tag, message, throwables);
    }

    @Override
    public void warning(String tag, String message, Throwable... throwables) {
        logcat.warning(tag, message, throwables);
        write("W", tag, message, throwables);
    }

    /** One line "time level/tag: message", then the first throwable's stack trace if any. */
    private synchronized void write(String level, String tag, String message, Throwable... throwables) {
        // Creates any missing parent directories on every call, so a line still lands after the
        // log folder has been removed.
        file.getParentFile().mkdirs();
        // Opens the file in append mode and closes it after each line through try-with-resources,
        // so no stream stays open between calls.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            // A new SimpleDateFormat for each line, because that class is not thread-safe;
            // Locale.US keeps the digits ASCII. A line reads the time, a space, then for example
            // "E/Tag: message".
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + level + "/" + tag + ": " + message + "\n");
            // Only the first throwable's stack trace goes to the file; any further throwables are
            // passed to logcat alone.
            if (throwables != null && throwables.length >= 1) {
                writer.write(Log.getStackTraceString(throwables[0]));
            }
        } catch (IOException e) {
            // An IOException is reported to logcat and swallowed, so logging never throws to its
            // caller.
            Log.e("FileLogger", "log file not written", e);
        }
    }
}
