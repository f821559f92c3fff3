/*
 * Sets up Logback behind SLF4J. loggerForTag makes sure the root logger has been configured before
 * handing out a logger, applying the default setup: logcat output, plus a level chosen by
 * BuildConfig.DEBUG. A Configurator gathers a level and an optional file path through chained
 * setters, and config() resets the whole logger context and reattaches appenders, so each call
 * replaces any earlier setup. A file appender is added only when a path was given.
 */
package dorrenex.util;

import android.text.TextUtils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.FileAppender;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil {

	/**
	 * Written only as the last step of config(), so a config that throws leaves it false and the
	 * next loggerForTag tries again.
	 */
	private static volatile boolean sConfiguered;

	public static Logger loggerForTag(String tag) {
		defaultConfig();
		return LoggerFactory.getLogger(tag);
	}

	private static void defaultConfig() {
		if (!sConfiguered) {
			new Configurator().config();
		}
	}

	public static class Configurator {

		private Level logLevel;

		private String logFilePath;

		public Configurator() {
			// Debug builds log every level; other builds keep only WARN and above.
			logLevel = BuildConfig.DEBUG ? Level.ALL : Level.WARN;
		}

		public Configurator setLogLevel(Level logLevel) {
			this.logLevel = logLevel;
			return this;
		}

		public Configurator setLogFile(String logFilePath) {
			this.logFilePath = logFilePath;
			return this;
		}

		public void config() {
			LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
			// reset drops every appender and level set earlier in this context, so each call
			// starts from scratch instead of stacking appenders.
			context.reset();
			FileAppender<ILoggingEvent> fileAppender = null;
			// isEmpty treats both null and "" as no file, so the default setup writes only to
			// logcat.
			if (!TextUtils.isEmpty(logFilePath)) {
				PatternLayoutEncoder filePatternLayoutEncoder = new PatternLayoutEncoder();
				filePatternLayoutEncoder.setContext(context);
				filePatternLayoutEncoder.setPattern("%d{HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n");
				// Encoders and appenders must be started before use or they do not write; the
				// encoder is started before the appender that uses it.
				filePatternLayoutEncoder.start();
				fileAppender = new FileAppender<>();
				fileAppender.setContext(context);
				fileAppender.setFile(logFilePath);
				fileAppender.setEncoder(filePatternLayoutEncoder);
				fileAppender.start();
			}
			PatternLayoutEncoder logcatPatternLayoutEncoder = new PatternLayoutEncoder();
			logcatPatternLayoutEncoder.setContext(context);
			// Shorter than the file pattern: only thread and message, with no time, level or
			// logger name.
			logcatPatternLayoutEncoder.setPattern("[%thread] %msg%n");
			logcatPatternLayoutEncoder.start();
			LogcatAppender logcatAppender = new LogcatAppender();
			logcatAppender.setContext(context);
			logcatAppender.setEncoder(logcatPatternLayoutEncoder);
			logcatAppender.start();
			ch.qos.logback.classic.Logger rootLogger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
			rootLogger.setLevel(logLevel);
			rootLogger.detachAndStopAllAppenders();
			if (fileAppender != null) {
				rootLogger.addAppender(fileAppender);
			}
			rootLogger.addAppender(logcatAppender);
			sConfiguered = true;
		}

	}
}
