package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;

public class PptDetailActivity extends DetailActivity {

    public PptDetailActivity() {
        super("id");
    }

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, PptDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
