/*
 * Shows the raw string under the "json" extra, such as {"courseid":1276}, in the shared detail
 * layout.
 */
package com.dalvitor.app.activity;

public class ResourceDetailActivity extends DetailActivity {

    public ResourceDetailActivity() {
        super("json");
    }
}
