/*
 * Stand-in for the host's icon factory: the host's icons are not shipped, so each name and size gets a
 * blank placeholder image of that size ("16x16").
 */
package org.eclipse.chemclipse.rcp.ui.icons.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class ApplicationImageFactory {

	private static final ApplicationImageFactory INSTANCE = new ApplicationImageFactory();
	//
	private final Map<String, Image> images = new HashMap<>();

	public static ApplicationImageFactory getInstance() {

		return INSTANCE;
	}

	public Image getImage(String name, String size) {

		return images.computeIfAbsent(name + "@" + size, key -> {
			String[] dimensions = size.split("x");
			return new Image(Display.getCurrent(), Integer.parseInt(dimensions[0]), Integer.parseInt(dimensions[1]));
		});
	}
}
