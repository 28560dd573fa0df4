/*
 * Manages sample packs stored in a sample folder under the app's files directory. saveSamplePack
 * derives a password from the pack id, copies the stream to a temporary file, extracts that zip
 * into a folder named after the id, and reports whether extraction finished. listSamplePacks names
 * the stored folders. getSamplePaths maps a pack's pads to file paths in pad sample-index order.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SamplePackFileManager {

	private String samplesDir;

	public SamplePackFileManager(Context context) {
		samplesDir = context.getFilesDir().getAbsolutePath() + File.separator + "sample";
	}

	public List<String> listSamplePacks() {
		List<String> samplePacks = new ArrayList<String>();

		File dir = new File(samplesDir);
		if (dir.exists()) {
			// Arrays.asList gives a fixed-size list, so callers cannot add to or remove from it
			// when the folder exists.
			samplePacks = Arrays.asList(dir.list());
		}
		return samplePacks;
	}

	public String[] getSamplePaths(SamplePack samplePack) {


		File dir = new File(samplesDir + File.separator + samplePack.getId());
		if (!dir.exists()) {
			throw new IllegalStateException("This samplePackId : " + samplePack.getId() + " doesn't match a downloaded sample pack");
		}
		String[] samples = dir.list();

		String[] paths = new String[samples.length];

		int padPosition = 0;
		int pathCount = 0;
		int i = 0;
		// i only advances once the item placed at position i has been found
		while (i < samples.length) {
			// For each index i, pads are scanned from the start until one has sample index i. That
			// pad's name is then matched as a prefix of the folder's file names. Example: pads
			// with indexes 1 then 0 over two files give the index-0 pad's path first, then the
			// index-1 pad's path.
			SamplePackPad pad = samplePack.getSamples().get(padPosition);
			if (pad.getSampleIndex() == i) {
				for (String sample : samples) {
					if (sample.startsWith(pad.getSampleName())) {
						paths[pathCount++] = dir.getAbsolutePath() + File.separator + sample;
						break;
					}
				}
				i++;
				padPosition = 0;
				continue;
			}
			padPosition++;
		}

		return paths;
	}

	boolean saveSamplePack(String samplePackId, InputStream stream) {
		// The password depends only on the pack id, through buildPassHash, so the same id always
		// yields the same password.
		String passHash = HashUtils.buildPassHash(samplePackId);
		return writeSamplePack(samplePackId, passHash, stream);
	}

	private boolean writeSamplePack(String samplePackId, String password, InputStream stream) {
		boolean success = false;

		try {
			File dir = new File(samplesDir);
			if (!dir.exists()) {
				dir.mkdir();
			}

			// Every download goes to the same tmp file, which the finally block deletes.
			File file = new File(dir.getAbsolutePath() + File.separator + "tmp");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);

				int read;
				byte[] bytes = new byte[4096];

				while ((read = stream.read(bytes)) != -1) {
					fos.write(bytes, 0, read);

				}
				fos.flush();
				net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(file);
				if (zipFile.isEncrypted()) {
					zipFile.setPassword(password);
				}
				String destPath = dir.getAbsolutePath() + File.separator + samplePackId + File.separator;
				File destDir = new File(destPath);
				// Canonical paths resolve '..' segments. An id that lands outside the samples
				// folder throws, is logged, and makes the method return false.
				if (!destDir.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid sample pack id: " + samplePackId);
				}
				if (!destDir.exists()) {
					destDir.mkdir();
				}
				zipFile.extractAll(destPath);
				// Set only once zipFile.extractAll(destPath) returns without throwing.
				success = true;
			} catch (IOException | net.lingala.zip4j.exception.ZipException e) {
				Log.e("SamplePackFileManager", e.getMessage());
			} finally {
				// The input stream is closed here after the inner try, whatever its outcome, so
				// callers must not reuse it.
				if (stream != null) {
					stream.close();
				}
				if (fos != null) {
					fos.close();
				}
				file.delete();
			}
		} catch (IOException e) {
			Log.e("SamplePackFileManager", e.getMessage());
		}
		return success;
	}

}
