/*
 * Holds one story as the list shows it, with a getter and setter for each field. The like count is
 * kept twice. quantityLikes holds the raw number, while setFormatQuantityLikes builds the short
 * text that getFormatedQuantityLikes returns. Neither setter touches the other field, so both must
 * be set.
 */
package com.app.tales.Model;

import java.util.Locale;

/**
 * A story as listed on a card; formatedQuantityLikes holds the like count as shown.
 */
public class Story {

    private long idStoryPk;
    private String title;
    private String authorName;
    private Category category;
    private boolean featured;
    private long quantityLikes;
    /**
     * Stays null until setFormatQuantityLikes runs; setQuantityLikes does not fill it.
     */
    private String formatedQuantityLikes;
    private String urlImage;
    private String urlBackground;

    public long getIdStoryPk() {
        return idStoryPk;
    }

    public void setIdStoryPk(long idStoryPk) {
        this.idStoryPk = idStoryPk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public long getQuantityLikes() {
        return quantityLikes;
    }

    public void setQuantityLikes(long quantityLikes) {
        this.quantityLikes = quantityLikes;
    }

    public String getFormatedQuantityLikes() {
        return formatedQuantityLikes;
    }

    /**
     * Keeps the count as shown: 950 stays "950", 1,520 becomes "1.5k" and 2,300,000 "2.3M".
     */
    public void setFormatQuantityLikes(long quantityLikes) {
        // 999 gives "999", and 1,000 already takes the next branch and gives "1.0k".
        if (quantityLikes < 1000) {
            formatedQuantityLikes = Long.toString(quantityLikes);
        } else if (quantityLikes < 1000000) {
            // Locale.US keeps the decimal point a dot under locales that use a comma. 12,345 /
            // 1000.0 = 12.345 gives "12.3k".
            formatedQuantityLikes = String.format(Locale.US, "%.1fk", quantityLikes / 1000.0);
        } else {
            // 15,000,000 / 1000000.0 = 15.0 gives "15.0M"; there is no larger unit.
            formatedQuantityLikes = String.format(Locale.US, "%.1fM", quantityLikes / 1000000.0);
        }
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getUrlBackground() {
        return urlBackground;
    }

    public void setUrlBackground(String urlBackground) {
        this.urlBackground = urlBackground;
    }
}
