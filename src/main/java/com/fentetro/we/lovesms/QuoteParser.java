/*
 * Pulls events from an XmlPullParser over the stream and keeps the trimmed text of every quote
 * element. An input with no quote elements gives an empty list.
 */
package com.fentetro.we.lovesms;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a category asset, {@code <quotes><quote>...</quote></quotes>}, into its quotes in file
 * order.
 */
public class QuoteParser {

    /**
     * Closes the stream. A malformed file is reported as an IOException.
     */
    public List<Quote> parse(InputStream input) throws IOException {
        List<Quote> quotes = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The bytes are always decoded as UTF-8, whatever the file declares.
            parser.setInput(input, "UTF-8");
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Any element named quote counts, at any depth and under any parent. All other
                // events are skipped.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("quote")) {
                    // nextText moves the parser to the quote's end tag. It throws
                    // XmlPullParserException if the quote holds a child element.
                    quotes.add(new Quote(parser.nextText().trim()));
                }
            }
        } catch (XmlPullParserException e) {
            // Wrapping lets callers handle one exception type. For example,
            // "<quotes><quote>Hi</quotes>" ends in a mismatched tag and surfaces here.
            throw new IOException(e);
        } finally {
            // Runs on success and on failure, so the caller never closes the stream.
            input.close();
        }
        return quotes;
    }
}
