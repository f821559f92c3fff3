/*
 * Wraps one File to upload; the package-private field starts null until setFile runs.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.io.File;

public class UploadReq {


    File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
