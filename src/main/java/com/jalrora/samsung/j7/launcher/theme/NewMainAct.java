package com.jalrora.samsung.j7.launcher.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrora.samsung.j7.launcher.theme.gallery.AllPreviewsActivity;

/**
 * Launcher activity: opens the launcher list that applies the theme, and the theme and wallpaper
 * previews.
 */
public class NewMainAct extends Activity implements View.OnClickListener {
    /** Set to this instance in onCreate; ApplyThemeNew finishes it once a theme is applied. */
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        // Static so that ApplyThemeNew can finish this screen once a theme is applied. Each
        // onCreate overwrites it with the newest instance.
        fa = this;
        findViewById(R.id.apply_button).setOnClickListener(this);
        findViewById(R.id.theme_preview_button).setOnClickListener(this);
        findViewById(R.id.wallpaper_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_button:
                startActivity(new Intent(this, ApplyThemeNew.class));
                break;
            case R.id.theme_preview_button:
                // The "check" extra picks the previews that AllPreviewsActivity shows: 1 for
                // themes and 2 for wallpapers. Without the extra, it sets no adapter.
                startActivity(new Intent(this, AllPreviewsActivity.class).putExtra("check", 1));
                break;
            case R.id.wallpaper_button:
                startActivity(new Intent(this, AllPreviewsActivity.class).putExtra("check", 2));
                break;
        }
    }
}
