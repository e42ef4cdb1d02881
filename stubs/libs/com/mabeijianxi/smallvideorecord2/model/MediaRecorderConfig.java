// Plain stand-in for small-video-record2's MediaRecorderConfig
// (com.mabeijianxi.smallvideorecord2.model); the recorder is not rebuilt, so the settings the
// builder (spelled "Buidler", as the library does) is given are not kept.
package com.mabeijianxi.smallvideorecord2.model;

public final class MediaRecorderConfig {

    private MediaRecorderConfig() {
    }

    public static class Buidler {
        public Buidler fullScreen(boolean fullScreen) {
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            return this;
        }

        public MediaRecorderConfig build() {
            return new MediaRecorderConfig();
        }
    }
}
