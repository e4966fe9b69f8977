/*
 * Empty type serving as the update reply's data type; WeightCheckRemindActivity reads nothing from
 * it.
 */
package com.ixviro.app.bean;

public class UpdateUserInfoBean {
}
