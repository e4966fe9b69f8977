/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.ixviro.app.bean;

public class UnBindDeviceBean {
}
