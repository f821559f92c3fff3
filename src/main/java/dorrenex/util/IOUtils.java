/*
 * Static helpers for byte I/O: closing resources without letting close errors escape, and copying
 * every byte from one stream to another through buffered wrappers. The file copy opens both files,
 * delegates to the stream copy, then closes both in a finally block.
 */
package dorrenex.util;

import android.database.Cursor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	/**
	 * Catches any Throwable, errors included, so callers in finally blocks never see a close
	 * failure; null is ignored.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable e) {
			}
		}
	}

	public static void closeQuietly(Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Throwable e) {
			}
		}
	}

	public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
		if (!(inputStream instanceof BufferedInputStream)) {
			inputStream = new BufferedInputStream(inputStream);
		}
		if (!(outputStream instanceof BufferedOutputStream)) {
			outputStream = new BufferedOutputStream(outputStream);
		}
		int read;
		byte[] buf = new byte[8 * 1024];
		while ((read = inputStream.read(buf)) != -1) {
			outputStream.write(buf, 0, read);
		}
		// The buffered wrapper may still hold the last bytes, so flushing is required; neither
		// stream is closed here, so the caller owns both.
		outputStream.flush();
	}

	public static void copy(File src, File dst) throws IOException {
		FileInputStream is = new FileInputStream(src);
		FileOutputStream os = null;
		try {
			// If opening dst throws, os is still null and the finally block still closes is,
			// because closeQuietly skips null.
			os = new FileOutputStream(dst);
			copy(is, os);
		} finally {
			closeQuietly(is);
			closeQuietly(os);
		}
	}

}
