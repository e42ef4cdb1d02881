/*
 * An empty class with no fields or methods.
 */
package com.velmera.seller.app.model.bean;

public class CheckUpdateBean {
}
