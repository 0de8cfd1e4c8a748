package com.tellerex.shop.bean;

import java.io.Serializable;

/**
 * 基本类
 */
public class BaseBean implements Serializable {

}
