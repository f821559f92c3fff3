/*
 * Subclass of PageableResp that adds no fields or methods of its own.
 */
package com.lorvalix.ezagriculture.net.bean;

public class PageListResp<T> extends  PageableResp<T> {
}
