/*
 * Pairs an int pvcId with a String pvcName through plain setters and getters, without checks.
 */
package com.ralvadex.netlib.model;

public class ProvinceModel {

	private int pvcId;
	private String pvcName;
	public void setPvcId(int pvcId) {
		this.pvcId = pvcId;
	}
	public void setPvcName(String pvcName) {
		this.pvcName = pvcName;
	}
	public int getPvcId() {
		return pvcId;
	}
	public String getPvcName() {
		return pvcName;
	}
	
}
