/*
 * Carries two strings, a PDF URL and a sales slip number, through plain getters and setters. Both
 * stay null until set.
 */
package com.tellerex.shop.bean;

public class SlipUrlResult extends BaseBean {

	/**
	 * pdf_url :
	 * sales_slip_sn :
	 */

	private String pdf_url;
	private String sales_slip_sn;

	public void setPdf_url(String pdf_url) {
		this.pdf_url = pdf_url;
	}

	public String getPdf_url() {
		return pdf_url;
	}

	public void setSales_slip_sn(String sales_slip_sn) {
		this.sales_slip_sn = sales_slip_sn;
	}

	public String getSales_slip_sn() {
		return sales_slip_sn;
	}
}
