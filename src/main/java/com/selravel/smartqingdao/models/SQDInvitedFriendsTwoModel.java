package com.selravel.smartqingdao.models;

/**
 * One invited friend; inviter "1" marks a friend who has invited others in turn.
 */
public class SQDInvitedFriendsTwoModel {
	String inviter;
	String nickname;
	String photo;

	public String getInviter() {
		return inviter;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}
}
