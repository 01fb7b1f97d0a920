package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The friends the user has invited.
 */
public class SQDInvitedFriendsOneModel {
	ArrayList<SQDInvitedFriendsTwoModel> data;

	public ArrayList<SQDInvitedFriendsTwoModel> getData() {
		return data;
	}
}
