/*
 * Holder for one video's values, all strings, set by the constructor and read back only through
 * getters.
 */
package com.garterix.scratch.realcash.models;

public class VideoItem {

    private String video;
    private String name;
    private String image;
    private String overlay;
    private String view;
    private String like;
    private String share;
    private String overlayImage;
    private String watermark;

    /**
     * Arguments are matched by position, so callers must pass them in exactly this order; view,
     * like and share stay strings and need parsing before any arithmetic.
     */
    public VideoItem(String video, String name, String image, String overlay, String uploadTime, String view, String like, String share, String download) {
        this.video = video;
        this.name = name;
        this.image = image;
        this.overlay = overlay;
        this.view = view;
        this.like = like;
        this.share = share;
    }

    public String getVideo() {
        return video;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getOverlay() {
        return overlay;
    }

    public String getView() {
        return view;
    }

    public String getLike() {
        return like;
    }

    public String getShare() {
        return share;
    }

    public String getOverlayImage() {
        return overlayImage;
    }

    public String getWatermark() {
        return watermark;
    }
}
