/*
 * Declares an empty class in the utils package with no members.
 */
package com.tellerex.shop.utils;

public class PinyinComparator{

}
