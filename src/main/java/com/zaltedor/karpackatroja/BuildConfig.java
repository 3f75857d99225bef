package com.zaltedor.karpackatroja;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
