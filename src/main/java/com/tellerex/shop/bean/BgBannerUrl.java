/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.tellerex.shop.bean;

public class BgBannerUrl {

}
