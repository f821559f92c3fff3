/*
 * Checks two utilities. createFilePart turns a file into a multipart part, and the test reads back
 * its header, content type and bytes. CleanMessageUtil measures the app's cache folder as a size
 * string and empties it.
 */
package com.lorvalix.ezagriculture.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorvalix.ezagriculture.HostedTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MultipartBody;
import okio.Buffer;

/** The picture part that every upload sends, and the cache that the settings screen measures and clears. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest extends HostedTest {

    @Test
    public void filePartCarriesTheFilesBytesUnderItsName() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The bytes start with FF D8, the JPEG start-of-image marker, followed by three filler
        // bytes.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(file.toPath(), bytes);

        MultipartBody.Part part = RetrofitUtils.createFilePart("file", file);
        assertEquals("form-data; name=\"file\"; filename=\"" + file.getName() + "\"", part.headers().get("Content-Disposition"));
        assertEquals("image/jpeg", part.body().contentType().toString());
        // Writing the body into an okio Buffer gives exactly the bytes the request would send.
        Buffer sent = new Buffer();
        part.body().writeTo(sent);
        assertArrayEquals(bytes, sent.readByteArray());
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first stops leftovers from other tests from counting. An empty cache reads
        // "0K".
        CleanMessageUtil.clearAllCache(context);
        assertEquals("0K", CleanMessageUtil.getTotalCacheSize(context));

        File dir = new File(context.getCacheDir(), "images");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "a.bin").toPath(), new byte[1536]);
        Files.write(new File(context.getCacheDir(), "b.bin").toPath(), new byte[1024]);
        // 1536 + 1024 = 2560 bytes, which is 2.5 KB shown with two decimals. The file inside
        // "images" counts, so subfolders are measured too.
        assertEquals("2.50KB", CleanMessageUtil.getTotalCacheSize(context));

        CleanMessageUtil.clearAllCache(context);
        assertEquals("0K", CleanMessageUtil.getTotalCacheSize(context));
        // Clearing removes the contents but leaves the cache folder in place.
        assertTrue(context.getCacheDir().exists());
    }
}
