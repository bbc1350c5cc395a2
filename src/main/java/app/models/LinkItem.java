package app.models;

import android.graphics.Bitmap;

/**
 * A row of the tutorial list: a plain text row, or a YouTube link whose title is fetched the first
 * time it is shown.
 */
public class LinkItem {
    private final String text;
    private final String url;
    private final boolean link;
    private String title;
    private boolean fetching;
    private Bitmap thumbnail;

    /** A link row when link is set, with value as its URL; otherwise a text row showing value. */
    public LinkItem(String value, boolean link) {
        this.text = link ? null : value;
        this.url = link ? value : null;
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFetching() {
        return fetching;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public LinkItem withThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public LinkItem withTitle(String title) {
        this.title = title;
        return this;
    }

    public LinkItem withFetching(boolean fetching) {
        this.fetching = fetching;
        return this;
    }
}
