/*
 * Shows the videos held in the static CollectionActivity.data list and plays one at a time.
 * onCreate builds the adapter over that list, with this activity as its click callback. It then
 * treats the launching position as a first click. Each click marks one Response and starts
 * VideoActivity with that Response's URL.
 */
package com.sky.videostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class VideoPlayActivity extends AppCompatActivity implements Customadapter.CatAdapterbigCallback {

    RecyclerView recyclerView;
    Customadapter customadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        customadapter = new Customadapter(this, CollectionActivity.data, this,
                getIntent().getStringExtra("key"), getIntent().getStringExtra("name"));
        recyclerView.setAdapter(customadapter);

        // Without an int extra "position", index 0 is played. A position past the list's end makes
        // get throw.
        onItemClicked(getIntent().getIntExtra("position", 0));
    }

    //hide the chosen video's card and play it
    @Override
    public void onItemClicked(int position) {
        for (Response response : CollectionActivity.data) {
            // Clearing every flag first leaves just one Response marked. The flags live in the
            // shared static list, not in this activity.
            response.setIscurrentclick(false);
        }
        Response chosen = CollectionActivity.data.get(position);
        chosen.setIscurrentclick(true);
        customadapter.notifyDataSetChanged();

        Intent intent = new Intent(VideoPlayActivity.this, VideoActivity.class);
        intent.putExtra("video", chosen.getUrl());
        startActivity(intent);
    }
}
