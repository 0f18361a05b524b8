/*
 * Builds each endpoint address by appending a path to one base address, which is read once from a
 * system property.
 */
package com.app.tales.Process;

public class URL {
    /**
     * Base address shared by every endpoint; the system property tales.ws points it elsewhere.
     */
    private static String ws = System.getProperty("tales.ws", "https://api.example/TalesServer/ws/User/");

    /**
     * The paths are appended with no separator, so the base must end with a slash.
     */
    private static String concat(String s) {
        return ws + s;
    }

    public static String storyList() {
        return concat("Story");
    }

    public static String stepList(long storyId) {
        // For story 42 this gives the base followed by Story/42/Step.
        return concat(String.format("Story/%1$d/Step", storyId));
    }

    public static String archiveList() {
        return concat("Archives");
    }

    public static String likeStory() { return concat("Story/Like"); }
    public static String completedStory() { return concat("Story/Completed"); }
}
