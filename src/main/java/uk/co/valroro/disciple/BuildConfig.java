package uk.co.valroro.disciple;

public final class BuildConfig {
  public static final String[] AVAILABLE_LANGUAGES = {"en", "es"};
}
