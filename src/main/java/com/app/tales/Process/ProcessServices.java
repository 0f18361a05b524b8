/*
 * Keeps two values in a local SnappyWrapper store: the archived stories under KEY_ARCHIVE, and the
 * time an ad countdown started under KEY_TIME_AD. Both values are mirrored in static fields. The
 * timer is read from the store only while its field is null, but the archive is re-read on every
 * call. Archiving a story reads the current list, appends to it, sorts by id and writes the whole
 * list back.
 */
package com.app.tales.Process;

import android.content.Context;

import br.com.galvira.commons.android.SnappyWrapper;

import com.app.tales.Model.Story;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProcessServices {
    /**
     * Holds the last list read; if the store has no array, the previous value, possibly null, is
     * returned.
     */
    private static List<Story> archivedStories;
    public static final String KEY_TIME_AD = "timeAd";
    public static final String KEY_ARCHIVE = "archive";
    /**
     * 45 * 60 * 1000 = 2,700,000 milliseconds.
     */
    public final static long maxTimeAd = 45 * 60 * 1000; // 45 minutes

    private static Date timeAd;
    public static boolean isOnline = true;

    /**
     * Duplicates are not filtered, so archiving the same story twice stores it twice.
     */
    public static void archiveStory(Story story, Context ctx) {
        List<Story> stories = new ArrayList<>();
        List<Story> archived = getArchiveStories(ctx);
        if (null != archived) {
            stories.addAll(archived);
        }
        stories.add(story);
        // Sorts ascending by id, so stories 7 and 3 end up stored as 3 then 7.
        Collections.sort(stories, (o1, o2) -> {
            return Long.valueOf(o1.getIdStoryPk()).compareTo(o2.getIdStoryPk());
        });

        archiveStory(stories, ctx);
    }

    public static void setTimerAd(Context ctx) {
        SnappyWrapper.open(ctx, (sb) -> {
            timeAd = new Date();
            sb.put(ProcessServices.KEY_TIME_AD, timeAd);
            return null;
        });
    }

    public static Date getTimerAd(Context ctx) {
        // Loads lazily, so the store is opened only while the field is still null.
        if (null == timeAd) {
            SnappyWrapper.open(ctx, (sb) -> {
                timeAd = sb.get(ProcessServices.KEY_TIME_AD, Date.class);
                return null;
            });
        }
        return timeAd;
    }

    public static String getMyArchiveStoriesIds(Context ctx) {
        List<Story> myArchives = getArchiveStories(ctx);
        String ids = "";
        if (myArchives != null && myArchives.size() > 0) {
            for (Story st : myArchives) {
                ids += Long.toString(st.getIdStoryPk()) + ",";
            }
            // Drops the trailing comma; ids 3 and 7 build "3,7," and return "3,7".
            ids = ids.substring(0, ids.length() - 1);
        } else {
            // An empty or missing archive yields "0" instead of an empty string.
            ids = "0";
        }
        return ids;
    }

    public static List<Story> getArchiveStories(Context ctx) {
        SnappyWrapper.open(ctx, (sb) -> {
            Story[] arr = sb.getObjectArray(ProcessServices.KEY_ARCHIVE, Story.class);
            if (arr != null) {
                // Arrays.asList gives a fixed-size list, which is why archiveStory copies it into
                // a new ArrayList before adding.
                archivedStories = Arrays.asList(arr);
            }
            return null;
        });
        return archivedStories;
    }

    private static void archiveStory(List<Story> stories, Context ctx) {
        SnappyWrapper.open(ctx, (sb) -> {
            sb.put(ProcessServices.KEY_ARCHIVE, stories.toArray());
            return null;
        });
    }

    public static void cancelCountDown(Context ctx) {
        // The field is cleared as well as the stored key, so the next getTimerAd reads the store
        // again.
        timeAd = null;
        SnappyWrapper.open(ctx, (sb) -> {
            sb.del(ProcessServices.KEY_TIME_AD);
            return null;
        });
    }
}
