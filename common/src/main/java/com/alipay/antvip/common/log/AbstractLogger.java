/*
 * Wraps a log4j Logger named after the subclass's fully qualified class name, so each subclass can
 * be routed and leveled separately in log4j configuration. The overloads that take a Class prefix
 * the message with "[SimpleName] "; the others log it as is. Varargs variants build the text with
 * String.format before log4j checks the level, so they do the formatting work even when that level
 * is off. isDebugEnabled lets callers avoid this.
 */
package com.alipay.antvip.common.log;

import org.apache.log4j.Logger;

/**
 * 
 * 日志打印类
 * 
 * 
 */
public abstract class AbstractLogger {

    /**
     * Set once in the constructor. Every method logs through getLogger(), which is public and not
     * final, so a subclass that overrides it redirects every call.
     */
    private final Logger logger;
    private final String fileName;
    private final String loggerName;

    /**
     * For a subclass such as CacheLogger, loggerName is its full class name and fileName its
     * simple name.
     */
    public AbstractLogger(Class<?> clazz) {
        this.loggerName = clazz.getName();
        this.fileName = clazz.getSimpleName();
        logger = Logger.getLogger(loggerName);
    }

    public void debug(Class<?> clazz, String msgFormat, Object... args) {
        // For clazz Foo, format "x=%s" and argument 3, the logged text is "[Foo] x=3".
        getLogger().debug(String.format("[" + clazz.getSimpleName() + "] " + msgFormat, args));
    }

    public void debug(Class<?> clazz, String msg) {
        // No formatting is applied, so a '%' in msg is logged literally.
        getLogger().debug("[" + clazz.getSimpleName() + "] " + msg);
    }

    public void info(Class<?> clazz, String msgFormat, Object... args) {
        getLogger().info(String.format("[" + clazz.getSimpleName() + "] " + msgFormat, args));
    }

    public void info(Class<?> clazz, String msg) {
        getLogger().info("[" + clazz.getSimpleName() + "] " + msg);
    }

    /**
     * The Throwable comes first so it is not taken as one of the varargs. log4j receives it
     * separately and prints its stack trace.
     */
    public void error(Class<?> clazz, Throwable t, String msgFormat, Object... args) {
        getLogger().error(String.format("[" + clazz.getSimpleName() + "] " + msgFormat, args), t);
    }

    public void error(Class<?> clazz, String msg) {
        getLogger().error("[" + clazz.getSimpleName() + "] " + msg);
    }

    public void error(Class<?> clazz, String msg, Throwable t) {
        getLogger().error("[" + clazz.getSimpleName() + "] " + msg, t);
    }

    /**
     * Java prefers fixed-arity overloads, so a single Throwable after msg selects error(Class,
     * String, Throwable), which prints the stack trace. Any other argument list lands here.
     */
    public void error(Class<?> clazz, String msgFormat, Object... args) {
        getLogger().error(String.format("[" + clazz.getSimpleName() + "] " + msgFormat, args));
    }

    public void warn(Class<?> clazz, Throwable t, String msgFormat, Object... args) {
        getLogger().warn(String.format("[" + clazz.getSimpleName() + "] " + msgFormat, args), t);
    }

    public void warn(Class<?> clazz, String msg) {
        getLogger().warn("[" + clazz.getSimpleName() + "] " + msg);
    }

    public void warn(Class<?> clazz, String msg, Throwable t) {
        getLogger().warn("[" + clazz.getSimpleName() + "] " + msg, t);
    }

    public void warn(Class<?> clazz, String msgFormat, Object... args) {
        getLogger().warn(String.format("[" + clazz.getSimpleName() + "] " + msgFormat, args));
    }

    public void debug(String msgFormat, Object... args) {
        // A call with only a message picks debug(String) instead, so plain text is never run
        // through String.format.
        getLogger().debug(String.format(msgFormat, args));
    }

    public void debug(String msg) {
        getLogger().debug(msg);
    }

    public void info(String msgFormat, Object... args) {
        getLogger().info(String.format(msgFormat, args));
    }

    public void info(String msg) {
        getLogger().info(msg);
    }

    public void error(Throwable t, String msgFormat, Object... args) {
        getLogger().error(String.format(msgFormat, args), t);
    }

    public void error(String msg) {
        getLogger().error(msg);
    }

    public void error(String msg, Throwable t) {
        getLogger().error(msg, t);
    }

    public void error(String msgFormat, Object... args) {
        getLogger().error(String.format(msgFormat, args));
    }

    public void warn(Throwable t, String msgFormat, Object... args) {
        getLogger().warn(String.format(msgFormat, args), t);
    }

    public void warn(String msg) {
        getLogger().warn(msg);
    }

    public void warn(String msg, Throwable t) {
        getLogger().warn(msg, t);
    }

    public void warn(String msgFormat, Object... args) {
        getLogger().warn(String.format(msgFormat, args));
    }

    public boolean isDebugEnabled() {
        // Lets callers skip building expensive arguments, since the formatting overloads format
        // before log4j checks the level.
        return getLogger().isDebugEnabled();
    }

    public Logger getLogger() {
        return logger;
    }

    public String getLoggerName() {
        return loggerName;
    }

    public String getFileName() {
        return fileName;
    }

}
