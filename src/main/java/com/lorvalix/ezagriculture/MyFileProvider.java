/*
 * Empty subclass; all behaviour comes from the androidx FileProvider.
 */
package com.lorvalix.ezagriculture;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
