/*
 * Wraps the server calls for stories. Two list fetches page by a maximum id and pass a string of
 * completed ids, one fetch returns a story's steps, and two posts send a Story and read back a
 * Boolean. Each call returns Req2's result directly, using the address built by URL and the type
 * that describes the reply.
 */
package com.app.tales.Process;

import br.com.galvira.commons.android.Req2;

import com.app.tales.Model.Step;
import com.app.tales.Model.Story;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StoryProcess {
    public static List<Story> list(long fromStory, String idsCompleted) {

        // An anonymous TypeToken subclass keeps the List<Story> element type, which a plain class
        // literal would lose.
        Type listType = new TypeToken<List<Story>>() {
        }.getType();
        // Query parameters go as name/value pairs, for example maxId 10 and completed "3,7".
        return Req2.get(URL.storyList(), listType, "maxId", fromStory, "completed", idsCompleted);
    }

    public static List<Story> archiveList(long fromArchive,  String idsCompleted) {
        Type listType = new TypeToken<List<Story>>() {
        }.getType();
        return Req2.get(URL.archiveList(), listType, "maxId", fromArchive, "completed", idsCompleted);
    }

    public static Step listStep(long fromStory) {

        // The reply is decoded as one Step, not a list.
        Type listType = new TypeToken<Step>() {
        }.getType();
        return Req2.get(URL.stepList(fromStory), listType);
    }

    public static Boolean likeStory(Story story) {
        return Req2.post(URL.likeStory(), story, Boolean.class);
    }

    public static Boolean completedStory(Story story) {
        return Req2.post(URL.completedStory(), story, Boolean.class);
    }
}
