/*
 * Mutable holder for one search filter row, with an id, title, subtitle and selected flag set
 * through setters and read through getters.
 */
package com.daltara.nisnass.quicksearch.model.result;

public class SearchFilter {

  private Integer id;
  private String title;
  private String subtitle;
  private Boolean selected;

  public Integer getId() {
    return id;
  }

  /**
   * Returns the boxed flag, which stays null until setSelected is called, so unboxing it without a
   * check can throw.
   */
  public Boolean isSelected() {
    return selected;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setSelected(Boolean selected) {
    this.selected = selected;
  }

  public void setDescription(String s) {
  }

  public void setPosition(Integer integer) {
  }

  public void setLabel(String s) {
  }
}
