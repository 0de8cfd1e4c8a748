package com.youth.banner;

import java.io.Serializable;

/**
 * An element of PromotionBean's desc_list. Serializable, because PromotionBean is; nothing reads
 * its fields through this package's PromotionBean.
 */
public class DesLabelBean implements Serializable {
}
