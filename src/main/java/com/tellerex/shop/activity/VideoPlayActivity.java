/*
 * Reads a URL from the launching intent and closes at once with a toast when it is null or empty.
 * Otherwise it hands the URL to a VideoView that starts playing as soon as the media is prepared.
 * Playback pauses whenever the activity pauses and stops when it is destroyed, and the close label
 * just finishes the activity.
 */
package com.tellerex.shop.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;

/**
 * Plays the video at the "url" extra (a brand's video from PinpaiDetailActivity), with the
 * system's play/pause/seek controls.
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.video_view);
        TextView tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            ToastUtils.showShortToast(mContext, "视频地址无效");
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Starting in the prepared callback rather than right after setVideoURI waits until the
        // stream is ready to play.
        videoView.setOnPreparedListener(mp -> videoView.start());
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and the completion callback is not fired; the toast is the only feedback.
        videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.showShortToast(mContext, "视频播放失败");
            return true;
        });
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView is assigned before the URL check, so it is non-null here even when onCreate
        // finished early on an empty URL.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
