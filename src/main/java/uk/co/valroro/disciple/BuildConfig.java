package uk.co.valroro.disciple;

public final class BuildConfig {
  public static final String[] supportedLanguages = {"en", "es"};
}
