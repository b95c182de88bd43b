/*
 * Mutable suggestion entry with display text, a target URL and a boxed count that stays null until
 * setCount is called.
 */
package com.daltara.nisnass.quicksearch.model.result;

public class SearchSuggestion {

  private String text;
  private String url;
  private Integer count;

  public String getText() {
    return text;
  }

  public String getUrl() {
    return url;
  }

  public Integer getCount() {
    return count;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setCount(Integer count) {
    this.count = count;
  }
}
