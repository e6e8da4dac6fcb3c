package com.mivaro.mobile.epa.audio.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 音频播放列表
 */
public class MusicPlaylist implements Serializable {
    private List<MusicModel> musicList;

    public int count;

    public List<MusicModel> getMusicList() {
        return musicList;
    }

    public MusicPlaylist setMusicList(List<MusicModel> musicList) {
        this.musicList = musicList;
        return this;
    }
}
