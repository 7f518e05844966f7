/*
 * Drives the view's private plotting code by reflection, using chromatograms read from lines of a
 * retention time followed by m/z:abundance pairs. It checks the script that the offline and export
 * pages use, the Clear button, how the m/z window, the intensity cap and the log setting shape the
 * z matrix and the axes, and that failed imports give null.
 */
package com.pritevex.visualization.chromatogram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritevex.visualization.AbstractPluginTest;
import com.pritevex.visualization.PathHelper;
import com.pritevex.visualization.runnables.ChromatogramImportRunnable;

import java.io.File;
import java.util.List;

import org.eclipse.chemclipse.model.core.IScan;
import org.eclipse.chemclipse.msd.model.core.IChromatogramMSD;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Test;

class ExtendedSurfacePlot3DTest extends AbstractPluginTest {

	/**
	 * The blank middle line is skipped, so this text gives two scans.
	 */
	private static final String CHROMATOGRAM = "1500 50:1200.5 51:80 73:15000\n\n2000 50:10\n";

	@Test
	void importDrawsTheSurfaceWithTheOfflineScript() throws Exception {

		setChromatogram(importChromatogram(CHROMATOGRAM));
		call("updatePlot");
		String page = (String)call("getSurface", false);
		assertTrue(page.contains(new File(PathHelper.getSettingsDirectory(), "plotly-v1.58.5.min.js").getAbsolutePath()));
		Browser browser = browser();
		assertTrue(waitFor(() -> {
			try {
				// evaluate throws SWTException until the page can run script, and that counts as
				// not drawn yet.
				return Double.valueOf(1).equals(browser.evaluate("return document.getElementById('plot').data.length"));
			} catch(SWTException e) {
				return false;
			}
		}));
	}

	@Test
	void exportPageUsesTheOnlineScriptAndNeedsAChromatogram() throws Exception {

		assertNull(call("getSurface", true));
		setChromatogram(importChromatogram(CHROMATOGRAM));
		assertTrue(((String)call("getSurface", true)).contains("<script src=\"https://cdn.plot.ly/plotly-latest.min.js\">"));
	}

	@Test
	void clearDropsTheChromatogramAndShowsTheDefaultPage() throws Exception {

		setChromatogram(importChromatogram(CHROMATOGRAM));
		call("updatePlot");
		Button clear = find(view, Button.class, button -> button.getToolTipText().startsWith("Clear")).get(0);
		clear.notifyListeners(SWT.Selection, new Event());
		assertNull(call("getSurface", false));
		Browser browser = browser();
		assertTrue(waitFor(() -> browser.getText().contains("Import a chromatogram")));
	}

	@Test
	void surfaceKeepsTheMzWindowClipsAndLogTransforms() throws Exception {

		store().setValue("surfacePlotMinMZ", 50);
		store().setValue("surfacePlotMaxMZ", 52);
		store().setValue("surfacePlotMaxIntensity", 1000);
		setChromatogram(importChromatogram("1000 49:9 50:5 51:2000 53:7\n2000 52:1\n"));
		String page = (String)call("getSurface", false);
		// The window 50..52 gives three columns a scan: the first scan has 5 at m/z 50, 2000 at 51
		// capped to 1000, and nothing at 52, while 49 and 53 fall outside; the second scan has 1
		// at 52.
		assertTrue(page.contains("z = [[5.0,1000.0,0.0,],[0.0,0.0,1.0,],[]];"), page);
		// The m/z range is written from stop to start, [52,50].
		assertTrue(page.contains("range: [52,50]") && page.contains("range: [0,2]") && page.contains("range: [0,1000.0]"));
		assertTrue(page.contains("title: \"abundance \""));
		//
		store().setValue("transformLog", true);
		setChromatogram(importChromatogram("1000 50:100 51:0 52:0.5\n"));
		page = (String)call("getSurface", false);
		// The window set above still holds, so there are three columns; with the log setting on,
		// 100 becomes 2.0, and both 0 and 0.5 come out as 0.0.
		assertTrue(page.contains("z = [[2.0,0.0,0.0,],[]];") && page.contains("abundance (Log)"), page);
	}

	@Test
	void nonMsdScansAddNoValues() throws Exception {

		store().setValue("surfacePlotMinMZ", 50);
		store().setValue("surfacePlotMaxMZ", 51);
		IScan scanMSD = importChromatogram("1000 50:5 51:6\n").getScans().get(0);
		// The anonymous scan is not an IScanMSD and adds no values, so the MSD scan's 5 and 6 fill
		// the first row and the second row stays at zeros.
		IChromatogramMSD chromatogram = () -> List.of(new IScan() {
		}, scanMSD);
		setChromatogram(chromatogram);
		assertTrue(((String)call("getSurface", false)).contains("z = [[5.0,6.0,],[0.0,0.0,],[]];"));
	}

	@Test
	void importOfMissingOrUnreadableFileLeavesNoChromatogram() throws Exception {

		// A pair without a colon makes the converter throw, and the runnable then leaves its
		// chromatogram null.
		assertNull(importChromatogram("1000 50\n"));
		boolean[] done = new boolean[1];
		ChromatogramImportRunnable runnable = new ChromatogramImportRunnable(new File("missing.ocb"));
		runnable.run(new NullProgressMonitor() {

			@Override
			public void done() {

				done[0] = true;
			}
		});
		assertNull(runnable.getChromatogram());
		// The monitor's done is still called when the file does not exist.
		assertTrue(done[0]);
	}
}
