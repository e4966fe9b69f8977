/*
 * An empty base type that value objects can extend.
 */
package com.dramero.lzccommon.vo;

public class BaseVO {
}
