/*
 * Provides a process-wide logger through a lazily created singleton that can be replaced, with a
 * level gate for each severity. getInstance and setInstance are synchronized, so the singleton is
 * read and written under the class lock. The default is an AndroidLogger at level 3 whose info,
 * warning and error methods go to android.util.Log.
 */
package unnamed;

import android.util.Log;

public abstract class Logger2 {
    private static final int MAX_TAG_LENGTH = 20;
    private static Logger2 instance;

    public abstract void debug(String tag, String message, Throwable... throwables);

    public abstract void error(String tag, String message, Throwable... throwables);

    public abstract void info(String tag, String message, Throwable... throwables);

    public abstract void verbose(String tag, String message, Throwable... throwables);

    public abstract void warning(String tag, String message, Throwable... throwables);

    /**
     * The base constructor keeps no state. AndroidLogger stores the level itself.
     */
    public Logger2(int level) {
    }

    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            instance = new AndroidLogger(3);
        }

        return instance;
    }

    public static synchronized void setInstance(Logger2 instance) {
        Logger2.instance = instance;
    }

    /**
     * Prefixes "WM-" and keeps at most the first 20 characters of the tag, so the result is at
     * most 23 characters, matching the builder capacity. Example: a 25-character tag yields "WM-"
     * plus its first 20 characters. A null tag throws NullPointerException.
     */
    public static String formatTag(String tag) {
        int length = tag.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= MAX_TAG_LENGTH) {
            sb.append(tag.substring(0, MAX_TAG_LENGTH));
        } else {
            sb.append(tag);
        }

        return sb.toString();
    }

    public static class AndroidLogger extends Logger2 {
        /**
         * Minimum priority to log, compared with android.util.Log's numeric levels (VERBOSE 2
         * through ERROR 6). A message passes when level is at or below its priority.
         */
        private int level;

        public AndroidLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void debug(String tag, String message, Throwable... throwable) {
            if (this.level <= 3 && throwable != null && throwable.length >= 1) {
                Throwable throwable0 = throwable[0];
            }
        }

        @Override
        public void verbose(String tag, String message, Throwable... throwable) {
            if (this.level <= 2 && throwable != null && throwable.length >= 1) {
                Throwable throwable0 = throwable[0];
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwable) {
            // Example: level 5 skips info because 5 <= 4 is false, but logs warnings and errors.
            if (this.level <= 4) {
                if (throwable != null && throwable.length >= 1) {
                    // Only the first throwable is logged; any further ones are ignored.
                    Log.i(tag, message, throwable[0]);
                } else {
                    Log.i(tag, message);
                }
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... throwable) {
            if (this.level <= 5) {
                if (throwable != null && throwable.length >= 1) {
                    Log.w(tag, message, throwable[0]);
                } else {
                    Log.w(tag, message);
                }
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwable) {
            if (this.level <= 6) {
                if (throwable != null && throwable.length >= 1) {
                    Log.e(tag, message, throwable[0]);
                } else {
                    Log.e(tag, message);
                }
            }
        }
    }
}
