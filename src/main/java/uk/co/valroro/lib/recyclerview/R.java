package uk.co.valroro.lib.recyclerview;

public final class R {
}
