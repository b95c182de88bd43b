/*
 * Gson-bound record of one category entry in a search response; each field is filled from the JSON
 * key named in its annotation and is only read afterwards.
 */
package com.daltara.nisnass.quicksearch.model.dto;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

  /**
   * Boxed types are used, so a key absent from the JSON leaves the field null rather than zero or
   * false; callers must null-check before unboxing.
   */
  @SerializedName("categoryId")
  private Integer categoryId;
  @SerializedName("image")
  private String image;
  @SerializedName("key")
  private String key;
  @SerializedName("level")
  private Integer level;
  @SerializedName("name")
  private String name;
  @SerializedName("url")
  private String url;
  @SerializedName("isSelected")
  private Boolean isSelected;

  public Integer getCategoryId() {
    return categoryId;
  }

  public String getImage() {
    return image;
  }

  public String getKey() {
    return key;
  }

  public Integer getLevel() {
    return level;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public Boolean getIsSelected() {
    return isSelected;
  }
}
