/*
 * Produces an id for this installation that persists across launches. The id is kept in an
 * INSTALLATION file in the app's files directory and mirrored in a directory from StorageTools.
 * The first call reads or creates it and caches it in sID. A missing or empty copy is refilled
 * from the other copy or replaced with a new random UUID.
 */
package com.lorvalix.ezagriculture.discern.util;

import android.content.Context;
import android.text.TextUtils;

import com.lorvalix.ezagriculture.MainApplication;
import com.lorvalix.ezagriculture.discern.tools.StorageTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class UuidUtil {

    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Null until id() first assigns it; after that, every call returns it without touching the
     * files.
     */
    private static String sID = null;

    /**
     * Synchronized so two threads cannot both see sID as null and write different UUIDs. The
     * internal copy wins when it is non-empty, and it is copied outward if the external file is
     * missing. Any I/O failure is rethrown as a RuntimeException.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installationInternalFile = new File(context.getFilesDir(), INSTALLATION);
            File installationExternalFile = new File(StorageTools.getStorageDirectory(MainApplication.getInstance(), INSTALLATION, false), INSTALLATION);
            try {
                if (!installationInternalFile.exists()) {
                    if (installationExternalFile.exists()) {
                        sID = readInstallationFile(installationExternalFile);
                        if (TextUtils.isEmpty(sID)) {
                            sID = UUID.randomUUID().toString();
                            writeInstallationFile(installationInternalFile, sID);
                            writeInstallationFile(installationExternalFile, sID);
                        } else {
                            writeInstallationFile(installationInternalFile, sID);
                        }
                    } else {
                        sID = UUID.randomUUID().toString();
                        writeInstallationFile(installationInternalFile, sID);
                        writeInstallationFile(installationExternalFile, sID);
                    }
                } else {
                    sID = readInstallationFile(installationInternalFile);
                    if (TextUtils.isEmpty(sID)) {
                        sID = UUID.randomUUID().toString();
                        writeInstallationFile(installationInternalFile, sID);
                        writeInstallationFile(installationExternalFile, sID);
                    } else {
                        if (!installationExternalFile.exists()) {
                            writeInstallationFile(installationExternalFile, sID);
                        }
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    /**
     * Reads the whole file into memory and decodes it with the platform default charset; an empty
     * file yields an empty string, which id() treats as having no id.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File file, String id) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(id.getBytes());
        out.close();
    }

}
