/*
 * Holds the client's logger singletons and, once when the class loads, wires each to a
 * daily-rolling log4j file under a root directory resolved from system properties. The static
 * block first calls init to fix the root path and the two levels, then builds one shared
 * ERROR-threshold appender. It then hands each logger to initLogger, which attaches a per-logger
 * file appender, cuts the logger off from parent appenders and sets its level. Most loggers also
 * get the shared error appender; the API and API statistics loggers write only to their own files.
 */
package com.alipay.antvip.client.internal.log;

import com.alipay.antvip.common.log.AbstractLogger;
import com.alipay.antvip.common.log.CacheLogger;
import com.alipay.antvip.common.log.ConfigLogger;
import com.alipay.antvip.common.log.DefaultLogger;
import com.alipay.antvip.common.log.DiskStoreLogger;
import com.alipay.antvip.common.log.LocatorLogger;
import com.alipay.antvip.common.log.StartupLogger;
import com.alipay.antvip.common.log.SyncServerLogger;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class Loggers {

    public static final DefaultLogger DEFAULT = DefaultLogger.getInstance();

    public static final SyncServerLogger SYNC_SERVER = SyncServerLogger.getInstance();

    public static final StartupLogger STARTUP = StartupLogger.getInstance();

    public static final LocatorLogger LOCATOR = LocatorLogger.getInstance();

    public static final DiskStoreLogger DISK_STORE = DiskStoreLogger.getInstance();

    public static final ClientListenerLogger CLIENT_LISTENER = ClientListenerLogger.getInstance();

    public static final ConfigLogger CONFIG = ConfigLogger.getInstance();

    public static final ApiLogger API = ApiLogger.getInstance();

    public static final ApiStatisticsLogger API_STATISTICS = ApiStatisticsLogger.getInstance();

    public static final CacheLogger CACHE = CacheLogger.getInstance();

    /**
     * Ends with the separator and the antvip-java-client directory once init has run; every file
     * name is appended straight onto it.
     */
    private static String loggerRootPath;

    /**
     * One appender instance shared by every logger given to initLoggerAndAddErrorAppender, so all
     * their ERROR events land in one file.
     */
    private static DailyRollingFileAppender errorAppender;

    private static final String APPENDER_PATTERN = "[%d{ISO8601}][%p][%t][%c{2}] - %m%n";

    private static final String APPENDER_DAY_DATE_PATTERN = "'.'yyyy-MM-dd";

    /**
     * appenderLevel filters what each file appender writes, while loggerLevel filters what each
     * logger emits at all; an event must pass both.
     */
    private static Level appenderLevel;
    private static Level loggerLevel;

    static {
        // Must run before any appender is built, since both the error appender and initLogger read
        // loggerRootPath and the two levels. Calling init again later only changes these fields;
        // appenders already built keep their old paths and levels.
        init();

        PatternLayout layout;
        try {

            layout = new PatternLayout(APPENDER_PATTERN);
            // The date pattern makes the file roll over daily, keeping each previous day under a
            // name with a date suffix.
            errorAppender = new DailyRollingFileAppender(layout, loggerRootPath + "inner-error.log",
                APPENDER_DAY_DATE_PATTERN);
            errorAppender.setAppend(true);
            errorAppender.setThreshold(Level.ERROR);
            errorAppender.setName("antvip-error");

            initLoggerAndAddErrorAppender(DEFAULT);
            initLoggerAndAddErrorAppender(SYNC_SERVER);
            initLoggerAndAddErrorAppender(STARTUP);
            initLoggerAndAddErrorAppender(LOCATOR);
            initLoggerAndAddErrorAppender(DISK_STORE);
            initLoggerAndAddErrorAppender(CLIENT_LISTENER);
            initLoggerAndAddErrorAppender(CONFIG);
            initLoggerAndAddErrorAppender(CACHE);
            // These two use initLogger directly, so they get no shared error appender and their
            // files are named by the literal strings here.
            initLogger(API.getLogger(), "api-error");
            initLogger(API_STATISTICS.getLogger(), "api-stat");

        } catch (IOException e) {
            // Failing to open a log file aborts class initialization, so the first use of Loggers
            // fails instead of running with loggers half wired.
            throw new RuntimeException("Error when init Logger", e);
        }
    }

    /**
     * 初始化loggerRootPath及日志级别
     */
    public static synchronized void init() {

        //取启动java参数-DloggingRoot作为log目录
        loggerRootPath = System.getProperty("loggingRoot");

        // Fallback when -DloggingRoot is absent or empty: for example user.home=/home/x gives
        // /home/x/logs/, and then /home/x/logs/antvip-java-client/ below.
        if (loggerRootPath == null || loggerRootPath.isEmpty()) {
            String userHome = System.getProperty("user.home");
            if (userHome == null || userHome.isEmpty()) {
                userHome = "/home/admin/";
            }
            if (!userHome.endsWith(File.separator)) {
                userHome += File.separator;
            }
            loggerRootPath = userHome + "logs/";
        }

        // Makes sure a user-supplied loggingRoot ends with a separator before the fixed
        // subdirectory is appended.
        if (!loggerRootPath.endsWith(File.separator)) {
            loggerRootPath += File.separator;
        }
        loggerRootPath += "antvip-java-client" + File.separator;

        // The directory is created up front so the appenders built afterwards can open their files
        // in it.
        File dir = new File(loggerRootPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //读取系统属性设置日志输出的level
        String appenderLevel = System.getProperty("com.alipay.antvip.appenderLevel");
        // A missing or unrecognised property value becomes INFO; see parseLevel.
        Loggers.appenderLevel = parseLevel(appenderLevel);

        String loggerLevel = System.getProperty("com.alipay.antvip.loggerLevel");
        Loggers.loggerLevel = parseLevel(loggerLevel);
    }

    private static Level parseLevel(String appenderLevel) {
        Level level;
        // Case-insensitive match on debug, warn and error only; null and any other text, including
        // info or trace, yield INFO.
        if (appenderLevel != null && appenderLevel.equalsIgnoreCase("debug")) {
            level = Level.DEBUG;
        } else if (appenderLevel != null && appenderLevel.equalsIgnoreCase("warn")) {
            level = Level.WARN;
        } else if (appenderLevel != null && appenderLevel.equalsIgnoreCase("error")) {
            level = Level.ERROR;
        } else {
            level = Level.INFO;
        }
        return level;
    }

    private static void initLoggerAndAddErrorAppender(AbstractLogger abstractLogger) throws IOException {
        // The per-logger appender is added first, then the shared error appender, so ERROR events
        // go to both files.
        Logger logger = initLogger(abstractLogger.getLogger(), abstractLogger.getFileName());
        logger.addAppender(errorAppender);
    }

    private static Logger initLogger(Logger logger, String fileName) throws IOException {
        // For fileName "api-stat" this yields loggerRootPath + "api-stat.log" and an appender
        // named "antvip-api-stat.log".
        String loggerFileName = fileName + ".log";
        String fullFileName = loggerRootPath + loggerFileName;
        PatternLayout layout = new PatternLayout(APPENDER_PATTERN);

        DailyRollingFileAppender logAppender = new DailyRollingFileAppender(layout, fullFileName,
            APPENDER_DAY_DATE_PATTERN);
        logAppender.setAppend(true);
        logAppender.setThreshold(appenderLevel);
        logAppender.setName("antvip-" + loggerFileName);

        logger.addAppender(logAppender);
        // With additivity off, events stop here and are not also written by parent or root
        // appenders.
        logger.setAdditivity(false);
        logger.setLevel(loggerLevel);
        return logger;
    }

}
