/*
 * Mutable holder for a single brand name, which is null until setBrandName runs.
 */
package com.daltara.nisnass.brands;

public class BrandSelection {

  String brandName;

  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }
}
