/*
 * Loads one chromatogram from a file as a progress-monitored operation; the caller runs it and
 * then reads the result through getChromatogram.
 */
package com.pritevex.visualization.runnables;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.chemclipse.logging.core.Logger;
import org.eclipse.chemclipse.msd.converter.chromatogram.ChromatogramConverterMSD;
import org.eclipse.chemclipse.msd.model.core.IChromatogramMSD;
import org.eclipse.chemclipse.processing.core.IProcessingInfo;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class ChromatogramImportRunnable implements IRunnableWithProgress {

	private static final Logger logger = Logger.getLogger(ChromatogramImportRunnable.class);

	private File file;
	private IChromatogramMSD chromatogram;

	public ChromatogramImportRunnable(File file) {

		this.file = file;
	}

	public IChromatogramMSD getChromatogram() {

		return chromatogram;
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		try {
			// A null or missing file skips conversion and leaves chromatogram unchanged, which is
			// null on a fresh instance.
			if(file != null && file.exists()) {
				IProcessingInfo<IChromatogramMSD> processingInfo = ChromatogramConverterMSD.getInstance().convert(file, monitor);
				chromatogram = processingInfo.getProcessingResult();
			}
		} catch(Exception e) {
			// Errors are logged and not rethrown, so a failed load shows up only as a null result.
			logger.warn(e);
		} finally {
			// Runs on every path, so the monitor is finished even after a failure.
			monitor.done();
		}
	}
}
