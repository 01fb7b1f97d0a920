/*
 * Holds the user's profile as eleven strings, each with a getter and a setter. Because every field
 * can be set, the profile can be changed in place after loading, for example after a sign-in or an
 * edit, without building a new object. The same type is used as the data of both login and
 * registration answers, so changes here affect both.
 */
package com.selravel.smartqingdao.models;

/**
 * The user's profile.
 */
public class SQDLoginTwoModel {
	String address;
	String birthday;
	/**
	 * integral and signnum are strings, so arithmetic needs parsing first, e.g.
	 * Integer.parseInt("120") + 5 gives 125.
	 */
	String integral;
	/**
	 * invitationcode and inviter are separate fields. Setting one does not change the other.
	 */
	String invitationcode;
	String inviter;
	String nickname;
	String phone;
	String photo;
	String sex;
	String signnum;
	String uid;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getInvitationcode() {
		return invitationcode;
	}

	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}

	public String getInviter() {
		return inviter;
	}

	public void setInviter(String inviter) {
		this.inviter = inviter;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSignnum() {
		return signnum;
	}

	public void setSignnum(String signnum) {
		this.signnum = signnum;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
