/*
 * Serializable holder for one image's bytes.
 */
package com.pellavia.tools;

import java.io.Serializable;

/**
 * 数据的传输需实现序列化的接口
 *
 */
public class UserImage implements Serializable{
	
	public byte[] dd_image;

	public UserImage() {
		super();
	}
	
	public UserImage(byte[] dd_image) {
		// Stores the given array itself, not a copy.
		this.dd_image = dd_image;
	}

	public byte[] getDd_image() {
		return dd_image;
	}

	public void setDd_image(byte[] dd_image) {
		this.dd_image = dd_image;
	}
	
}
