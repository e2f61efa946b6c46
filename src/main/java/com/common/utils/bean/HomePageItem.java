/*
 * Pairs one Duanzi and one Meitu section object; both stay null until set.
 */
package com.common.utils.bean;

public class HomePageItem {
	
	private Duanzi duanzi;
	private Meitu meitu;
	
	public void setDuanzi(Duanzi duanzi) {
		this.duanzi = duanzi;
	}
	
	public Duanzi getDuanzi() {
		return duanzi;
	}

	public void setMeitu(Meitu meitu) {
		this.meitu = meitu;
	}

	public Meitu getMeitu() {
		return meitu;
	}
}
