/*
 * Shows the "id" extra using DetailActivity's layout and initView, and adds nothing else.
 */
package com.dalvitor.app.activity;

public class PPTVideoActivity01 extends DetailActivity {

    public PPTVideoActivity01() {
        super("id");
    }
}
