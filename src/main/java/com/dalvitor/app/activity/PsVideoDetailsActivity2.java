package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;

public class PsVideoDetailsActivity2 extends DetailActivity {

    public PsVideoDetailsActivity2() {
        super("id");
    }

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, PsVideoDetailsActivity2.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
