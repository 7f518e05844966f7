/*
 * Stand-in for the host program that loads the plug-in: starts an embedded OSGi framework, starts the
 * plug-in's bundle in it and shows the view in a window.
 */
package host;

import com.pritevex.visualization.Activator;
import com.pritevex.visualization.chromatogram.ExtendedSurfacePlot3D;

import java.nio.file.Files;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class PluginHost {

	/**
	 * The bundle's classes are loaded by the host's class loader, so the host and the bundle share
	 * one Activator.
	 */
	public static Bundle startBundle() throws Exception {

		Map<String, String> configuration = Map.of( //
				Constants.FRAMEWORK_BOOTDELEGATION, "*", //
				"osgi.parentClassloader", "fwk", //
				Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("osgi").toString(), //
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(configuration);
		framework.start();
		Bundle bundle = framework.getBundleContext().installBundle("reference:" + Activator.class.getProtectionDomain().getCodeSource().getLocation());
		bundle.start();
		return bundle;
	}

	public static void main(String[] args) throws Exception {

		Bundle bundle = startBundle();
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("3D Surface Plot");
		shell.setLayout(new FillLayout());
		new ExtendedSurfacePlot3D(shell, SWT.NONE);
		shell.setSize(1000, 700);
		shell.open();
		while(!shell.isDisposed()) {
			if(!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
		Framework framework = (Framework)bundle.getBundleContext().getBundle(Constants.SYSTEM_BUNDLE_LOCATION);
		framework.stop();
		framework.waitForStop(0);
	}
}
