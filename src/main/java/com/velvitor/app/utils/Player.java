/*
 * Streams audio or video from a URL through one MediaPlayer. play resets or rebuilds the player,
 * sets the source and prepares it asynchronously, and MyPreparedListener starts playback and seeks
 * to any saved position. callIsComing and callIsDown save and restore the position around a stop,
 * and pause toggles between paused and playing. onDestore releases the player and sets it to null.
 */
package com.velvitor.app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

public class Player implements MediaPlayer.OnBufferingUpdateListener,  
                    MediaPlayer.OnCompletionListener  {  
  
    public MediaPlayer mediaPlayer;

    /**
     * Written by callIsComing; 0 means there is nothing to resume.
     */
    private int playPosition ;

    private String videoUrl;

    private Context context ;

    /**
     * Set only when pause() actually paused playback, so a stopped player is not mistaken for a
     * paused one.
     */
    private boolean pause;

    private startVideo listener;


    public Player(String videoUrl, Context context) {
        this.videoUrl = videoUrl;
        this.context = context ;
        try {
            initPlay() ;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPlay() {
        mediaPlayer=new MediaPlayer();  
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  
        mediaPlayer.setOnBufferingUpdateListener(this);  
        mediaPlayer.setOnCompletionListener(this);
    }



    //电话来时，调用此方法
    public void callIsComing(){
        if(mediaPlayer.isPlaying()){
           playPosition = mediaPlayer.getCurrentPosition() ;
           // stop rather than pause, so resuming needs a full re-prepare through play(position) in
           // callIsDown.
           mediaPlayer.stop();
        }
    }

    public void callIsDown(){
        if(playPosition>0){
            // Reloads from the URL and seeks back to the saved position once it is prepared;
            // clearing the field afterwards stops a second call from resuming again.
            play(playPosition,false);
            playPosition = 0 ;
        }
    }
  
    /**
     * 重新播放视频
     */
    public void replay(){
        boolean playing = false;
        try {
            // isPlaying can throw IllegalStateException when the player is in a bad state; that
            // case is treated as not playing.
            playing = mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(playing){
            mediaPlayer.seekTo(0) ;
        }else {
            play(0,false) ;
        }
    }
    /**
     * 开始播放视频
     */
    public void play(){
        play(0,false) ;
    }



    /**
     * Passing rePlay as true releases the old MediaPlayer and builds a new one before loading the
     * new url.
     */
    public void preAndNext(String url){
        videoUrl  = url ;
        play(0,true) ;
    }
    /**
     * 暂停视频
     */
    public boolean pause(){
        boolean playing = false ;
        try {
            playing= mediaPlayer.isPlaying() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Acts as a toggle: it returns true when playback is now paused and false after resuming,
        // or when the player was neither playing nor paused.
        if(playing){
            mediaPlayer.pause();
            pause = true ;
        }else{
            if(pause){
                mediaPlayer.start();
                pause = false ;
            }

        }
        return pause ;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    private final class MyPreparedListener implements  
    MediaPlayer.OnPreparedListener {  
  
        /**
         * Shadows the outer field so each prepare uses the position captured when play was called.
         */
        private int playPosition;

        public MyPreparedListener(int playPosition) {  
            this.playPosition = playPosition;  
        }  
  
        @Override  
        public void onPrepared(MediaPlayer mp) { 
          
            mediaPlayer.start();  

            // Playback starts before seeking. The start listener is notified only for a start from
            // the beginning, so a resume after a call does not fire it.
            if(playPosition>0){
                mediaPlayer.seekTo(playPosition);  
            }else{
                if(listener!=null){
                    listener.starVideoCallBack(videoUrl);
                }
            }

        }  
    }
  
    private void play(final int playPosition, final boolean rePlay) {

        if(!TextUtils.isEmpty(videoUrl)){
            try {
                if(rePlay){
                    if(mediaPlayer!=null){
                        mediaPlayer.release();
                    }
                    initPlay() ;
                }else{
                    // reset puts the player back into its idle state, which setDataSource
                    // requires.
                    mediaPlayer.reset();
                }
                Uri uri= Uri.parse(videoUrl) ;
                //设置播放的视频源
                mediaPlayer.setDataSource(context, uri) ;
                //准备播放视频
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MyPreparedListener(playPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void onDestore(){
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    // 视频从头开始播放时的回调接口
    public interface startVideo {
        void starVideoCallBack(String video);
    }

    public startVideo getListener() {
        return listener;
    }

    public void setStartVideoListener(startVideo listener) {
        this.listener = listener;
    }


}
