/*
 * Base class exposing a public raw HashMap that subclasses fill with body fields.
 */
package com.example.android_api.body;

import java.util.HashMap;
import java.util.Map;

public class BaseBodyMap {

    public Map map = new HashMap();

}
