/*
 * Carries only a nickname; the id shown in the sample JSON has no matching field here.
 */
package com.selravel.smartqingdao.models;

public class SQDPostBarListThreeModel {
//	{"id":200,"nickname":"暂无昵称",""}

	String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
