/*
 * Holds one zhaiyao string, which is null until setZhaiyao is called.
 */
package com.melnedor.activity.model;

public class MoSpecialZhaiyao {
	
	String zhaiyao;

	public String getZhaiyao() {
		return zhaiyao;
	}

	public void setZhaiyao(String zhaiyao) {
		this.zhaiyao = zhaiyao;
	}
}
