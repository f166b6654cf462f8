// Stand-in for the Album picker (not served): the picker screen; it hands back the run's named files (see Album.pickPaths) to sResult, or cancels, and finishes.
package com.yanzhenjie.album.app.album;

import android.app.Activity;
import android.os.Bundle;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.util.ArrayList;

public class AlbumActivity extends Activity {
    public static Filter<Long> sSizeFilter;
    public static Filter<String> sMimeFilter;
    public static Filter<Long> sDurationFilter;
    public static Action<ArrayList<AlbumFile>> sResult;
    public static Action<String> sCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int limit = getIntent().getIntExtra(Album.KEY_INPUT_CHOICE_MODE, Album.MODE_MULTIPLE) == Album.MODE_SINGLE
                ? 1 : getIntent().getIntExtra(Album.KEY_INPUT_LIMIT_COUNT, 1);
        Album.deliver(limit, sResult, sCancel);
        finish();
    }

    @Override
    public void finish() {
        sSizeFilter = null;
        sMimeFilter = null;
        sDurationFilter = null;
        sResult = null;
        sCancel = null;
        super.finish();
    }
}
