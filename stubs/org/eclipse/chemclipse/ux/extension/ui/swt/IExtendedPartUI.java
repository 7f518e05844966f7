/*
 * Stand-in for the host's part UI helper: a logger and the settings button that opens preference pages.
 */
package org.eclipse.chemclipse.ux.extension.ui.swt;

import java.util.List;

import org.eclipse.chemclipse.logging.core.Logger;
import org.eclipse.chemclipse.rcp.ui.icons.core.ApplicationImageFactory;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public interface IExtendedPartUI {

	Logger logger = Logger.getLogger(IExtendedPartUI.class);

	/**
	 * Opens a dialog with a new instance of each page; the handler is called when it ends with OK.
	 */
	default Button createSettingsButton(Composite parent, List<Class<? extends IPreferencePage>> pages, ISettingsHandler settingsHandler) {

		Button button = new Button(parent, SWT.PUSH);
		button.setToolTipText("Settings");
		button.setImage(ApplicationImageFactory.getInstance().getImage("preferences.png", "16x16"));
		button.addListener(SWT.Selection, event -> {
			PreferenceManager preferenceManager = new PreferenceManager();
			try {
				for(Class<? extends IPreferencePage> page : pages) {
					preferenceManager.addToRoot(new PreferenceNode(page.getName(), page.getDeclaredConstructor().newInstance()));
				}
			} catch(ReflectiveOperationException e) {
				logger.warn(e);
				return;
			}
			PreferenceDialog preferenceDialog = new PreferenceDialog(parent.getShell(), preferenceManager);
			if(preferenceDialog.open() == Window.OK) {
				settingsHandler.apply(event.display);
			}
		});
		return button;
	}
}
