/*
 * Tests where Plotly points pages for the plotly script, and the text that its JSON array helpers
 * produce.
 */
package com.pritevex.visualization.charting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pritevex.visualization.AbstractPluginTest;
import com.pritevex.visualization.PathHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PlotlyTest extends AbstractPluginTest {

	private static final String ONLINE = "https://cdn.plot.ly/plotly-latest.min.js";

	@Test
	void scriptLocationCopiesTheBundledScriptOrFallsBackOnline() throws Exception {

		File copy = new File(PathHelper.getSettingsDirectory(), "plotly-v1.58.5.min.js");
		// Deleting the copy first makes the call below write it again, so the byte comparison
		// checks a fresh copy of the bundled resource.
		copy.delete();
		assertEquals(copy.getAbsolutePath(), Plotly.getScriptLocation(false));
		try (InputStream inputStream = Plotly.class.getResourceAsStream("plotly-v1.58.5.min.js")) {
			assertArrayEquals(inputStream.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		// Passing true gives the online address even while the local copy exists.
		assertEquals(ONLINE, Plotly.getScriptLocation(true));
		// Without the started bundle there is no settings folder to copy into.
		bundle.stop();
		try {
			assertEquals(ONLINE, Plotly.getScriptLocation(false));
		} finally {
			bundle.start();
		}
	}

	@Test
	void jsonArrays() {

		assertEquals("[\"a\",\"1\"]", Plotly.toJsonArray(new Object[]{"a", 1}));
		// Four values cut into 2 rows of 2, each value followed by a comma, and then an empty row
		// closing the outer array.
		assertEquals("[[1.0,2.0,],[3.0,4.0,],[]]", Plotly.toJsonArray2(new double[]{1, 2, 3, 4}, 2, 2));
	}
}
