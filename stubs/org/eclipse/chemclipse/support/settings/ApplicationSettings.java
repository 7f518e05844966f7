/*
 * Stand-in for the host's application settings: the settings folder lies under the user's home.
 */
package org.eclipse.chemclipse.support.settings;

import java.io.File;

public class ApplicationSettings {

	public static File getSettingsDirectory() {

		return new File(System.getProperty("user.home"), ".host-settings");
	}
}
