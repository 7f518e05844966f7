/*
 * Static helpers for Plotly-based HTML charts: choosing where a page loads the Plotly script from,
 * and formatting arrays as text for the page's data. getScriptLocation copies the bundled library
 * into the directory from PathHelper and returns that copy's absolute path. It returns the CDN URL
 * instead when told to or when no usable copy exists.
 */
package com.pritevex.visualization.charting;

import com.pritevex.visualization.PathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.chemclipse.logging.core.Logger;

public class Plotly {

	private static final Logger logger = Logger.getLogger(Plotly.class);
	//
	private static final String LIBRARY_OFFLINE = "plotly-v1.58.5.min.js";
	private static final String LIBRARY_ONLINE_LATEST = "https://cdn.plot.ly/plotly-latest.min.js";

	public static final String getScriptLocation(boolean enforceOnlineLocation) {

		String scriptLocation = "";
		//
		if(enforceOnlineLocation) {
			scriptLocation = LIBRARY_ONLINE_LATEST;
		} else {
			try {
				// Copy library locally
				File directory = PathHelper.getSettingsDirectory();
				File savedLibrary = new File(directory.getAbsoluteFile() + File.separator + LIBRARY_OFFLINE);
				// The bundled script is copied only when no non-empty copy exists, so an empty
				// file left by an earlier failed write is overwritten.
				if(!savedLibrary.exists() || savedLibrary.length() == 0) {
					try (OutputStream outputStream = new FileOutputStream(savedLibrary)) {
						try (InputStream inputStream = Plotly.class.getResourceAsStream(LIBRARY_OFFLINE)) {
							outputStream.write(inputStream.readAllBytes());
							outputStream.flush();
						}
					}
					// The copy is deleted when the JVM exits, so each run writes it again on first
					// use.
					savedLibrary.deleteOnExit();
				}
				//
				if(savedLibrary.exists() && savedLibrary.length() > 0) {
					scriptLocation = savedLibrary.getAbsolutePath();
				}
			} catch(Exception e) {
				logger.warn(e);
			}
			// Any exception or an empty copy leaves the location empty, so the online URL is used
			// instead.
			if(scriptLocation.isEmpty()) {
				scriptLocation = LIBRARY_ONLINE_LATEST;
			}
		}
		return scriptLocation;
	}

	/**
	 * Wraps each element's toString in double quotes, e.g. {1, "a"} gives ["1","a"]; an empty
	 * array gives [].
	 */
	public static String toJsonArray(Object[] list) {

		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for(int i = 0; i < list.length; i++) {
			//
			builder.append("\"").append(list[i]).append("\"");
			//
			if(i + 1 < list.length) {
				builder.append(",");
			}
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Reads arr in order as heightmap_y rows of scanSize values, so arr needs at least heightmap_y
	 * * scanSize entries. Each value and each row is followed by a comma, e.g. {1,2,3,4} with 2
	 * and 2 gives [[1.0,2.0,],[3.0,4.0,],[]].
	 */
	public static String toJsonArray2(double[] arr, int heightmap_y, int scanSize) {

		StringBuffer sb = new StringBuffer();
		int count = 0;
		sb.append("[[");
		for(int i = 0; i < heightmap_y; i++) {
			for(int j = 0; j < scanSize; j++) {
				sb.append(arr[count]).append(",");
				count++;
			}
			sb.append("],[");
		}
		sb.append("]]");
		return sb.toString();
	}
}
