/*
 * Describes one live entry: an id, text, a list of images, audio and video objects, two time
 * fields and three speaker fields. Every field is package-private with public accessors. Any
 * object reference stays null until its setter runs.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDLiveListItem {
	
	int live_contentid;
	
	String live_text;
	
	/**
	 * The getter returns this same list, so adding to it changes the item directly.
	 */
	ArrayList<PQDLiveImages> live_images;
	
	PQDLiveAudios live_audio;
	
	PQDLiveVideos live_video;
	
	/**
	 * created_at is an int and created is a String; neither is derived from the other.
	 */
	int created_at;
	
	String created;
	
	/**
	 * The speaker id is kept as a String, unlike the int live_contentid.
	 */
	String live_prolocutorid;
	
	String live_prolocutor;
	
	String live_prolocutor_image;

	public int getLive_contentid() {
		return live_contentid;
	}

	public void setLive_contentid(int live_contentid) {
		this.live_contentid = live_contentid;
	}

	public String getLive_text() {
		return live_text;
	}

	public void setLive_text(String live_text) {
		this.live_text = live_text;
	}

	public ArrayList<PQDLiveImages> getLive_images() {
		return live_images;
	}

	public void setLive_images(ArrayList<PQDLiveImages> live_images) {
		this.live_images = live_images;
	}

	public PQDLiveAudios getLive_audio() {
		return live_audio;
	}

	public void setLive_audio(PQDLiveAudios live_audio) {
		this.live_audio = live_audio;
	}

	public PQDLiveVideos getLive_video() {
		return live_video;
	}

	public void setLive_video(PQDLiveVideos live_video) {
		this.live_video = live_video;
	}

	public int getCreated_at() {
		return created_at;
	}

	public void setCreated_at(int created_at) {
		this.created_at = created_at;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getLive_prolocutorid() {
		return live_prolocutorid;
	}

	public void setLive_prolocutorid(String live_prolocutorid) {
		this.live_prolocutorid = live_prolocutorid;
	}

	public String getLive_prolocutor() {
		return live_prolocutor;
	}

	public void setLive_prolocutor(String live_prolocutor) {
		this.live_prolocutor = live_prolocutor;
	}

	public String getLive_prolocutor_image() {
		return live_prolocutor_image;
	}

	public void setLive_prolocutor_image(String live_prolocutor_image) {
		this.live_prolocutor_image = live_prolocutor_image;
	}
	
	
}
