/*
 * A mutable holder for one attachment row, filled through its setters. It is not Serializable, so
 * it cannot be put into an intent extra as a whole.
 */
package com.belvalin.ismileStudent.model;

/**
 * One homework attachment on screen: a requirement's resource or a file the student picked.
 * Types as the server's: 1 video, 3 document, 5 image, 6 audio.
 */
public class HomeworkResource {

	private String persistentid;

	private String resourceNm;

	/**
	 * Kept as a string, so the type is compared with values such as "5" for an image, not with
	 * numbers.
	 */
	private String resourceType;

	/**
	 * A URL for the homework's own resources, a local file path for the student's picks.
	 */
	private String resourcePath;

	public void setPersistentid(String persistentid) {
		this.persistentid = persistentid;
	}

	public String getResourceNm() {
		return resourceNm;
	}

	public void setResourceNm(String resourceNm) {
		this.resourceNm = resourceNm;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}
}
