/*
 * Wraps one quote's text, which toString returns unchanged for display.
 */
package com.fentetro.we.lovesms;

/**
 * One quote of a category asset.
 */
public class Quote {

    private final String text;

    public Quote(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
