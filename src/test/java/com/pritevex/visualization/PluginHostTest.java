/*
 * Checks the started plug-in: the bundle is ACTIVE, the host settings folder holds a folder named
 * after the plug-in, the view has four buttons, and its browser comes to show the default page
 * asking for an import.
 */
package com.pritevex.visualization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.eclipse.chemclipse.support.settings.ApplicationSettings;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Button;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

class PluginHostTest extends AbstractPluginTest {

	@Test
	void startShowsTheViewWithTheDefaultPage() {

		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertTrue(new File(ApplicationSettings.getSettingsDirectory(), "com.pritevex.visualization").isDirectory());
		assertEquals(4, find(view, Button.class, button -> true).size());
		Browser browser = browser();
		assertTrue(waitFor(() -> browser.getText().contains("Import a chromatogram")));
	}
}
