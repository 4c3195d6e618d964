package br.com.dravaria.aulaapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.dravaria.aulapp.cursinhopoli";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cursinhopoli";
  public static final int VERSION_CODE = 461000010;
  public static final String VERSION_NAME = "4.6.1";
}
