/*
 * SWT view that renders an MSD chromatogram inside an embedded browser as a 3D Plotly surface of
 * ion abundance over scan and m/z. Its toolbar buttons import an *.ocb chromatogram behind a
 * progress dialog, export the plot as a standalone HTML file, clear the chromatogram and open the
 * preferences. Import, clear and settings changes all end in updatePlot, which shows either the
 * surface or the default page. getSurface reads range, clipping and log settings from the
 * preference store and fills a scans-by-m/z height grid. It then substitutes the grid and the
 * script location into the bundled HTML template.
 */
package com.pritevex.visualization.chromatogram;

import com.pritevex.visualization.Activator;
import com.pritevex.visualization.charting.AbstractPlotlyComposite;
import com.pritevex.visualization.charting.Plotly;
import com.pritevex.visualization.preferences.PreferencePage;
import com.pritevex.visualization.runnables.ChromatogramImportRunnable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.eclipse.chemclipse.logging.core.Logger;
import org.eclipse.chemclipse.model.core.IScan;
import org.eclipse.chemclipse.msd.model.core.IChromatogramMSD;
import org.eclipse.chemclipse.msd.model.core.IScanMSD;
import org.eclipse.chemclipse.msd.model.xic.IExtractedIonSignal;
import org.eclipse.chemclipse.rcp.ui.icons.core.ApplicationImageFactory;
import org.eclipse.chemclipse.support.ui.editors.SystemEditor;
import org.eclipse.chemclipse.ux.extension.ui.swt.ISettingsHandler;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

public class ExtendedSurfacePlot3D extends AbstractPlotlyComposite {

	private static final Logger logger = Logger.getLogger(ExtendedSurfacePlot3D.class);
	//
	private static final String HTML_SURFACE = "Surface.html";
	//
	private IChromatogramMSD chromatogram = null;

	public ExtendedSurfacePlot3D(Composite parent, int style) {

		super(parent, style);
		createControl();
	}

	private void createControl() {

		// The toolbar is created before the plot so the single-column grid places it on top.
		// initialize runs last because updatePlot needs the browser to exist.
		setLayout(new GridLayout(1, true));
		/*
		 * Main
		 */
		createToolbarMain(this);
		createPlot(this);
		//
		initialize();
	}

	private void initialize() {

		applySettings();
	}

	/*
	 * Main Toolbar
	 */
	private void createToolbarMain(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Setting horizontalAlignment after FILL_HORIZONTAL replaces the fill, so the button row
		// sits at the right edge.
		gridData.horizontalAlignment = SWT.END;
		composite.setLayoutData(gridData);
		// The grid has four columns, one for each button created below, so all four stay on one
		// row.
		composite.setLayout(new GridLayout(4, false));
		//
		createButtonImport(composite);
		createButtonExportBrowser(composite);
		createButtonClear(composite);
		createSettingsButton(composite);
	}

	private void createPlot(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new FillLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		//
		createBrowserControl(composite);
	}

