/*
 * Loads a feed each time it is started, on a new thread per start, with 15-second connect and read
 * timeouts. Entries are parsed as a stream with a pull parser: each entry or item element becomes
 * an RssEntry filled from its child elements. IO and parse failures post a toast through the
 * main-thread handler and deliver null. Delivery also goes through the handler to the static
 * callback, and the service then stops itself for that start id.
 */
package com.mivorio.dev301684.app287551;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the feed named by the start intent's data on a thread of its own, parses its Atom
 * entries or RSS items, and hands them to the callback on the main thread.
 */
public final class RssService extends Service {
    /** The screen waiting for entries; set and cleared by the screen. */
    static RssCallback callback;

    /**
     * Created in onCreate on the main thread; both the toast and the delivery are posted here so
     * they reach the UI thread.
     */
    Handler handler;

    @Override
    public final void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, final int startId) {
        final String address = intent.getDataString();
        // Each start has its own thread, so overlapping starts load at the same time and deliver
        // separately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RssEntry> entries = null;
                try {
                    entries = load(address);
                } catch (IOException e) {
                    handler.post(new ToastRunnable(RssService.this, getString(R.string.Youtube73628_feed_error)));
                } catch (XmlPullParserException e) {
                    handler.post(new ToastRunnable(RssService.this, getString(R.string.Youtube73628_feed_error)));
                }
                // Runs after success and after either caught failure, so a waiting screen is
                // always told, with null on failure.
                deliver(entries, startId);
            }
        }).start();
        // Not restarted after the process is killed, so onStartCommand only ever sees real start
        // intents.
        return START_NOT_STICKY;
    }

    /** Hands the entries (null on failure) to the callback on the main thread. */
    private void deliver(final List<RssEntry> entries, final int startId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no screen registered the entries are dropped, but the service still stops.
                if (callback != null) {
                    callback.onEntries(entries);
                }
                // stopSelf with a start id stops the service only when no later start has arrived,
                // so an overlapping load is not cut off.
                stopSelf(startId);
            }
        });
    }

    final List<RssEntry> load(String address) throws IOException, XmlPullParserException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // Nested finally blocks close the stream and then disconnect, even when parsing throws.
        try {
            final InputStream in = connection.getInputStream();
            try {
                return parse(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads each Atom entry or RSS item into an RssEntry. Element names are matched with their
     * prefix, e.g. "media:thumbnail".
     */
    final List<RssEntry> parse(InputStream in) throws IOException, XmlPullParserException {
        final XmlPullParser parser = Xml.newPullParser();
        // Namespace processing is off, so names keep their prefix, as the matching below expects.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect the encoding from the document.
        parser.setInput(in, null);

        final List<RssEntry> entries = new ArrayList<RssEntry>();
        // Taken from feed or channel and copied into every entry that follows.
        String feedBase = null;
        // Non-null only between an entry's or item's start and end tags; that decides which branch
        // handles an element.
        RssEntry entry = null;

        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG) {
                final String name = parser.getName();
                if (name.equals("entry") || name.equals("item")) {
                    // The entry's index is its position in the returned list.
                    entry = new RssEntry(getContentResolver(), entries.size(), true);
                    if (feedBase != null) {
                        entry.setElementValue("feed_xmlbase", feedBase);
                    }
                    // With namespaces off, "xml:base" is matched as a literal attribute name.
                    final String base = parser.getAttributeValue(null, "xml:base");
                    if (base != null) {
                        entry.setElementValue("xmlbase", base);
                    }
                } else if (entry == null) {
                    // Outside the entries only the feed's base address counts.
                    if (name.equals("feed") || name.equals("channel")) {
                        feedBase = parser.getAttributeValue(null, "xml:base");
                    }
                } else if (name.equals("link")) {
                    // Atom links are attributes (the alternate one is the page), RSS links text.
                    final String href = parser.getAttributeValue(null, "href");
                    final String rel = parser.getAttributeValue(null, "rel");
                    // No href means an RSS text link. An href with no rel or rel "alternate" is
                    // the page, and other rels such as self are skipped.
                    if (href == null) {
                        entry.setElementValue("link", parser.nextText());
                    } else if (rel == null || rel.equals("alternate")) {
                        entry.setElementValue("link", href);
                    }
                } else if (name.equals("title")) {
                    // nextText reads the text and leaves the parser on the end tag, so the loop
                    // continues after the element. An element holding child elements makes it
                    // throw, failing the whole load.
                    entry.setElementValue("title", parser.nextText());
                } else if (name.equals("pubDate") || name.equals("published") || name.equals("dc:date")) {
                    entry.setElementValue("pubdate", parser.nextText());
                } else if (name.equals("updated")) {
                    entry.setElementValue("updated", parser.nextText());
                } else if (name.equals("description") || name.equals("summary") || name.equals("media:description")) {
                    entry.setElementValue("description", parser.nextText());
                } else if (name.equals("content")) {
                    entry.setElementValue("content", parser.nextText());
                } else if (name.equals("content:encoded")) {
                    entry.setElementValue("encoded", parser.nextText());
                } else if (name.equals("media:thumbnail") && parser.getAttributeValue(null, "url") != null) {
                    entry.setElementValue("thumb", parser.getAttributeValue(null, "url"));
                } else if ((name.equals("media:content") || name.equals("enclosure"))
                        && parser.getAttributeValue(null, "url") != null) {
                    entry.setElementValue("media_link", parser.getAttributeValue(null, "url"));
                }
            } else if (type == XmlPullParser.END_TAG && entry != null
                    && (parser.getName().equals("entry") || parser.getName().equals("item"))) {
                // Without a thumbnail element, the first image of the text stands in.
                entry.extractThumbnail(entry.description + entry.content + entry.encodedContent);
                entries.add(entry);
                // Elements after this end tag and before the next entry go through the feed-level
                // branch again.
                entry = null;
            }
        }

        return entries;
    }
}
