/*
 * Stand-in for the host's MSD chromatogram converter. The host's binary format is not rebuilt: this
 * reads a plain text layout, one scan a line, the retention time in milliseconds and then m/z:abundance
 * pairs separated by spaces (1500 50:1200.5 51:80 73:15000). Blank lines are skipped, an m/z not listed
 * has abundance 0, and a line that can't be read makes convert throw.
 */
package org.eclipse.chemclipse.msd.converter.chromatogram;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.chemclipse.model.core.IScan;
import org.eclipse.chemclipse.msd.model.core.IChromatogramMSD;
import org.eclipse.chemclipse.msd.model.core.IScanMSD;
import org.eclipse.chemclipse.msd.model.xic.IExtractedIonSignal;
import org.eclipse.chemclipse.processing.core.IProcessingInfo;
import org.eclipse.core.runtime.IProgressMonitor;

public class ChromatogramConverterMSD {

	private static final ChromatogramConverterMSD INSTANCE = new ChromatogramConverterMSD();

	private record ScanMSD(int retentionTime, IExtractedIonSignal getExtractedIonSignal) implements IScanMSD {
	}

	public static ChromatogramConverterMSD getInstance() {

		return INSTANCE;
	}

	public IProcessingInfo<IChromatogramMSD> convert(File file, IProgressMonitor monitor) throws IOException {

		List<IScan> scans = new ArrayList<>();
		for(String line : Files.readAllLines(file.toPath())) {
			String[] fields = line.trim().split("\\s+");
			if(fields[0].isEmpty()) {
				continue;
			}
			Map<Integer, Double> abundances = new HashMap<>();
			for(int i = 1; i < fields.length; i++) {
				String[] ion = fields[i].split(":");
				if(ion.length != 2) {
					throw new IOException("Can't read the ion '" + fields[i] + "' in " + file);
				}
				abundances.put(Integer.parseInt(ion[0]), Double.parseDouble(ion[1]));
			}
			scans.add(new ScanMSD(Integer.parseInt(fields[0]), mz -> abundances.getOrDefault(mz, 0.0d)));
		}
		IChromatogramMSD chromatogram = () -> scans;
		return () -> chromatogram;
	}
}
