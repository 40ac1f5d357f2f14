/*
 * Shows the "id" extra. Its launch hands this class to DetailActivity.launch, which stores the id
 * under "id", so the two match.
 */
package com.dalvitor.app.activity;

import android.content.Context;

public class PsVideoDetailsActivity2 extends DetailActivity {

    public PsVideoDetailsActivity2() {
        super("id");
    }

    public static void launch(Context context, String id) {
        launch(context, PsVideoDetailsActivity2.class, id);
    }
}
