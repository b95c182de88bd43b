/*
 * Gson-bound facet entry holding a name, URL and integer value read from the matching JSON keys,
 * with no setters.
 */
package com.daltara.nisnass.quicksearch.model.dto;

import com.google.gson.annotations.SerializedName;

public class FacetItem {

  @SerializedName("name")
  private String name;
  @SerializedName("url")
  private String url;
  @SerializedName("value")
  private Integer value;

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public Integer getValue() {
    return value;
  }
}
