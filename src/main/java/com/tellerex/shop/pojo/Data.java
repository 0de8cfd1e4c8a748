/*
 * Generic holder wrapping one list of items of type T, with no accessors.
 */
package com.tellerex.shop.pojo;

import java.util.List;

public class Data<T> {
    private List<T> data;
}
