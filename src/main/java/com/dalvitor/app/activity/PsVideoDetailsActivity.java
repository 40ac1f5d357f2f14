/*
 * Detail screen that reads the "type" extra, which the home tiles fill with a lesson file name.
 */
package com.dalvitor.app.activity;

public class PsVideoDetailsActivity extends DetailActivity {

    public PsVideoDetailsActivity() {
        super("type");
    }
}
