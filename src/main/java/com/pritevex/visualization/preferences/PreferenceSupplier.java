/*
 * Declares the preference keys, their defaults and the numeric ranges for the visualization
 * settings. Each setting is a P_ key paired with a DEF_ default, and initializeDefaults registers
 * every pair through putDefault. PreferencePage reuses the same keys and MIN_/MAX_ bounds for its
 * editors. Adding a setting therefore needs a key and default here, a putDefault line and an
 * editor on the page.
 */
package com.pritevex.visualization.preferences;

import com.pritevex.visualization.Activator;
import com.pritevex.visualization.charting.SymbolType;

import org.eclipse.chemclipse.support.preferences.AbstractPreferenceSupplier;
import org.eclipse.chemclipse.support.preferences.IPreferenceSupplier;

public class PreferenceSupplier extends AbstractPreferenceSupplier implements IPreferenceSupplier {

	/**
	 * Inclusive bounds for the page's numeric editors; for example, the surface plot defaults of
	 * 10 and 600 m/z lie inside 1..2500, and the opacity default of 0.8 lies inside 0..1.
	 */
	public static final int MIN_MZ = 1;
	public static final int MAX_MZ = 2500;
	public static final int MIN_INTENSITY = 1;
	public static final int MAX_INTENSITY = Integer.MAX_VALUE;
	public static final int MIN_SYMBOL_SIZE = 1;
	public static final int MAX_SYMBOL_SIZE = 25;
	public static final double MIN_OPACITY = 0.0D;
	public static final double MAX_OPACITY = 1.0D;
	public static final double MIN_LINE_WIDTH = 0.0D;
	public static final double MAX_LINE_WIDTH = 10.0D;

	public static final String P_PATH_IMPORT_CHROMATOGRAMS = "pathImportChromatograms";
	public static final String DEF_PATH_IMPORT_CHROMATOGRAMS = "";

	public static final String P_PATH_EXPORT_HTML = "pathExportHTML";
	public static final String DEF_PATH_EXPORT_HTML = "";

	public static final String P_LOG_TRANSFORM_CHROMATOGRAMS = "transformLog";
	public static final boolean DEF_LOG_TRANSFORM_CHROMATOGRAMS = false;
	/*
	 * Plotly
	 */
	public static final String P_SHOW_PLOTLY_TOOLBAR = "showPlotlyToolbar";
	public static final boolean DEF_SHOW_PLOTLY_TOOLBAR = false;

	public static final String P_PCA_SYMBOL_TYPE = "pcaSymbolType";
	/**
	 * Stored as the enum constant's name string.
	 */
	public static final String DEF_PCA_SYMBOL_TYPE = SymbolType.CIRCLE.name();
	public static final String P_PCA_SYMBOL_SIZE = "pcaSymbolSize";
	public static final int DEF_PCA_SYMBOL_SIZE = 4;
	public static final String P_PCA_OPACITY = "pcaOpacity";
	public static final double DEF_PCA_OPACITY = 0.8d;
	public static final String P_PCA_LINE_WIDTH = "pcaLineWidth";
	public static final double DEF_PCA_LINE_WIDTH = 0.5d;
	/*
	 * Surface Plot
	 */
	public static final String P_SURFACE_PLOT_MIN_MZ = "surfacePlotMinMZ";
	public static final int DEF_SURFACE_PLOT_MIN_MZ = 10;
	public static final String P_SURFACE_PLOT_MAX_MZ = "surfacePlotMaxMZ";
	public static final int DEF_SURFACE_PLOT_MAX_MZ = 600;
	public static final String P_SURFACE_PLOT_MAX_INTENSITY = "surfacePlotMaxIntensity";
	public static final int DEF_SURFACE_PLOT_MAX_INTENSITY = Integer.MAX_VALUE;

	public static IPreferenceSupplier INSTANCE() {

		// Delegates to the base class lookup keyed by this class.
		return INSTANCE(PreferenceSupplier.class);
	}

	@Override
	public String getPreferenceNode() {

		// The preferences are stored under a node named by the Activator bundle's symbolic name.
		return Activator.getDefault().getBundle().getSymbolicName();
	}

	@Override
	public void initializeDefaults() {

		// A key left out of this list would have no registered default.
		putDefault(P_PATH_IMPORT_CHROMATOGRAMS, DEF_PATH_IMPORT_CHROMATOGRAMS);
		putDefault(P_PATH_EXPORT_HTML, DEF_PATH_EXPORT_HTML);
		putDefault(P_LOG_TRANSFORM_CHROMATOGRAMS, DEF_LOG_TRANSFORM_CHROMATOGRAMS);
		/*
		 * Plotly
		 */
		putDefault(P_SHOW_PLOTLY_TOOLBAR, DEF_SHOW_PLOTLY_TOOLBAR);
		putDefault(P_PCA_SYMBOL_TYPE, DEF_PCA_SYMBOL_TYPE);
		putDefault(P_PCA_SYMBOL_SIZE, DEF_PCA_SYMBOL_SIZE);
		putDefault(P_PCA_OPACITY, DEF_PCA_OPACITY);
		putDefault(P_PCA_LINE_WIDTH, DEF_PCA_LINE_WIDTH);
		/*
		 * Surface Plot
		 */
		putDefault(P_SURFACE_PLOT_MIN_MZ, DEF_SURFACE_PLOT_MIN_MZ);
		putDefault(P_SURFACE_PLOT_MAX_MZ, DEF_SURFACE_PLOT_MAX_MZ);
		putDefault(P_SURFACE_PLOT_MAX_INTENSITY, DEF_SURFACE_PLOT_MAX_INTENSITY);
	}
}
