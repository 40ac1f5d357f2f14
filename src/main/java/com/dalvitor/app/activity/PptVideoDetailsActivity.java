/*
 * Shows the string under the "type" extra in DetailActivity's shared layout.
 */
package com.dalvitor.app.activity;

public class PptVideoDetailsActivity extends DetailActivity {

    public PptVideoDetailsActivity() {
        super("type");
    }
}
