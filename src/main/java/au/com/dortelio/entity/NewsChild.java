/*
 * Carries a news item's rendered text and featured image, both fixed at construction, plus an
 * imageUrl that can be replaced later.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public final  class NewsChild extends BaseEntity {

	@SerializedName("rendered") public final  String rendered;
	@SerializedName("featured_image") public final  String featuredImage;
	/**
	 * This is the only non-final field, so it can be filled in after the object is built.
	 */
	public  String imageUrl;

	public NewsChild(String rendered, String featuredImage,
			String imageUrl) {
		super();
		this.rendered = rendered;
		this.featuredImage = featuredImage;
		this.imageUrl = imageUrl;
	}

	public final String getRendered() {
		return rendered;
	}
	public final String getFeaturedImage() {
		return featuredImage;
	}
	public final String getImageUrl() {
		return imageUrl;
	}
	public final void setImageUrl( String imageUrl) {

		this.imageUrl = imageUrl;
	}

}
