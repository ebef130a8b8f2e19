/*
 * An empty bean class with no fields or methods.
 */
package com.lanvifen.lanvifen.seller.bean;

public class UpdateOrderBean {
}
