/*
 * Stand-in for the host's system editor: opens a file with the system's program.
 */
package org.eclipse.chemclipse.support.ui.editors;

import java.io.File;

import org.eclipse.swt.program.Program;

public class SystemEditor {

	public static boolean open(File file) {

		return Program.launch(file.getAbsolutePath());
	}
}
