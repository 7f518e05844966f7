/*
 * Base SWT composite for Plotly views that holds an embedded Browser, which may be absent, and can
 * fill it with a bundled default HTML page. Subclasses call createBrowserControl while building
 * their layout, then reach the browser through getBrowserControl or show the default page through
 * setDefaultMessage. setDefaultMessage does nothing when no browser could be created.
 */
package com.pritevex.visualization.charting;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.IOUtils;
import org.eclipse.chemclipse.ux.extension.ui.swt.IExtendedPartUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPlotlyComposite extends Composite implements IExtendedPartUI {

	private static final String HTML_DEFAULT_PAGE = "DefaultPage.html";
	//
	private AtomicReference<Browser> browserControl;

	public AbstractPlotlyComposite(Composite parent, int style) {

		super(parent, style);
		browserControl = new AtomicReference<>();
	}

	protected AtomicReference<Browser> getBrowserControl() {

		return browserControl;
	}

	protected void createBrowserControl(Composite parent) {

		try {
			Browser browser = new Browser(parent, SWT.BORDER);
			browserControl.set(browser);
		} catch(SWTError e) {
			// Creating the Browser throws SWTError when no browser engine is available; the
			// reference then stays null and setDefaultMessage checks for that.
			logger.warn("Could not instantiate the browser: " + e.getMessage());
		}
	}

	protected void setDefaultMessage() {

		Browser browser = browserControl.get();
		if(browser != null) {
			browser.setText(getDefaultPage());
		}
	}

	private String getDefaultPage() {

		String data = "";
		// The page is loaded relative to this class's package; on an IOException the empty string
		// is returned, leaving the browser blank.
		try (InputStream inputStream = AbstractPlotlyComposite.class.getResourceAsStream(HTML_DEFAULT_PAGE)) {
			data = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
		} catch(IOException e) {
			logger.warn(e);
		}
		return data;
	}
}
