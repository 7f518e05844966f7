/*
 * Stand-in for the host's logger: hands each message on to java.util.logging.
 */
package org.eclipse.chemclipse.logging.core;

import java.util.logging.Level;

public class Logger {

	private final java.util.logging.Logger logger;

	private Logger(Class<?> clazz) {

		logger = java.util.logging.Logger.getLogger(clazz.getName());
	}

	public static Logger getLogger(Class<?> clazz) {

		return new Logger(clazz);
	}

	public void warn(String message) {

		logger.warning(message);
	}

	public void warn(Throwable throwable) {

		logger.log(Level.WARNING, throwable.getMessage(), throwable);
	}
}
