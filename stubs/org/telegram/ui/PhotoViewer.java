/*
 * Stand-in for the messenger's photo viewer, which lies outside this program part: it holds the activity
 * it is given and forgets it when destroyed.
 */
package org.telegram.ui;

import android.app.Activity;

public class PhotoViewer {

    private static final PhotoViewer instance = new PhotoViewer();
    private Activity parentActivity;

    public static PhotoViewer getInstance() {
        return instance;
    }

    /**
     * Empty here; the real one closes the viewer.
     */
    public void closePhoto() {
    }

    public void destroyPhotoViewer() {
        parentActivity = null;
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }
}
