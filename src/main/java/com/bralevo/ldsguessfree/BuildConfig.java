package com.bralevo.ldsguessfree;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
