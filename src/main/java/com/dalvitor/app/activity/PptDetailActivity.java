/*
 * Shows the "id" extra. Its launch passes this class to DetailActivity.launch, which writes that
 * same key.
 */
package com.dalvitor.app.activity;

import android.content.Context;

public class PptDetailActivity extends DetailActivity {

    public PptDetailActivity() {
        super("id");
    }

    public static void launch(Context context, String id) {
        launch(context, PptDetailActivity.class, id);
    }
}
