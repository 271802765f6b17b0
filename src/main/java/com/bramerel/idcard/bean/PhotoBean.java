/*
 * Holds one photo spec as plain mutable state, filled through setters and read through getters
 * with no checks or conversion; fields never set keep Java's defaults of 0, false and null.
 */
package com.bramerel.idcard.bean;

/**
 * One photo spec: its pixel and millimetre size, resolution, file rules and requirements.
 */
public class PhotoBean {
    private int id;
    private String name;
    private String type;
    private boolean hot;
    /**
     * Pixel size as whole pixels; both stay 0 when never set, which the adapter tests use for an
     * item without a pixel size.
     */
    private int px_w;
    private int px_h;
    /**
     * Millimetre size held as whole millimetres, so a fractional size cannot be stored in these
     * fields.
     */
    private int mm_w;
    private int mm_h;
    /**
     * Kept as text and never parsed here, as are the file-type, size-limit and background fields
     * below; the format they follow is set by whatever code fills them.
     */
    private String resolution;
    private String filetype;
    private String max_size;
    private String min_size;
    private String background;
    private String req;
    private String official_req;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The boolean getter uses the bean convention's is-prefix rather than getHot.
     */
    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    /**
     * Accessor names keep the underscores of the fields they wrap.
     */
    public int getPx_w() {
        return px_w;
    }

    public void setPx_w(int px_w) {
        this.px_w = px_w;
    }

    public int getPx_h() {
        return px_h;
    }

    public void setPx_h(int px_h) {
        this.px_h = px_h;
    }

    public int getMm_w() {
        return mm_w;
    }

    public void setMm_w(int mm_w) {
        this.mm_w = mm_w;
    }

    public int getMm_h() {
        return mm_h;
    }

    public void setMm_h(int mm_h) {
        this.mm_h = mm_h;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getMax_size() {
        return max_size;
    }

    public void setMax_size(String max_size) {
        this.max_size = max_size;
    }

    public String getMin_size() {
        return min_size;
    }

    public void setMin_size(String min_size) {
        this.min_size = min_size;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public void setOfficial_req(String official_req) {
        this.official_req = official_req;
    }
}
