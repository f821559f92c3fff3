/*
 * Fieldless type into which userLoginOut parses its response data.
 */
package com.lorvalix.ezagriculture.net.bean;

public class LoginOutBean {
}
