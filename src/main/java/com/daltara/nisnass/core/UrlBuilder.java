/*
 * Builds absolute HTTPS URLs by prefixing "https:" to the path. Every method except withHttps also
 * inserts a host part, read from CdnUrlStorage at call time.
 */
package com.daltara.nisnass.core;

import com.daltara.nisnass.core.storage.CdnUrlStorage;

public class UrlBuilder {
  private CdnUrlStorage urlConfig;

  public UrlBuilder(CdnUrlStorage urlConfig) {
    this.urlConfig = urlConfig;
  }

  public String withDefaultHost(String url) {
    return "https:" + urlConfig.getProductLargeUrl() + url;
  }

  public String withHttps(String url) {
    return "https:" + url;
  }

  /**
   * Prepares url with https and cdn host.
   */
  public String withCdnHost(String url) {
    return "https:" + urlConfig.getProductThumbnailUrl() + url;
  }

  public String withStagingHost(String url) {
    return "https:" + urlConfig.getProductXLargeUrl() + url;
  }

  public String withApiHost(String url) {
    return "https:" + urlConfig.getSwatchUrl() + url;
  }
}
