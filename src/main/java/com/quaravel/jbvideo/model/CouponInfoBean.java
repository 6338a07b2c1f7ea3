/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.quaravel.jbvideo.model;

public class CouponInfoBean {
}
