/*
 * A mutable holder for a character in a story. It has a numeric key, a name, a back reference to
 * its Story, a colour kept as three separate channels and an active flag, all set through plain
 * accessors.
 */
package com.app.tales.Model;

public class Person {

    private Story story;
    private long idPersonPk;
    private String name;

    public Story getStory() {
        return story;
    }

    public void setStory(Story story) {
        this.story = story;
    }

    public long getIdPersonPk() {
        return idPersonPk;
    }

    public void setIdPersonPk(long idPersonPk) {
        this.idPersonPk = idPersonPk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each channel is a long with no range check, so nothing here keeps it within 0 to 255.
     */
    private long colorRed;
    private long colorGreen;
    private long colorBlue;
    /**
     * Starts false until setActive is called.
     */
    private boolean active;

    public long getColorRed() {
        return colorRed;
    }

    public void setColorRed(long colorRed) {
        this.colorRed = colorRed;
    }

    public long getColorGreen() {
        return colorGreen;
    }

    public void setColorGreen(long colorGreen) {
        this.colorGreen = colorGreen;
    }

    public long getColorBlue() {
        return colorBlue;
    }

    public void setColorBlue(long colorBlue) {
        this.colorBlue = colorBlue;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}
