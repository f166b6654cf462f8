// Stand-in for SVGAPlayer (not served): a parsed animation; the stand-in has no frames to draw, only its length.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    /**
     * These are fixed in this stub; SVGAPlayer reads them from the parsed file.
     */
    private final int FPS = 20;
    private final int frames = 20;

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }
}