	private Button createButtonExportBrowser(Composite parent) {

		Button button = new Button(parent, SWT.PUSH);
		button.setText("");
		button.setToolTipText("Export and open in an external browser.");
		button.setImage(ApplicationImageFactory.getInstance().getImage("external_browser.png", "16x16"));
		button.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();
				FileDialog fileDialog = new FileDialog(e.display.getActiveShell(), SWT.SAVE);
				fileDialog.setOverwrite(true);
				fileDialog.setText("Save 3D Surface Plot");
				fileDialog.setFilterExtensions(new String[]{"*.html"});
				fileDialog.setFilterNames(new String[]{"HyperText Markup Language (*.html)"});
				fileDialog.setFileName("SurfacePlot3d.html");
				// The last export directory is stored under pathExportHTML and reused as the
				// dialog's starting folder.
				fileDialog.setFilterPath(preferenceStore.getString("pathExportHTML"));
				String pathHTML = fileDialog.open();
				if(pathHTML != null) {
					try {
						preferenceStore.setValue("pathExportHTML", fileDialog.getFilterPath());
						// Export forces the online script URL, so the saved page does not point at
						// the copy in this machine's settings directory.
						String html = getSurface(true);
						// A null result means no chromatogram is loaded, and then nothing is
						// written or opened. A template read failure yields an empty string, which
						// is still written.
						if(html != null) {
							File file = new File(pathHTML);
							//
							try (PrintWriter printWriter = new PrintWriter(file)) {
								printWriter.println(html);
							}
							SystemEditor.open(file);
						}
					} catch(IOException ex) {
						MessageDialog.openError(e.display.getActiveShell(), "Save", "Something has gone wrong to save the HTML file.");
						logger.warn(ex);
					}
				}
			}
		});
		//
		return button;
	}

	private Button createButtonImport(Composite parent) {

		Button button = new Button(parent, SWT.PUSH);
		button.setText("");
		button.setToolTipText("Import a chromatogram to visualize.");
		button.setImage(ApplicationImageFactory.getInstance().getImage("import.png", "16x16"));
		button.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {

				IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();
				FileDialog fileDialog = new FileDialog(event.display.getActiveShell(), SWT.SINGLE | SWT.READ_ONLY);
				fileDialog.setText("Chromatogram MSD (*.ocb)");
				fileDialog.setFilterExtensions(new String[]{"*.ocb"});
				fileDialog.setFilterPath(preferenceStore.getString("pathImportChromatograms"));
				String pathChromatogram = fileDialog.open();
				if(pathChromatogram != null) {
					try {
						preferenceStore.setValue("pathImportChromatograms", fileDialog.getFilterPath());
						File file = new File(pathChromatogram);
						ChromatogramImportRunnable runnable = new ChromatogramImportRunnable(file);
						ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(event.display.getActiveShell());
						// The arguments fork the import onto a worker thread and disable
						// cancelling. run blocks until the import finishes, so the chromatogram is
						// ready on the next line.
						progressMonitorDialog.run(true, false, runnable);
						chromatogram = runnable.getChromatogram();
					} catch(Exception e) {
						logger.warn(e);
					}
				}
				// This runs even when the dialog was dismissed, redrawing the browser from
				// whatever chromatogram is current.
				updatePlot();
			}
		});
		//
		return button;
	}

	private Button createButtonClear(Composite parent) {

		Button button = new Button(parent, SWT.PUSH);
		button.setText("");
		button.setToolTipText("Clear the current chromatogram selection.");
		button.setImage(ApplicationImageFactory.getInstance().getImage("clear.png", "16x16"));
		button.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				chromatogram = null;
				updatePlot();
			}
		});
		//
		return button;
	}

	private void createSettingsButton(Composite parent) {

		// When the preference page is applied, the plot is rebuilt so changed ranges and flags
		// take effect.
		createSettingsButton(parent, Arrays.asList(PreferencePage.class), new ISettingsHandler() {

			@Override
			public void apply(Display display) {

				applySettings();
			}
		});
	}

	private void applySettings() {

		updatePlot();
	}

	private void updatePlot() {

		Browser browser = getBrowserControl().get();
		if(browser != null) {
			if(chromatogram != null) {
				// Passing false lets the page use the local script copy when one is available.
				browser.setText(getSurface(false));
			} else {
				setDefaultMessage();
			}
		}
	}

	private String getSurface(boolean enforceOnlineLocation) {

		// Nothing to plot without a chromatogram.
		if(chromatogram == null) {
			return null;
		}
		//
		String data = "";
		try {
			IPreferenceStore preferenceStore = Activator.getDefault().getPreferenceStore();
			// The m/z range is inclusive, so each scan contributes maxMZ - minMZ + 1 values, e.g.
			// 50 to 52 gives three per scan.
			int minMZ = preferenceStore.getInt("surfacePlotMinMZ");
			int maxMZ = preferenceStore.getInt("surfacePlotMaxMZ");
			int maxIntensity = preferenceStore.getInt("surfacePlotMaxIntensity");
			boolean logTransform = preferenceStore.getBoolean("transformLog");
			boolean showPlotlyToolbar = preferenceStore.getBoolean("showPlotlyToolbar");
			/*
			 * Dimensions
			 */
			List<IScan> scans = chromatogram.getScans();
			int scansSize = scans.size();
			// The array is sized for every scan. Only IScanMSD scans advance countX, so other scan
			// types leave zeros at the end.
			double[] heightValues = new double[scansSize * (maxMZ - minMZ + 1)];
			int countX = 0;
			/*
			 * Find max to restrict the graphic size.
			 */
			double maxHeight = 0.0d;
			double abundance;
			for(IScan scan : scans) {
				if(scan instanceof IScanMSD scanMSD) {
					IExtractedIonSignal extractIonSignal = scanMSD.getExtractedIonSignal();
					for(int mz = minMZ; mz <= maxMZ; mz++) {
						abundance = extractIonSignal.getAbundance(mz);
						// Abundance is clipped before the log, e.g. 1000000 with a maxIntensity of
						// 100000 becomes 100000, or 5 after log10.
						if(abundance > maxIntensity) {
							abundance = maxIntensity;
						}
						if(logTransform) {
							abundance = Math.log10(abundance);
						}
						// Under log10, zero becomes negative infinity and values below 1 become
						// negative; both are stored as 0 here.
						if(abundance > 0) {
							heightValues[countX] = abundance;
						} else {
							heightValues[countX] = 0.0d;
						}
						// maxHeight tracks the largest stored height and later sets the upper
						// bound of the z axis.
						if(heightValues[countX] > maxHeight) {
							maxHeight = heightValues[countX];
						}
						countX++;
					}
				}
			}
			//
			String datazFormat = Plotly.toJsonArray2(heightValues, scansSize, maxMZ - minMZ + 1);
			/*
			 * Write chart
			 */
			String scriptLocation = Plotly.getScriptLocation(enforceOnlineLocation);
			try (InputStream inputStream = ExtendedSurfacePlot3D.class.getResourceAsStream(HTML_SURFACE)) {
				data = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
				data = data.replace("#SCRIPT_LOCATION", scriptLocation);
				// The x range is written from maxMZ down to minMZ, so Plotly draws the m/z axis
				// reversed.
				data = data.replace("#RANGEX", "range: [" + maxMZ + "," + minMZ + "]");
				// The y axis covers scan indices from 0 up to the scan count.
				data = data.replace("#RANGEY", "range: [" + 0 + "," + scansSize + "]");
				data = data.replace("#RANGEZ", "range: [" + 0 + "," + maxHeight + "]");
				//
				if(logTransform) {
					data = data.replace("#LOG_TRANSFORM", "(Log)");
				} else {
					data = data.replace("#LOG_TRANSFORM", "");
				}
				//
				data = data.replace("#DATA_Z", datazFormat);
				data = data.replace("#TRUORFALSE", Boolean.toString(showPlotlyToolbar));
			}
		} catch(IOException e) {
			logger.warn(e);
		}
		return data;
	}
}
