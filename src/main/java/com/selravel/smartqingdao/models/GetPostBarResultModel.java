package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of post bar threads, with the pinned threads and notice of the board, or a member's
 * threads with the member's name and photo.
 */
public class GetPostBarResultModel {
	ArrayList<PostBarListItemModel> data;
	String errcode;
	Gonggao gonggao;
	String nickname;
	String photo;
	String result;
	ArrayList<PostBarListItemModel> topdatalist;

	public ArrayList<PostBarListItemModel> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public Gonggao getGonggao() {
		return gonggao;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public String getResult() {
		return result;
	}

	public ArrayList<PostBarListItemModel> getTopdatalist() {
		return topdatalist;
	}

	/**
	 * The board's notice and the page it opens.
	 */
	public static class Gonggao {
		String link;
		String title;

		public String getLink() {
			return link;
		}

		public String getTitle() {
			return title;
		}
	}
}
