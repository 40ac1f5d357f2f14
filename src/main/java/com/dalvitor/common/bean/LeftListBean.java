/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dalvitor.common.bean;

public class LeftListBean {
}
