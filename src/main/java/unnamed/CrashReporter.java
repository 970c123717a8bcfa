/*
 * Builds and sends a crash log for an uncaught throwable. reportCrash gathers the throwable's
 * stack trace, a dump of every thread's stack, OS, network, app, device and user details, passes
 * them to CrashLog.Companion.create and hands the result to the RequestManager. The constructor
 * stores the system services and takes the config key as the environment. When a previous uncaught
 * exception handler is supplied, it wraps that handler in a CrashHandler, which is then enabled or
 * disabled according to config.isCompressed().
 */
package unnamed;

import android.app.Application;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public final class CrashReporter {
    private final Application app;
    private final ConnectivityManager connectivityManager;
    private final String environment;
    private CrashHandler handler;
    private final RequestManager manager;
    /**
     * Starts empty and is cleared after each report has been sent.
     */
    private Queue<String> pendingLogs;
    private final ReportingConfig config;
    private final TelephonyManager telephonyManager;

    /**
     * Snapshots the stacks of all live threads and adds the crashing thread if it is missing. When
     * a throwable is given, it replaces that thread's entry with the throwable's stack, so the
     * dump shows where the exception was thrown and not where the thread is now. Each entry is
     * printed through ThreadDumper into one string.
     */
    private final String getThreadDump(Thread thread, Throwable throwable) {
        Map stackTraces = Thread.getAllStackTraces();
        if (!stackTraces.containsKey(thread)) {
            Intrinsics.checkNotNullExpressionValue(stackTraces, "stackTraces");
            stackTraces.put(thread, thread == null ? null : thread.getStackTrace());
        }

        if (throwable != null) {
            Intrinsics.checkNotNullExpressionValue(stackTraces, "stackTraces");
            stackTraces.put(thread, throwable.getStackTrace());
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        Intrinsics.checkNotNullExpressionValue(stackTraces, "stackTraces");
        Iterator iterator = stackTraces.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Thread t = (Thread) entry.getKey();
            StackTraceElement[] u = (StackTraceElement[]) entry.getValue();
            ThreadDumper dumper = ThreadDumper.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(t, "t");
            Intrinsics.checkNotNullExpressionValue(u, "u");
            dumper.dump(pw, t, u);
        }

        // Flushes so that everything written through the PrintWriter reaches the StringWriter
        // before it is read.
        pw.flush();
        String string = sw.toString();
        Intrinsics.checkNotNullExpressionValue(string, "sw.toString()");
        return string;
    }

    public final void reportCrash(Thread thread, Throwable throwable) {
        String fullStackTrace = Log.getStackTraceString(throwable);
        Intrinsics.checkNotNullExpressionValue(fullStackTrace, "getStackTraceString(throwable)");
        String threadDump = getThreadDump(thread, throwable);
        ValuePair<String, String> osInfo = DeviceInfo.getOsInfo();
        NetworkInspector inspector = NetworkInspector.INSTANCE;
        NetworkInfo networkInfo = new NetworkInfo(inspector.getNetworkType(app, connectivityManager, telephonyManager), inspector.getConnectionType(app, connectivityManager), inspector.getCarrierName(app, connectivityManager, telephonyManager));
        String message;
        // An IllegalStateException with message "boom" becomes "java.lang.IllegalStateException
        // (boom)"; a null or blank message gives just the class name, and a null throwable gives
        // null.
        String exceptionName = throwable != null && (message = throwable.getMessage()) != null && !StringsKt.isBlank(message) ? throwable.getClass().getName() + " (" + throwable.getMessage() + ")" : throwable == null ? null : throwable.getClass().getName();
        CrashLog.Companion factory = CrashLog.Companion;
        String environment = this.environment;
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        AppInfo appInfo = deviceInfo.getAppInfo();
        DeviceDetails deviceDetails = deviceInfo.getDeviceDetails();
        UserDetails userDetails = deviceInfo.getUserDetails();
        String userId = DeviceInfo.getUserId();
        // A missing user id is sent as an empty string, and only the second element of the OS info
        // pair is used.
        CrashLog log = factory.create(environment, appInfo, deviceDetails, networkInfo, userDetails, userId == null ? "" : userId, null, osInfo.getSecond(), exceptionName, fullStackTrace, threadDump);

        manager.sendLog(log);
        pendingLogs.clear();
    }

    public CrashReporter(Application app, RequestManager manager, ReportingConfig config, ConnectivityManager cm, TelephonyManager tm, Thread.UncaughtExceptionHandler dumpThread, int bitmask, DefaultConstructorMarker markerObject) {
        // Bit 0x20 marks the sixth argument as omitted, so mask 0x20 uses the JVM-wide default
        // uncaught exception handler in place of the passed one.
        this(app, manager, config, cm, tm, (bitmask & 0x20) != 0 ? Thread.getDefaultUncaughtExceptionHandler() : dumpThread);
    }

    public CrashReporter(Application app, RequestManager manager, ReportingConfig config, ConnectivityManager cm, TelephonyManager tm, Thread.UncaughtExceptionHandler dumpThread) {
        String key;
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(cm, "cm");
        Intrinsics.checkNotNullParameter(tm, "tm");
        this.app = app;
        this.manager = manager;
        this.config = config;
        this.connectivityManager = cm;
        this.telephonyManager = tm;
        key = config.getKey();
        this.environment = key;
        this.pendingLogs = new LinkedBlockingDeque<>();
        // Without a previous handler no CrashHandler exists, and the enable or disable step below
        // is skipped.
        if (dumpThread != null) {
            handler = new CrashHandler(this, dumpThread);
        }
        if (config.isCompressed()) {
            CrashHandler handler = this.handler;
            if (handler != null) {
                handler.enable();
            }
        } else {
            CrashHandler handler = this.handler;
            if (handler != null) {
                handler.disable();
            }
        }
    }
}
