/*
 * Plain holder for one slider entry: an image URL, a destination link and a title, each set and
 * read through its own accessor with no checks.
 */
package com.daltara.nisnass.ui.views.boxslider;

public class BoxSliderItem {

  private String imageUrl;
  private String link;
  private String title;

  public String getImageUrl() {
    return imageUrl;
  }

  public void setLink(String link){
    this.link = link;
  }

    public String getTitle() {
        return title;
    }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getLink() {
      return link;
  }

    public void setTitle(String title) {
        this.title = title;
    }
}
