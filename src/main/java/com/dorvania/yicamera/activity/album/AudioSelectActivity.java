/*
 * Lists the device's audio files from MediaStore, previews a tapped track, and returns the chosen
 * one to the caller. onCreate builds the adapter and fills audioInfoList once through
 * readLocalAudioList. Taps go to onItemClick, which tracks the single selection in lastSelectPos
 * and calls play; its asynchronous prepare ends in onPrepared, which starts playback. The one
 * MediaPlayer is reset before each new track, stopped in onPause and released in onDestroy, and
 * onBackPressed hands the selection back as the activity result.
 */
package com.dorvania.yicamera.activity.album;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.bean.AudioInfo;
import com.dorvania.yicamera.view.RecyclerViewDivider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioSelectActivity extends SimpleBarRootActivity implements BaseRecyclerAdapter.OnItemClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private TextView tvEmpty;
    /**
     * Rows built by readLocalAudioList; the adapter reads this list directly, so any change to it
     * needs a notify call to show up.
     */
    private List<AudioInfo> audioInfoList = new ArrayList<>();
    /**
     * Created with the activity and reused for every preview until onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Position of the selected row in audioInfoList, or -1 when nothing is selected.
     */
    private int lastSelectPos = -1;

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds; for example 3725
     * becomes 01:02:05. Hours do not wrap, so 90000 gives 25:00:00.
     */
    private String getHHMMSS(long time) {
        StringBuilder stringBuilder = new StringBuilder();
        long hour = time / 3600;
        long min = (time % 3600) / 60;
        long sec = (time % 3600) % 60;
        stringBuilder.append(String.format("%02d:%02d:%02d", hour, min, sec));
        return stringBuilder.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.audio_select_title);
        setContentView(R.layout.activity_audio_select);
        recyclerView = findView(R.id.audio_recycler_view);
        tvEmpty = findView(R.id.tv_audio_empty);
        adapter = new BaseRecyclerAdapter(R.layout.item_audio_select) {
            @Override
            public int getItemCount() {
                // Sets the empty-list hint as a side effect each time the RecyclerView asks for
                // the count, so the hint follows the list without separate bookkeeping.
                if (audioInfoList.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                return audioInfoList.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                AudioInfo info = audioInfoList.get(position);
                holder.getTextView(R.id.tv_audio_name).setText(info.displayName);
                holder.getImageView(R.id.iv_audio_selected).setSelected(info.isSelected);
                // MediaStore durations are in milliseconds, so they are cut to whole seconds
                // before formatting.
                holder.getTextView(R.id.tv_audio_duration).setText(getHHMMSS(info.duration / 1000));

            }
        };
        adapter.setItemClickListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getResources().getColor(R.color.audio_list_divider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Loads the list before any tap can start playback.
        readLocalAudioList();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }


    private void readLocalAudioList() {
        // Queries all columns of every external audio row, ordered by the title sort key; the
        // cursor can be null.
        Cursor musicList = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);

        if (musicList != null && musicList.getCount() != 0) {
            while (musicList.moveToNext()) {
                AudioInfo info = new AudioInfo();
                info.id = musicList.getLong(musicList.getColumnIndex(MediaStore.Audio.Media._ID));
                info.displayName = musicList.getString(musicList
                        .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                info.duration = musicList.getLong(musicList
                        .getColumnIndex(MediaStore.Audio.Media.DURATION));
                info.url = musicList.getString(musicList
                        .getColumnIndex(MediaStore.Audio.Media.DATA));
                info.isMusic = musicList.getInt(musicList.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                // Only rows whose AudioInfo passes isMP3AAC are kept, so the list can stay empty
                // even when the cursor has rows.
                if (info.isMP3AAC())
                    audioInfoList.add(info);
            }
            // One full refresh after all rows are added, rather than one per row.
            adapter.notifyDataSetChanged();

        }
        // Closes the cursor even when it had no rows.
        if (musicList != null)
            musicList.close();

    }


    @Override
    public void onNavigationIconClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Attaches the selected AudioInfo only for a valid position; with no selection the caller
        // still gets RESULT_OK, but with no "extra".
        if (lastSelectPos != -1 && lastSelectPos < audioInfoList.size())
            intent.putExtra("extra", audioInfoList.get(lastSelectPos));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Resetting first silences any current preview, whether this tap selects or deselects.
        pausePlay();
        // Tapping the selected row again clears the selection and leaves playback stopped.
        if (lastSelectPos == position) {
            AudioInfo info = audioInfoList.get(position);
            if (info != null) {
                info.isSelected = false;
                adapter.notifyItemChanged(position);
            }
            lastSelectPos = -1;
        } else {
            // Only one row is selected at a time: the previous one is cleared before the new one
            // is marked.
            if (lastSelectPos != -1)
                audioInfoList.get(lastSelectPos).isSelected = false;
            AudioInfo info = audioInfoList.get(position);
            info.isSelected = true;
            lastSelectPos = position;
            play(info.url);
            // A full refresh redraws both the old and the new row.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stop and reset happen only if a track is playing. The player is released in
            // onDestroy, on a new thread.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.release();
            }
        }).start();
    }

    /**
     * Uses reset rather than pause, so the player returns to its idle state and needs a new data
     * source before it can play again.
     */
    private void pausePlay() {
        try {
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback starts later, from onPrepared, once prepareAsync finishes; only IOException is
     * caught and printed here.
     */
    private void play(String audioFile) {
        try {
            // The player may still be preparing or have completed a previous track
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioFile);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the prepareAsync call in play; starts the prepared track.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, which leads it to call
     * onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
