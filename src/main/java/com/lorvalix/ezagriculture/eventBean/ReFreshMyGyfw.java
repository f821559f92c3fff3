/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.lorvalix.ezagriculture.eventBean;

public class ReFreshMyGyfw {
}
