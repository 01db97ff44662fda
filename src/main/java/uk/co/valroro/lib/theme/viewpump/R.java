package uk.co.valroro.lib.theme.viewpump;

public final class R {
}
