package br.com.galvira.commons.android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Base activity with the helpers shared by the screens: navigation, work on the UI thread or the
 * ThreadPool worker, and toasts from any thread.
 */
public abstract class MLActivity extends AppCompatActivity {

    /**
     * Starts the activity on top of the current task, with no extra flags.
     */
    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Starts the activity as the root of a new task, dropping every activity below it.
     */
    public void startActivityClearTask(Class<?> activityClass) {
        Intent i = new Intent(this, activityClass);
        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are set.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void ui(Runnable r) {
        runOnUiThread(r);
    }

    /**
     * Callable from any thread: Toast must be shown on the UI thread, so ui() posts it there.
     */
    public void uiToast(final String message, final boolean longDuration) {
        ui(() -> Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    public void queue(Runnable r) {
        ThreadPool.queue(r);
    }

    /**
     * Shows a loading dialog with the given string while the task runs on the ThreadPool worker.
     */
    public void queueLoading(int stringRes, final Runnable r) {
        // Must be called on the UI thread, since it shows a dialog.
        final ProgressDialog dialog = ProgressDialog.show(this, null, getString(stringRes), true);
        queue(() -> {
            try {
                r.run();
            } finally {
                // Dismissed in finally so the dialog closes even when r throws; the dismiss is
                // posted back to the UI thread.
                ui(dialog::dismiss);
            }
        });
    }

    public MLActivity getActivity() {
        return this;
    }

    public int getColorCompat(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public View f(int id) {
        return findViewById(id);
    }
}
