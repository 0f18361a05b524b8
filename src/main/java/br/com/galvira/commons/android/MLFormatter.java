package br.com.galvira.commons.android;

import android.content.Context;

public class MLFormatter {

    /**
     * Formats the string resource with the given arguments.
     */
    public static String withRes(Context ctx, int stringRes, Object... args) {
        // args fill the resource's format specifiers in order, as String.format does.
        return ctx.getString(stringRes, args);
    }
}
