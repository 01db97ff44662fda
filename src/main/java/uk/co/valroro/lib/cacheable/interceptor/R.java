package uk.co.valroro.lib.cacheable.interceptor;

public final class R {}
