/*
 * Detail screen that shows the intent's "id" extra through DetailActivity's shared layout.
 */
package com.dalvitor.app.activity;

public class HomePptListDetailActivity extends DetailActivity {

    public HomePptListDetailActivity() {
        super("id");
    }
}
