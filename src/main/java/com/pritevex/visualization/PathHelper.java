/*
 * Resolves and creates on demand a settings folder for this plugin bundle: the application
 * settings directory joined with the bundle's symbolic name. getSettingsDirectory delegates to
 * getDirectory, which builds the path and calls createDirectory before returning it.
 */
package com.pritevex.visualization;

import java.io.File;

import org.eclipse.chemclipse.logging.core.Logger;
import org.eclipse.chemclipse.support.settings.ApplicationSettings;

public class PathHelper {

	private static final Logger logger = Logger.getLogger(PathHelper.class);

	public static File getSettingsDirectory() {

		return getDirectory();
	}

	private static File getDirectory() {

		String settingsDirectoryPath = ApplicationSettings.getSettingsDirectory().getAbsolutePath();
		String symbolicName = Activator.getDefault().getBundle().getSymbolicName();
		File directory = new File(settingsDirectoryPath + File.separator + symbolicName);
		createDirectory(directory);
		return directory;
	}

	private static void createDirectory(File directory) {

		if(!directory.exists()) {
			// mkdirs also creates any missing parent folders; a failure is only logged, so the
			// caller still receives the File even though it may not exist.
			boolean created = directory.mkdirs();
			if(!created) {
				logger.warn("The directory couldn't be created: " + directory.getAbsolutePath());
			}
		}
	}
}
